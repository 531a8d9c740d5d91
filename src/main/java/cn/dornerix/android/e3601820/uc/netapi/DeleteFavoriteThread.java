/*
 * Asks the favorites service to delete one favorite by its favoritePKId and returns the parsed
 * result code; no user key is sent.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.android.e3601820.util.NetworkTool;
import cn.dornerix.android.e3601820.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class DeleteFavoriteThread extends NetApiThread {

	private String favoritePKId;

	@Override
	protected int getWebService() {
		int returnCode;
		try {
			setThreadKey("DELETE_FAVORITE_THREAD");
			String strUrl = "http://api.vendor.example/Sns/Favorite/DeleteFavorite.ashx";
			// The signature covers favoritePKId alone, so it must be set before getWebService
			// runs.
			String sign= NetworkTool.getSign("YOUR_MEMBER_PK_ID", favoritePKId );
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PK_ID");
			params.put("FavoritePKId",  favoritePKId);
			params.put("Sign",  sign);
			
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params, "utf-8");
			returnCode = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			// Connection, parsing or other failures all map to -99.
			returnCode = -99;
		}
		return returnCode;
	}

	public String getFavoritePKId() {
		return favoritePKId;
	}

	public void setFavoritePKId(String favoritePKId) {
		this.favoritePKId = favoritePKId;
	}

}
