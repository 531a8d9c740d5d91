/*
 * Stand-in for the vendor's web API (api.vendor.example, api.portal.example), which can't be had
 * here: a small in-memory replacement on loopback. Point http.proxyHost/http.proxyPort at it
 * (useAsProxy) and the app's URLs reach it unchanged; it answers by path, whatever the host.
 * Every answer is <Result><ReturnCode>0</ReturnCode>...</Result>; a failure has a code of its own.
 * It does not check Sign. Employees come from the HR system, here addEmployee.
 */
package vendorapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VendorApiServer {

	public static final int MOBILE_TAKEN = 1;
	public static final int MOBILE_UNKNOWN = 2;
	public static final int WRONG_PASSWORD = 3;
	public static final int NO_SUCH_USER = 4;
	public static final int NAME_TAKEN = 5;
	public static final int NO_SUCH_FAVORITE = 6;
	public static final int EMPTY_COMMENT = 7;

	/** Fields of a user that the information calls never answer. */
	private static final List<String> SECRET = List.of("UserPWD", "Mobile", "Token");

	private final HttpServer server;
	private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
	private final Map<String, String> authCodes = new HashMap<>();
	private final Map<String, Map<String, String>> favorites = new LinkedHashMap<>();
	private final Map<String, Integer> praises = new HashMap<>();
	private final List<Map<String, String>> comments = new ArrayList<>();
	private final Map<String, byte[]> photos = new HashMap<>();
	private int lastId;

	public VendorApiServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Sends this JVM's plain HTTP through the server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	/** The HR system's part: an employee (UserType 1) who can log in. */
	public synchronized String addEmployee(String userName, String password, String nickName) {
		return newUser(Map.of("UserName", userName, "UserPWD", password, "NickName", nickName, "UserType", "1"));
	}

	public synchronized Map<String, String> user(String userPKId) {
		return users.get(userPKId);
	}

	public synchronized String authCode(String mobile) {
		return authCodes.get(mobile);
	}

	public synchronized List<Map<String, String>> favorites() {
		return new ArrayList<>(favorites.values());
	}

	public synchronized int praises(String objectType, String objectId) {
		return praises.getOrDefault(objectType + "/" + objectId, 0);
	}

	public synchronized List<Map<String, String>> comments() {
		return new ArrayList<>(comments);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] photo = photos.get(path);
		if (photo != null) {
			send(exchange, 200, photo);
			return;
		}
		byte[] body = exchange.getRequestBody().readAllBytes();
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> p = contentType != null && contentType.startsWith("multipart/form-data")
				? multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9))
				: form((query == null ? "" : query) + "&" + new String(body, StandardCharsets.ISO_8859_1));
		StringBuilder out = new StringBuilder();
		int code;
		try {
			code = answer(path.substring(path.lastIndexOf('/') + 1), p, out);
		} catch (IllegalArgumentException e) {
			send(exchange, 404, new byte[0]);
			return;
		}
		send(exchange, 200, ("<?xml version=\"1.0\" encoding=\"utf-8\"?><Result><ReturnCode>" + code + "</ReturnCode>"
				+ out + "</Result>").getBytes(StandardCharsets.UTF_8));
	}

	private int answer(String call, Map<String, String> p, StringBuilder out) {
		Map<String, String> user = users.get(p.get("UserPKId"));
		switch (call) {
		case "CheckMobileUnique.ashx":
			return byField("Mobile", p.get("Mobile")) == null ? 0 : MOBILE_TAKEN;
		case "CheckMobileValid.ashx":
			return byField("Mobile", p.get("Mobile")) == null ? MOBILE_UNKNOWN : 0;
		case "SendAuthCode.ashx":
			authCodes.put(p.get("Mobile"), p.get("AuthCode"));
			return 0;
		case "RegisterMember.ashx": {
			if (byField("Mobile", p.get("Mobile")) != null) {
				return MOBILE_TAKEN;
			}
			String id = newUser(Map.of("Mobile", p.get("Mobile"), "UserPWD", p.get("UserPWD"),
					"NickName", p.get("NickName"), "UserType", "2"));
			users.get(id).put("UserName", "m" + id);
			return info(users.get(id), out);
		}
		case "Login.ashx": {
			Map<String, String> u = byField("UserName", p.get("UserName"));
			u = u != null ? u : byField("Mobile", p.get("UserName"));
			if (u == null || !u.get("UserPWD").equals(p.get("UserPWD"))) {
				return WRONG_PASSWORD;
			}
			u.put("Token", p.get("Token"));
			out.append(element("UserPKId", u.get("UserPKId"))).append(element("UserType", u.get("UserType")));
			return 0;
		}
		case "Logout.ashx":
			if (user == null) {
				return NO_SUCH_USER;
			}
			user.remove("Token");
			return 0;
		case "ModifyMemberForgotPassword.ashx": {
			Map<String, String> u = byField("Mobile", p.get("Mobile"));
			if (u == null) {
				return MOBILE_UNKNOWN;
			}
			u.put("UserPWD", p.get("NewUserPWD"));
			return 0;
		}
		case "ModifyUserPWD.ashx":
			return change(user, p.get("OldUserPWD"), "UserPWD", p.get("NewUserPWD"));
		case "ModifyMemberMobile.ashx":
			return change(user, p.get("UserPWD"), "Mobile", p.get("NewMobile"));
		case "GetMemberInformation.ashx":
		case "GetEmployeeInformation.ashx":
			return user == null ? NO_SUCH_USER : info(user, out);
		case "ModifyMemberInformation.ashx":
			if (user == null) {
				return NO_SUCH_USER;
			}
			user.put(p.get("Key"), p.get("Value"));
			return 0;
		case "ModifyMemberUserName.ashx": {
			if (user == null) {
				return NO_SUCH_USER;
			}
			Map<String, String> other = byField("UserName", p.get("NewUserName"));
			if (other != null && other != user) {
				return NAME_TAKEN;
			}
			user.put("UserName", p.get("NewUserName"));
			return 0;
		}
		case "ModifyMemberPhoto.ashx": {
			if (user == null) {
				return NO_SUCH_USER;
			}
			String photoPath = "/Photo/" + user.get("UserPKId") + "-" + ++lastId + ".jpg";
			photos.put(photoPath, p.get("Photo").getBytes(StandardCharsets.ISO_8859_1));
			user.put("PhotoUri", "http://api.vendor.example" + photoPath);
			return info(user, out);
		}
		case "AddFavorite.ashx": {
			Map<String, String> favorite = new LinkedHashMap<>();
			favorite.put("FavoritePKId", String.valueOf(++lastId));
			for (String key : List.of("ObjectType", "ObjectId", "UserPKId", "MpIMEI")) {
				favorite.put(key, p.getOrDefault(key, ""));
			}
			favorites.put(favorite.get("FavoritePKId"), favorite);
			out.append(element("FavoritePKId", favorite.get("FavoritePKId")));
			return 0;
		}
		case "DeleteFavorite.ashx":
			return favorites.remove(p.get("FavoritePKId")) == null ? NO_SUCH_FAVORITE : 0;
		case "GetInfoFavoriteList.ashx":
		case "GetProductFavoriteList.ashx": {
			String type = call.startsWith("GetInfo") ? "Info" : "Product";
			String userPKId = p.getOrDefault("UserPKId", "");
			for (Map<String, String> f : favorites.values()) {
				boolean owner = userPKId.isEmpty() ? f.get("MpIMEI").equals(p.get("MpIMEI"))
						: f.get("UserPKId").equals(userPKId);
				if (owner && type.equals(f.get("ObjectType"))) {
					out.append("<Favorite>").append(element("FavoritePKId", f.get("FavoritePKId")))
							.append(element("ObjectType", f.get("ObjectType")))
							.append(element("ObjectId", f.get("ObjectId"))).append("</Favorite>");
				}
			}
			return 0;
		}
		case "AddPraise.ashx":
			praises.merge(p.get("ObjectType") + "/" + p.get("ObjectId"), 1, Integer::sum);
			return 0;
		case "PublishComment.ashx":
			if (p.getOrDefault("CommentContent", "").isEmpty()) {
				return EMPTY_COMMENT;
			}
			comments.add(p);
			return 0;
		default:
			throw new IllegalArgumentException(call);
		}
	}

	private String newUser(Map<String, String> fields) {
		Map<String, String> user = new LinkedHashMap<>(fields);
		user.put("UserPKId", String.valueOf(++lastId));
		users.put(user.get("UserPKId"), user);
		return user.get("UserPKId");
	}

	private Map<String, String> byField(String field, String value) {
		for (Map<String, String> user : users.values()) {
			if (value != null && value.equals(user.get(field))) {
				return user;
			}
		}
		return null;
	}

	private static int change(Map<String, String> user, String password, String field, String value) {
		if (user == null) {
			return NO_SUCH_USER;
		}
		if (!user.get("UserPWD").equals(password)) {
			return WRONG_PASSWORD;
		}
		user.put(field, value);
		return 0;
	}

	private static int info(Map<String, String> user, StringBuilder out) {
		for (Map.Entry<String, String> field : user.entrySet()) {
			if (!SECRET.contains(field.getKey())) {
				out.append(element(field.getKey(), field.getValue()));
			}
		}
		return 0;
	}

	private static String element(String name, String value) {
		String text = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + text + "</" + name + ">";
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> params = new HashMap<>();
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	/** Fields of a multipart/form-data body; a file part's bytes kept as ISO-8859-1 text. */
	private static Map<String, String> multipart(byte[] body, String boundary) {
		Map<String, String> params = new HashMap<>();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int headerEnd = part.indexOf("\r\n\r\n");
			int nameAt = part.indexOf("name=\"");
			if (headerEnd < 0 || nameAt < 0) {
				continue;
			}
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			String value = part.substring(headerEnd + 4, part.length() - 2);
			params.put(name, part.substring(0, headerEnd).contains("filename=") ? value
					: new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
		return params;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
