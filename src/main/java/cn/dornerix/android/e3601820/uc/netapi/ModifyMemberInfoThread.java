/*
 * Changes one attribute of the logged-in member, named by vKey, to newValue by posting both with
 * the user's PKId and a sign. The code parsed from the XML reply goes back to NetApiThread.run,
 * which picks the success or fail callback. A login user must be given through setmLoginUser
 * first. Without one, getUserPKId throws, the catch returns -99 and the listener gets
 * onNetApiFail.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.android.e3601820.util.NetworkTool;
import cn.dornerix.android.e3601820.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改用户信息
 * 
 */
public class ModifyMemberInfoThread extends NetApiThread {
	/**
	 * 将要更新的用户属性名
	 */
	private String vKey;

	/**
	 * 新值
	 */
	private String newValue;

	@Override
	protected int getWebService() {
		try {
			setThreadKey("MODIFY_MEMBER_INFO_THREAD");
			String strUrl = "http://api.portal.example"
					+ "/Crm/Member/ModifyMemberInformation.ashx";
			// The sign covers the fixed member id and the user's PKId, which is the same id sent
			// as UserPKId below.
			String sign = NetworkTool.getSign("YOUR_MEMBER_PKID",
					getmLoginUser().getUserPKId());
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PKID");
			params.put("Sign", sign);
			params.put("UserPKId", getmLoginUser().getUserPKId());
			params.put("Key", vKey);
			params.put("Value", newValue);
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

	public String getvKey() {
		return vKey;
	}

	public void setvKey(String vKey) {
		this.vKey = vKey;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

}
