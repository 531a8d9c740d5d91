/*
 * Logs the current user out on the server, sending the push token so it can be unbound, and
 * returns the parsed result code. The signature covers only the user key.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.android.e3601820.util.NetworkTool;
import cn.dornerix.android.e3601820.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class LogoutThread extends NetApiThread {

	private String token;// 用于用户退出后解绑定推送token

	@Override
	protected int getWebService() {
		int returnCode;
		try {
			setThreadKey("LOGOUT_THREAD");
			String strUrl = "http://api.vendor.example/Crm/User/Logout.ashx";
			// getmLoginUser() is not null-checked; with no logged-in user this throws and the
			// method returns -99.
			String sign= NetworkTool.getSign("YOUR_MEMBER_PK_ID", getmLoginUser().getUserPKId());
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PK_ID" );
			params.put("Sign",  sign);
			params.put("UserPKId",  getmLoginUser().getUserPKId());
			params.put("Token",  token);

			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params, "utf-8");
			returnCode = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			returnCode = -99;
		}
		return returnCode;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
