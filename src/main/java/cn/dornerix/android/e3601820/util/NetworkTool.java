/*
 * Builds the HTTP pieces the API calls share: an MD5 request signature, a form-encoded POST and a
 * plain GET connection. The POST and GET methods only open the connection, and POST also writes
 * its body. The caller reads the response stream and disconnects.
 */
package cn.dornerix.android.e3601820.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * 网络访问工具
 */
public class NetworkTool {

	/**
	 * 请求签名：MemberPKId 与内容拼接后的 MD5（小写十六进制）
	 */
	public static String getSign(String memberPkId, String content) throws NoSuchAlgorithmException {
		// Id and content are joined with no separator before hashing, so ("ab", "c") and ("a",
		// "bc") give the same sign.
		byte[] digest = MessageDigest.getInstance("MD5").digest(
				(memberPkId + content).getBytes(StandardCharsets.UTF_8));
		StringBuilder sign = new StringBuilder();
		for (byte b : digest) {
			// %02x prints a byte's unsigned value, so -1 becomes "ff". The 16-byte digest
			// therefore always gives 32 characters.
			sign.append(String.format("%02x", b));
		}
		return sign.toString();
	}

	/**
	 * 以 application/x-www-form-urlencoded 方式 POST 参数，返回连接
	 */
	public static HttpURLConnection submitPostData(String strUrl, Map<String, String> params, String encode)
			throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			// Null values are sent as empty. For example, {a: "x y", b: null} gives a=x+y&b=.
			// Parameter order follows the map's iteration.
			String value = entry.getValue() == null ? "" : entry.getValue();
			body.append(URLEncoder.encode(entry.getKey(), encode)).append('=').append(URLEncoder.encode(value, encode));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
		// Method, output flag and headers must all be set before getOutputStream, because that
		// call connects.
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encode);
		OutputStream out = conn.getOutputStream();
		// The body is encoded with the same charset named in the header, so the server decodes
		// what was sent.
		out.write(body.toString().getBytes(encode));
		out.close();
		return conn;
	}

	/**
	 * GET 请求，返回连接
	 */
	public static HttpURLConnection getContentStream(String strUrl) throws IOException {
		// Opening does not connect; the GET is sent when the caller first reads the response or
		// status.
		return (HttpURLConnection) new URL(strUrl).openConnection();
	}
}
