/*
 * Runs each user-centre network thread to completion against a local VendorApiServer that is set
 * up as the HTTP proxy. A recording listener captures the thread key, the returned object and the
 * failure code. Assertions then check both that callback and the state the server kept. Most tests
 * first register and log in a member through the helpers, so those calls run before the one under
 * test. Thread keys such as LOGIN_THREAD identify which call reported.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.dornerix.android.e3601820.uc.InfoFavoriteList;
import cn.dornerix.android.e3601820.uc.ProductFavorite;
import cn.dornerix.android.e3601820.uc.ProductFavoriteList;
import cn.dornerix.ebdoor.w.uc.bean.User;
import vendorapi.VendorApiServer;

/** The user-centre calls as a screen makes them, against the stubs/ replacement of the vendor's API. */
@RunWith(RobolectricTestRunner.class)
public class NetApiThreadTest {

	/**
	 * A new server is made for each test, so users, favorites and comments never carry over
	 * between tests.
	 */
	private VendorApiServer server;

	/** What the listener heard: the thread's key, the returned object, and 0 or the failure's code. */
	private static class Heard implements NetApiThread.NetApiThreadListener {
		String threadKey;
		Object returnObj;
		/**
		 * MIN_VALUE means no callback arrived, which is distinct from 0 for success and from any
		 * failure code.
		 */
		int code = Integer.MIN_VALUE;

		/**
		 * Start is ignored; only the outcome is recorded.
		 */
		public void onNetApiStart() {
		}

		public void onNetApiSuccess(String threadKey, Object returnObj) {
			this.threadKey = threadKey;
			this.returnObj = returnObj;
			code = 0;
		}

		public void onNetApiFail(String threadKey, int errorCode) {
			this.threadKey = threadKey;
			// returnObj is left untouched on failure, so it stays null.
			code = errorCode;
		}
	}

	@Before
	public void startServer() throws Exception {
		server = new VendorApiServer();
		// Points the process's HTTP traffic at the local server, so the threads' real URLs reach
		// the stub.
		server.useAsProxy();
	}

	@After
	public void stopServer() {
		server.stop();
		// The proxy properties are process-wide. Clearing them keeps later tests from sending
		// requests to a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static Heard run(NetApiThread thread, User loginUser) throws InterruptedException {
		Heard heard = new Heard();
		// The login user and listener are set before start. A null user stands for an anonymous
		// call.
		thread.setmLoginUser(loginUser);
		thread.settListener(heard);
		thread.start();
		// join waits for the worker to finish, and it also makes the fields the worker wrote
		// visible to this thread.
		thread.join();
		return heard;
	}

	private static Heard register(String mobile, String password, String nickName) throws InterruptedException {
		RegisterMemberThread thread = new RegisterMemberThread();
		thread.setStrMobile(mobile);
		thread.setUserPwd(password);
		thread.setNickName(nickName);
		return run(thread, null);
	}

	private static Heard login(String userName, String password, String token) throws InterruptedException {
		LoginThread thread = new LoginThread();
		thread.setUserName(userName);
		thread.setUserPWD(password);
		thread.setToken(token);
		// Every login sends the same machine id; only the name, password and token vary.
		thread.setMachineId("machine-1");
		return run(thread, null);
	}

	/** A registered member, logged in by mobile. */
	private static User member() throws InterruptedException {
		register("13800000001", "pw1", "Ann");
		// The login result is the User whose id later calls and server lookups use; its token on
		// the server is token-1.
		return (User) login("13800000001", "pw1", "token-1").returnObj;
	}

	private static Heard getAuthCode(String mobile, int flag) throws InterruptedException {
		GetAuthCodeThread thread = new GetAuthCodeThread();
		thread.setStrMobile(mobile);
		thread.setFlag(flag);
		return run(thread, null);
	}

	@Test
	public void authCodeIsCheckedAsTheFlagSaysThenSent() throws Exception {
		// Flag 0 on a new mobile succeeds. The code returned equals the one the server stored, and
		// it has six characters.
		Heard heard = getAuthCode("13900000000", 0);
		assertEquals(0, heard.code);
		assertEquals("GET_AUTH_CODE_THREAD", heard.threadKey);
		assertEquals(String.valueOf(heard.returnObj), server.authCode("13900000000"));
		assertEquals(6, server.authCode("13900000000").length());

		// Flag 1 needs a registered mobile, while flags 0 and 2 need an unregistered one.
		assertEquals(VendorApiServer.MOBILE_UNKNOWN, getAuthCode("13800000001", 1).code);
		register("13800000001", "pw1", "Ann");
		assertEquals(VendorApiServer.MOBILE_TAKEN, getAuthCode("13800000001", 0).code);
		assertEquals(VendorApiServer.MOBILE_TAKEN, getAuthCode("13800000001", 2).code);
		// flag 9 skips the check and sends a new code
		Heard resent = getAuthCode("13800000001", 9);
		assertEquals(0, resent.code);
		assertEquals(String.valueOf(resent.returnObj), server.authCode("13800000001"));
	}

	@Test
	public void registerMember() throws Exception {
		Heard heard = register("13800000001", "pw1", "Ann");
		assertEquals(0, heard.code);
		assertEquals("REGISTER_MEMBER_THREAD", heard.threadKey);
		// The register result is a name that logs in; logging in is how the test gets the new
		// user's id.
		User user = (User) login((String) heard.returnObj, "pw1", null).returnObj;
		assertEquals("Ann", server.user(user.getUserPKId()).get("NickName"));
		assertEquals("13800000001", server.user(user.getUserPKId()).get("Mobile"));
	}

	@Test
	public void memberLoginFetchesTheUploadedPhoto() throws Exception {
		ModifyMemberPhotoThread upload = new ModifyMemberPhotoThread();
		// The photo is uploaded first, so the later login has a PhotoUri to download.
		upload.setBtPhoto(png());
		assertEquals(0, run(upload, member()).code);

		Heard heard = login("13800000001", "pw1", "token-2");
		assertEquals("LOGIN_THREAD", heard.threadKey);
		User user = (User) heard.returnObj;
		assertEquals(2, user.getUserType());
		assertEquals("Ann", user.getNickName());
		assertEquals("pw1", user.getUserPwd());
		assertEquals("token-2", server.user(user.getUserPKId()).get("Token"));
		// Waits up to 250 rounds of 20 ms, about 5 s, idling the main looper each round. The photo
		// is set in an AsyncTask's onPostExecute, which only runs when queued main-looper tasks
		// are run.
		for (int i = 0; i < 250 && user.getPhoto() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A width of 3 matches the 3 by 2 image that png() made, showing the uploaded bytes came
		// back.
		assertEquals(3, user.getPhoto().getWidth());
	}

	@Test
	public void staffLoginReturnsTheEmployee() throws Exception {
		String id = server.addEmployee("zhang", "pw9", "Zhang");
		User user = (User) login("zhang", "pw9", null).returnObj;
		// Staff come back as type 1, and the id matches the one the server gave the employee.
		assertEquals(1, user.getUserType());
		assertEquals(id, user.getUserPKId());
		assertEquals("Zhang", user.getNickName());
		assertEquals("pw9", user.getUserPwd());
	}

	@Test
	public void wrongPasswordFailsWithTheServersCode() throws Exception {
		register("13800000001", "pw1", "Ann");
		Heard heard = login("13800000001", "wrong", null);
		// The failure code is the server's own, passed through unchanged together with the thread
		// key.
		assertEquals(VendorApiServer.WRONG_PASSWORD, heard.code);
		assertEquals("LOGIN_THREAD", heard.threadKey);
	}

	@Test
	public void singleLogin() throws Exception {
		register("13800000001", "pw1", "Ann");
		// Unlike LoginThread, this call sets no machine id.
		SingleLoginThread thread = new SingleLoginThread();
		thread.setUserName("13800000001");
		thread.setUserPWD("pw1");
		thread.setToken("token-3");
		Heard heard = run(thread, null);
		assertEquals(0, heard.code);
		assertEquals("SINGLE_LOGIN_THREAD", heard.threadKey);
		assertEquals(2, ((User) heard.returnObj).getUserType());
	}

	@Test
	public void logoutUnbindsTheToken() throws Exception {
		User user = member();
		LogoutThread thread = new LogoutThread();
		thread.setToken("token-1");
		assertEquals(0, run(thread, user).code);
		// Logging out with the bound token clears the Token the server stored at login.
		assertNull(server.user(user.getUserPKId()).get("Token"));
	}

	@Test
	public void forgottenPasswordIsSetByMobile() throws Exception {
		register("13800000001", "pw1", "Ann");
		ModifyMemberForgotPasswordThread thread = new ModifyMemberForgotPasswordThread();
		thread.setStrMobile("13800000001");
		thread.setUserPwd("new1");
		// No login user is passed; the mobile alone picks the account.
		assertEquals(0, run(thread, null).code);
		assertEquals(0, login("13800000001", "new1", null).code);
	}

	@Test
	public void changePasswordGivesTheOldOne() throws Exception {
		User user = member();
		ModifyPasswordThread thread = new ModifyPasswordThread();
		// Only the new password is set on the thread; the old one must come from the logged-in
		// user, whose password login filled in.
		thread.setUserPwd("new2");
		assertEquals(0, run(thread, user).code);
		assertEquals("new2", server.user(user.getUserPKId()).get("UserPWD"));
	}

	@Test
	public void changeMemberInfo() throws Exception {
		User user = member();
		ModifyMemberInfoThread thread = new ModifyMemberInfoThread();
		// vKey names the server field to change, and newValue holds its new value; a fresh login
		// shows the change.
		thread.setvKey("NickName");
		thread.setNewValue("Annie");
		assertEquals(0, run(thread, user).code);
		assertEquals("Annie", ((User) login("13800000001", "pw1", null).returnObj).getNickName());
	}

	@Test
	public void changeUserName() throws Exception {
		User user = member();
		ModifyMemberUserNameThread thread = new ModifyMemberUserNameThread();
		thread.setStrName("ann2026");
		assertEquals(0, run(thread, user).code);
		// Logging in under the new name with the old password proves the rename.
		assertEquals(0, login("ann2026", "pw1", null).code);
	}

	@Test
	public void changePhotoReturnsTheMember() throws Exception {
		User user = member();
		ModifyMemberPhotoThread thread = new ModifyMemberPhotoThread();
		thread.setBtPhoto(png());
		Heard heard = run(thread, user);
		assertEquals(0, heard.code);
		User returned = (User) heard.returnObj;
		assertEquals(user.getUserPKId(), returned.getUserPKId());
		// The returned user's PhotoUri matches the server's, so the reply can be used without
		// logging in again.
		assertEquals(server.user(user.getUserPKId()).get("PhotoUri"), returned.getPhotoUri());
		assertNotNull(returned.getPhotoUri());
	}

	@Test
	public void changeMobile() throws Exception {
		User user = member();
		CommitMobileModifyThread thread = new CommitMobileModifyThread();
		thread.setStrMobile("13700000007");
		assertEquals(0, run(thread, user).code);
		assertEquals("13700000007", server.user(user.getUserPKId()).get("Mobile"));
	}

	private static Heard addFavorite(User user, String objectType, String objectId, String mpIMEI)
			throws InterruptedException {
		AddFavoriteThread thread = new AddFavoriteThread();
		thread.setObjectType(objectType);
		thread.setObjectId(objectId);
		thread.setMpIMEI(mpIMEI);
		return run(thread, user);
	}

	@Test
	public void addAndDeleteFavorite() throws Exception {
		User user = member();
		assertEquals(0, addFavorite(user, "Product", "p1", "imei-1").code);
		// This is the only favorite stored, so index 0 is the one just added; its FavoritePKId is
		// what the delete call needs.
		Map<String, String> favorite = server.favorites().get(0);
		assertEquals(user.getUserPKId(), favorite.get("UserPKId"));
		assertEquals("p1", favorite.get("ObjectId"));

		DeleteFavoriteThread delete = new DeleteFavoriteThread();
		delete.setFavoritePKId(favorite.get("FavoritePKId"));
		assertEquals(0, run(delete, user).code);
		assertTrue(server.favorites().isEmpty());
	}

	@Test
	public void favoriteListsHoldTheirOwnTypeForTheUserOrTheDevice() throws Exception {
		User user = member();
		addFavorite(user, "Info", "i1", "imei-1");
		addFavorite(user, "Product", "p1", "imei-1");
		// A null user makes an anonymous favorite tied only to device imei-2.
		addFavorite(null, "Product", "p2", "imei-2");

		GetInfoFavoriteListThread info = new GetInfoFavoriteListThread();
		info.setMpIMEI("imei-1");
		List<ProductFavorite> infos = ((InfoFavoriteList) run(info, user).returnObj).getFavorites();
		// The info list holds only the Info entry, not the Product entry saved by the same user
		// and device.
		assertEquals(1, infos.size());
		assertEquals("i1", infos.get(0).getObjectId());
		assertEquals("Info", infos.get(0).getObjectType());

		GetProductFavoriteListThread products = new GetProductFavoriteListThread();
		products.setMpIMEI("imei-1");
		List<ProductFavorite> ofUser = ((ProductFavoriteList) run(products, user).returnObj).getFavorites();
		assertEquals("p1", ofUser.get(0).getObjectId());
		// The user's product list leaves out p2, which was saved anonymously on another device.
		assertEquals(1, ofUser.size());

		GetProductFavoriteListThread anonymous = new GetProductFavoriteListThread();
		anonymous.setMpIMEI("imei-2");
		// With no user, the list is chosen by device id alone.
		List<ProductFavorite> ofDevice = ((ProductFavoriteList) run(anonymous, null).returnObj).getFavorites();
		assertEquals("p2", ofDevice.get(0).getObjectId());
		assertEquals(1, ofDevice.size());
	}

	@Test
	public void praise() throws Exception {
		AddPraiseThread thread = new AddPraiseThread();
		thread.setObjectType("Info");
		thread.setObjectId("i1");
		// Praise needs no user; the server counts one praise for that object.
		assertEquals(0, run(thread, null).code);
		assertEquals(1, server.praises("Info", "i1"));
	}

	private static Heard comment(User user, String nickName) throws InterruptedException {
		PublishCommentThread thread = new PublishCommentThread();
		thread.setObjectType("Info");
		thread.setObjectId("i1");
		thread.setCommentContent("Nice");
		thread.setNickName(nickName);
		thread.setMpIMEI("imei-1");
		thread.setPublisherIpAddress("10.0.0.2");
		return run(thread, user);
	}

	@Test
	public void commentCarriesTheUserOrTheAnonymousNickname() throws Exception {
		User user = member();
		// The logged-in comment passes ignored as its nickname. The assertions show the user's own
		// nickname, Ann, is sent instead.
		assertEquals(0, comment(user, "ignored").code);
		assertEquals(0, comment(null, "Guest").code);
		List<Map<String, String>> comments = server.comments();
		assertEquals(user.getUserPKId(), comments.get(0).get("PublisherUserPKId"));
		assertEquals("Ann", comments.get(0).get("PublisherNickName"));
		// An anonymous comment sends an empty publisher id and keeps the nickname it was given.
		assertEquals("", comments.get(1).get("PublisherUserPKId"));
		assertEquals("Guest", comments.get(1).get("PublisherNickName"));
		assertEquals("Nice", comments.get(1).get("CommentContent"));
	}

	@Test
	public void unreachableServerGivesMinus99() throws Exception {
		// The server is stopped before the call while the proxy properties still point at it, so
		// the connection fails.
		server.stop();
		Heard heard = register("13800000001", "pw1", "Ann");
		// -99 is what a thread reports when the request cannot reach the server, still under its
		// usual thread key.
		assertEquals(-99, heard.code);
		assertEquals("REGISTER_MEMBER_THREAD", heard.threadKey);
	}

	private static byte[] png() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Encodes a 3 by 2 RGB image as PNG; the photo test checks its width.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}
}
