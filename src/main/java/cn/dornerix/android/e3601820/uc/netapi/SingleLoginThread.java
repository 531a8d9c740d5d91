/*
 * Logs a user in with a name, password, token and machine id, then parses the XML reply into a
 * User. That User is stored as the return object, so onNetApiSuccess can hand the logged-in member
 * to the caller. Unlike the profile calls, this one reads no login user from NetApiThread.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.android.e3601820.util.NetworkTool;
import cn.dornerix.android.e3601820.util.XmlUtil;
import cn.dornerix.ebdoor.w.uc.bean.User;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class SingleLoginThread extends NetApiThread {
	private String userName;

	private String userPWD;

	private String token;

	private String machineId;

	@Override
	protected int getWebService() {
		try {
			setThreadKey("SINGLE_LOGIN_THREAD");
			String strUrl = "http://api.portal.example" + "/Crm/User/Login.ashx";
			// The sign takes only the fixed member id and an empty string, so none of the login
			// fields feed into it.
			String sign = NetworkTool.getSign("YOUR_MEMBER_PKID",
					"");
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PKID");
			params.put("Sign", sign);
			params.put("UserName", userName);
			params.put("UserPWD", userPWD);
			params.put("Token", token);
			params.put("MachineId", machineId);
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params,
					"utf-8");
			User returnObj = XmlUtil.XmlParserLoginUser(conn.getInputStream());
			conn.disconnect();
			// The User is stored before its return code is returned, so even a failed login leaves
			// it reachable through getReturnObj, though only the success callback passes it on.
			setReturnObj(returnObj);
			return returnObj.getReturnCode();
		} catch (Exception ex) {
			ex.printStackTrace();
			return -99;
		}

	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPWD() {
		return userPWD;
	}

	public void setUserPWD(String userPWD) {
		this.userPWD = userPWD;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

}
