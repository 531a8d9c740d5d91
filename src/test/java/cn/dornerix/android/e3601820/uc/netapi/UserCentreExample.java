/*
 * Registers a member and then tries to log in twice against an in-process VendorApiServer that all
 * of this JVM's plain HTTP is routed through. Each network call runs on its own thread, and the
 * next call starts only after join. All three threads report to one shared listener that prints
 * the outcome.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.dornerix.ebdoor.w.uc.bean.User;
import vendorapi.VendorApiServer;

/**
 * Registers a member and logs in through the stubs/ server, printing what the listener heard.
 * Not part of the test run: mvn test -Dtest=UserCentreExample
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreExample {

	/**
	 * Shared by all three threads; it only prints, so it holds no state between calls.
	 */
	private static final NetApiThread.NetApiThreadListener PRINTER = new NetApiThread.NetApiThreadListener() {
		public void onNetApiStart() {
		}

		public void onNetApiSuccess(String threadKey, Object returnObj) {
			// A User result is shown by its id, nickname and type; any other result goes through
			// string concatenation, so null prints as "null".
			String shown = returnObj instanceof User ? "user " + ((User) returnObj).getUserPKId() + " \""
					+ ((User) returnObj).getNickName() + "\", type " + ((User) returnObj).getUserType() : "" + returnObj;
			System.out.println(threadKey + " succeeded: " + shown);
		}

		public void onNetApiFail(String threadKey, int errorCode) {
			System.out.println(threadKey + " failed: " + errorCode);
		}
	};

	@Test
	public void registerAndLogIn() throws Exception {
		VendorApiServer server = new VendorApiServer();
		// These proxy settings are JVM-wide system properties, so they must be set before the
		// first thread opens a connection; stop does not clear them.
		server.useAsProxy();

		RegisterMemberThread register = new RegisterMemberThread();
		register.setStrMobile("13800000001");
		register.setUserPwd("secret");
		register.setNickName("Ann");
		register.settListener(PRINTER);
		register.start();
		// Joining here means the member exists before either login runs.
		register.join();

		// The wrong password comes first, so the fail callback prints before the success line.
		for (String password : new String[] { "wrong", "secret" }) {
			LoginThread login = new LoginThread();
			// Registration gives the member a generated user name ("m" plus its id), so this login
			// matches only through the server's fallback lookup by Mobile.
			login.setUserName("13800000001");
			login.setUserPWD(password);
			login.settListener(PRINTER);
			login.start();
			login.join();
		}
		server.stop();
	}
}
