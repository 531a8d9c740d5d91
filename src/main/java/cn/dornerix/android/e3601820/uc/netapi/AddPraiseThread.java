/*
 * Posts a praise for an object, identified by type and id, to the praise service and returns the
 * parsed result code. No user or device value is sent, so the signature covers only objectType
 * followed by objectId.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.android.e3601820.util.NetworkTool;
import cn.dornerix.android.e3601820.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class AddPraiseThread extends NetApiThread {

	/**
	 * Both must be set before getWebService runs; an unset one is signed as the text null.
	 */
	private String objectType;
	private String objectId;

	@Override
	protected int getWebService() {
		int returnCode;
		try {
			setThreadKey("ADD_PRAISE_THREAD");
			String strUrl = "http://api.vendor.example/Sns/Praise/AddPraise.ashx";
			
			String sign= NetworkTool.getSign("YOUR_MEMBER_PK_ID", objectType + objectId );
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PK_ID");
			params.put("ObjectType",  objectType);
			params.put("ObjectId", objectId);
			params.put("Sign",  sign);
			
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, params, "utf-8");
			returnCode = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, from the connection or the parser, becomes -99.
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

}
