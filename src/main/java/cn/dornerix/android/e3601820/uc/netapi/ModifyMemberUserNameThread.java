/*
 * Renames the logged-in member to strName by posting it with the user's PKId and a sign. The code
 * parsed from the XML reply goes back to NetApiThread.run, where 0 means success. No return object
 * is set here, so the success callback receives whatever returnObj already held.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.android.e3601820.util.NetworkTool;
import cn.dornerix.android.e3601820.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改用户名
 * 
 */
public class ModifyMemberUserNameThread extends NetApiThread {
	/**
	 * 新用户名
	 */
	private String strName;

	@Override
	protected int getWebService() {
		try {
			setThreadKey("MODIFY_MEMBER_USER_NAME_THREAD");
			String strUrl = "http://api.portal.example"
					+ "/Crm/Member/ModifyMemberUserName.ashx";
			String sign = NetworkTool.getSign("YOUR_MEMBER_PKID",
					getmLoginUser().getUserPKId());
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PKID");
			params.put("Sign", sign);
			params.put("UserPKId", getmLoginUser().getUserPKId());
			params.put("NewUserName", strName);
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params,
					"utf-8");
			// Any exception here or above, including a missing login user, ends in the catch and
			// yields -99.
			int returnCode = XmlUtil.XmlParserCheckMobileUnique(conn
					.getInputStream());
			conn.disconnect();
			return returnCode;
		} catch (Exception ex) {
			ex.printStackTrace();
			return -99;
		}
	}

	public String getStrName() {
		return strName;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}

}
