/*
 * Uploads a new photo for the logged-in member. The id fields go as form parameters and btPhoto
 * goes as the "Photo" part through UploadImage.post, and the reply is parsed into a User. That
 * User becomes the return object, so a successful run hands the updated member to onNetApiSuccess.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.android.e3601820.util.NetworkTool;
import cn.dornerix.android.e3601820.util.UploadImage;
import cn.dornerix.android.e3601820.util.XmlUtil;
import cn.dornerix.ebdoor.w.uc.bean.User;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class ModifyMemberPhotoThread extends NetApiThread {
	private byte[] btPhoto;

	@Override
	protected int getWebService() {
		try {
			setThreadKey("MODIFY_MEMBER_PHOTO_THREAD");
			String strUrl = "http://api.portal.example"
					+ "/Crm/Member/ModifyMemberPhoto.ashx";
			String sign = NetworkTool.getSign("YOUR_MEMBER_PKID",
					getmLoginUser().getUserPKId());
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PKID");
			params.put("Sign", sign);
			params.put("UserPKId", getmLoginUser().getUserPKId());
			HttpURLConnection conn = UploadImage.post(strUrl, params, "Photo", btPhoto);
			User returnObj = XmlUtil.XmlParserGetMember(conn
					.getInputStream());
			// The User is stored before the return code is checked, so it is set even when the
			// code is non-zero, though only the success callback passes it on.
			setReturnObj(returnObj);
			conn.disconnect();
			return returnObj.getReturnCode();
		} catch (Exception ex) {
			ex.printStackTrace();
			return -99;
		}
	}

	public byte[] getBtPhoto() {
		return btPhoto;
	}

	public void setBtPhoto(byte[] btPhoto) {
		this.btPhoto = btPhoto;
	}

}
