/*
 * Asks the favorites service to add an object, identified by type and id, to the current user's
 * favorites, and returns the service's parsed result code. Callers set objectType, objectId and
 * mpIMEI before getWebService runs.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.android.e3601820.util.NetworkTool;
import cn.dornerix.android.e3601820.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class AddFavoriteThread extends NetApiThread {

	private String objectType;
	private String objectId;
	private String mpIMEI;

	@Override
	protected int getWebService() {
		int returnCode;
		try {
			setThreadKey("ADD_FAVORITE_THREAD");
			String strUrl = "http://api.vendor.example/Sns/Favorite/AddFavorite.ashx";
			// A logged-out user is sent as an empty UserPKId, and the signature uses the same
			// empty string.
			String strUserPkid = getmLoginUser() == null ? "" : getmLoginUser().getUserPKId();
			
			// The signed text is the concatenation in this exact order; for example type 1, id 42,
			// no user and mpIMEI abc give 142abc. An unset field contributes the text null.
			String sign= NetworkTool.getSign("YOUR_MEMBER_PK_ID", objectType + objectId + strUserPkid + mpIMEI);
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PK_ID");
			params.put("ObjectType",  objectType);
			params.put("ObjectId", objectId);
			params.put("UserPKId", strUserPkid);
			params.put("MpIMEI",  mpIMEI);
			params.put("Sign",  sign);
			
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params, "utf-8");
			returnCode = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including network or parse errors, is reported as -99.
			returnCode = -99;
		}
		return returnCode;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getMpIMEI() {
		return mpIMEI;
	}

	public void setMpIMEI(String mpIMEI) {
		this.mpIMEI = mpIMEI;
	}

	

}
