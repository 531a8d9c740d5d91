/*
 * Fetches the product-favorite list for the current user and device by GET, parses it into
 * ProductFavoriteList, stores it as the return object, and returns the code the parsed list
 * carries.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.android.e3601820.uc.ProductFavoriteList;
import cn.dornerix.android.e3601820.util.NetworkTool;
import cn.dornerix.android.e3601820.util.XmlUtil;

import java.net.HttpURLConnection;

public class GetProductFavoriteListThread extends NetApiThread {

	private String mpIMEI;

	@Override
	protected int getWebService() {
		int returnCode;
		try {
			setThreadKey("GET_PRODUCT_FAVORITE_LIST_THREAD");
			String strUrl = "http://api.vendor.example/Sns/Favorite/GetProductFavoriteList.ashx?MemberPKId=MEMBER_PK_ID&Sign=SIGN&UserPKId=USER_PKID&MpIMEI=MP_IMEI";
			String strUserPkid = getmLoginUser() == null ? "" : getmLoginUser().getUserPKId();
			// The signature covers the user key followed by mpIMEI, e.g. u1 and abc sign u1abc; a
			// logged-out user contributes an empty string.
			String sign= NetworkTool.getSign("YOUR_MEMBER_PK_ID", strUserPkid + mpIMEI );
			
			strUrl=strUrl.replaceAll("MEMBER_PK_ID", "YOUR_MEMBER_PK_ID").replaceAll("SIGN", sign).replaceAll("USER_PKID", strUserPkid).replaceAll("MP_IMEI", mpIMEI);
			HttpURLConnection conn = NetworkTool.getContentStream(strUrl);
			ProductFavoriteList object = XmlUtil.XmlParserProductFavoriteList(conn.getInputStream());
			conn.disconnect();
			setReturnObj(object);
			returnCode=object.getReturnCode();
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions before setReturnObj leave the return object unset; every exception
			// returns -99.
			returnCode = -99;
		}
		return returnCode;
	}

	public String getMpIMEI() {
		return mpIMEI;
	}

	public void setMpIMEI(String mpIMEI) {
		this.mpIMEI = mpIMEI;
	}

}
