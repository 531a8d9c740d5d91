/*
 * Asks the member service to change the logged-in user's mobile number to strMobile, sending the
 * user's key and stored password, and returns the parsed result code.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.android.e3601820.util.NetworkTool;
import cn.dornerix.android.e3601820.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class CommitMobileModifyThread extends NetApiThread {

	private String strMobile; // 新手机号

	@Override
	protected int getWebService() {
		int returnCode;
		try {
			setThreadKey("COMMIT_MOBILE_MODIFY_THREAD");
			String strUrl="http://api.vendor.example/Crm/Member/ModifyMemberMobile.ashx";
			
			// The signature covers only the user key, not the new number. If getmLoginUser()
			// returns null, dereferencing it throws and the catch turns that into -99.
			String sign= NetworkTool.getSign("YOUR_MEMBER_PK_ID",  getmLoginUser().getUserPKId());
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PK_ID" );
			params.put("Sign",  sign);
			params.put("UserPKId",  getmLoginUser().getUserPKId());
			params.put("UserPWD",  getmLoginUser().getUserPwd());
			params.put("NewMobile", strMobile);

			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params, "utf-8");
			returnCode = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			returnCode = -99;
		}
		return returnCode;
	}

	public String getStrMobile() {
		return strMobile;
	}

	public void setStrMobile(String strMobile) {
		this.strMobile = strMobile;
	}

}
