/*
 * Changes the logged-in member's password. The old password is taken from the login user held by
 * NetApiThread and the new one from userPwd, and both are posted with the user's PKId and a sign.
 * The reply's return code decides between the success and fail callbacks, and no return object is
 * set.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.android.e3601820.util.NetworkTool;
import cn.dornerix.android.e3601820.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordThread extends NetApiThread {

	private String userPwd;

	@Override
	protected int getWebService() {
		try {
			setThreadKey("MODIFY_PASSWORD_THREAD");
			String strUrl = "http://api.portal.example" + "/Crm/User/ModifyUserPWD.ashx";
			String sign = NetworkTool.getSign(
					"YOUR_MEMBER_PKID", getmLoginUser().getUserPKId());
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PKID");
			params.put("Sign", sign);
			params.put("UserPKId", getmLoginUser().getUserPKId());
			// OldUserPWD is read from the user passed to setmLoginUser; this class has no field or
			// setter of its own for it.
			params.put("OldUserPWD", getmLoginUser().getUserPwd());
			params.put("NewUserPWD", userPwd);
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params,
					"utf-8");
			int returnCode = XmlUtil.XmlParserCheckMobileUnique(conn
					.getInputStream());
			conn.disconnect();
			return returnCode;
		} catch (Exception ex) {
			ex.printStackTrace();
			return -99;
		}

	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

}
