/*
 * Sends a verification code to a mobile number, optionally after a server-side check chosen by
 * flag. Flags 0 and 2 call the uniqueness check, flag 1 the validity check, and flag 9 skips the
 * check. Only when the check yields 0 is a code generated locally and posted with the number to
 * the send service, and the code is then stored as the return object so the caller can compare it
 * with what the user enters.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.android.e3601820.util.CommonUtil;
import cn.dornerix.android.e3601820.util.NetworkTool;
import cn.dornerix.android.e3601820.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class GetAuthCodeThread extends NetApiThread {

	private String strMobile;
	private int flag;// 标志位，0为重复性验证，1为
						// 有效性认证，2为取回密码，9为取回密码重新获取验证码

	@Override
	protected int getWebService() {
		int returnCode;
		try {
			setThreadKey("GET_AUTH_CODE_THREAD");
			String strUrl = "";
			// Flag 9 bypasses the check by forcing returnCode to 0; for example flag 2 calls the
			// uniqueness check and proceeds only if that returns 0.
			if (flag != 9) {
				if (flag == 0 || flag == 2)
					strUrl = "http://api.vendor.example/Crm/User/CheckMobileUnique.ashx";
				if (flag == 1)
					strUrl = "http://api.vendor.example/Crm/User/CheckMobileValid.ashx";
				
				//先验证，手机号是否在用户表中是否唯一,如果唯一则允许发送验证码
				String sign= NetworkTool.getSign("YOUR_MEMBER_PK_ID", strMobile );
				Map<String, String> params = new HashMap<String, String>();
				params.put("MemberPKId", "YOUR_MEMBER_PK_ID");
				params.put("Sign",  sign);
				params.put("Mobile",  strMobile);
				
				HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params, "utf-8");
				returnCode = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
				conn.disconnect();
			} else {
				returnCode = 0;
			}

			// A nonzero check result is returned as is, and no code is generated or sent.
			if (returnCode == 0) {
				int intAuthCode = CommonUtil.createAuthCode(); // 生成验证码

				String strUrlM = "http://api.vendor.example/Crm/User/SendAuthCode.ashx";
				
				String signM= NetworkTool.getSign("YOUR_MEMBER_PK_ID", strMobile);
				Map<String, String> paramsM = new HashMap<String, String>();
				paramsM.put("MemberPKId", "YOUR_MEMBER_PK_ID");
				paramsM.put("Sign",  signM);
				paramsM.put("Mobile",  strMobile);
				paramsM.put("AuthCode",  String.valueOf(intAuthCode));

				HttpURLConnection connM = NetworkTool.submitPostData(strUrlM, paramsM, "utf-8");
				returnCode = XmlUtil.XmlParserCheckMobileUnique(connM.getInputStream());
				connM.disconnect();
				// The generated code is stored even when the send service returns a nonzero code,
				// so callers must check the return value first.
				setReturnObj(intAuthCode);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception yields -99; if it happens before setReturnObj, no code is stored.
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

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

}
