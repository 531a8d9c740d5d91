/*
 * Logs a user in with a two-step exchange: a signed POST of credentials, push token and machine
 * id, then, on success, a GET for the full profile matching the user type. Members (type 2) and
 * employees (type 1) each fetch their own profile endpoint, and that second parse replaces the
 * login result. The final User, with type and password set again, becomes the return object, and
 * its return code is returned. A failed login or any other user type returns the first response's
 * code without setting a return object here.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.android.e3601820.util.DownLoadImage;
import cn.dornerix.android.e3601820.util.NetworkTool;
import cn.dornerix.android.e3601820.util.XmlUtil;
import cn.dornerix.ebdoor.w.uc.bean.User;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class LoginThread extends NetApiThread {

	private String userName; // 用户名（可为手机号或邮箱）
	private String userPWD;// 登录密码
	private String token; // 推送用Token
	private String machineId;

	@Override
	protected int getWebService() {
		int returnCode;
		try {

			setThreadKey("LOGIN_THREAD");
			String strUrl = "http://api.vendor.example/Crm/User/Login.ashx";
			// The login signature covers an empty string, as no user key is known yet.
			String sign= NetworkTool.getSign("YOUR_MEMBER_PK_ID", ""
			);
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PK_ID");
			params.put("Sign",  sign);
			params.put("UserName",  userName);
			params.put("UserPWD", userPWD);
			params.put("Token", token);
			params.put("MachineId", machineId);
			
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params, "utf-8");
			User object = XmlUtil.XmlParserLoginUser(conn.getInputStream());
			conn.disconnect();

			// Profile fetches happen only after a zero return code; any other code falls through
			// to the end.
			if (object.getReturnCode() == 0) {

				// 2: 会员, 1: 员工
				if (object.getUserType() == 2) {
					String strUrlM = "http://api.vendor.example/Crm/Member/GetMemberInformation.ashx?MemberPKId=MEMBER_PK_ID&Sign=SIGN&UserPKId=USER_PKID";
					String signM= NetworkTool.getSign("YOUR_MEMBER_PK_ID",  object.getUserPKId()
					);
					
					strUrlM=strUrlM.replaceAll("MEMBER_PK_ID", "YOUR_MEMBER_PK_ID").replaceAll("SIGN", signM).replaceAll("USER_PKID", object.getUserPKId());
					HttpURLConnection conn2 = NetworkTool.getContentStream(strUrlM);
					// The profile parse yields a new User, so userType and the password are set
					// explicitly on it afterwards.
					object = XmlUtil.XmlParserGetMember(conn2.getInputStream());
					conn2.disconnect();
					
					object.setUserType(2);
					object.setUserPwd(userPWD);
					DownLoadImage downloadImage=new DownLoadImage(object);
					// A random query value is appended, e.g. photo.jpg?i=0.37, so each login
					// requests a different URL rather than a cached copy.
					downloadImage.execute(object.getPhotoUri()+"?i="+ Math.random());
					setReturnObj(object);
					// Success here reports the profile response's code, not the login response's.
					returnCode = object.getReturnCode();
					return returnCode;
				} else if (object.getUserType() == 1) {
					String strUrlE = "http://api.vendor.example/Crm/HR/GetEmployeeInformation.ashx?MemberPKId=MEMBER_PK_ID&Sign=SIGN&UserPKId=USER_PKID";
					String signE= NetworkTool.getSign("YOUR_MEMBER_PK_ID",  object.getUserPKId()
					);
					
					strUrlE=strUrlE.replaceAll("MEMBER_PK_ID", "YOUR_MEMBER_PK_ID").replaceAll("SIGN", signE).replaceAll("USER_PKID", object.getUserPKId());
					HttpURLConnection conn2 = NetworkTool.getContentStream(strUrlE);
					object = XmlUtil.XmlParserGetStaff(conn2.getInputStream());
					conn2.disconnect();
					
					object.setUserType(1);
					object.setUserPwd(userPWD);
					setReturnObj(object);
					returnCode = object.getReturnCode();
					return returnCode;
				}
			}

			// Reached when login failed or the user type is neither 1 nor 2.
			returnCode = object.getReturnCode();
		} catch (Exception e) {
			e.printStackTrace();
			// -99 covers network, parse and null-result failures in either step.
			returnCode = -99;
		}
		return returnCode;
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
