/*
 * Posts a comment on the object identified by objectType and objectId, signing the concatenated
 * fields and returning the code parsed from the XML reply. Unlike the other calls it works without
 * a login user. In that case the publisher is known only by the nickName field and an empty user
 * PKId.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.android.e3601820.util.NetworkTool;
import cn.dornerix.android.e3601820.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class PublishCommentThread extends NetApiThread {
	/**
	 * 对象大类型
	 */
	private String objectType;

	/**
	 * 对象的编号
	 */
	private String objectId;

	/**
	 * 评论内容
	 */
	private String commentContent;

	/**
	 * 发表者IP地址
	 */
	private String publisherIpAddress;

	/**
	 * 发表者昵称（未登录时使用）
	 */
	private String nickName;

	/**
	 * 手机唯一编号
	 */
	private String mpIMEI;

	@Override
	protected int getWebService() {
		try {
			setThreadKey("PUBLISH_COMMENT_THREAD");
			String strUrl = "http://api.portal.example"
					+ "/Sns/Comment/PublishComment.ashx";
			// Stays the empty string when no user is logged in, so both the sign and the
			// PublisherUserPKId parameter carry "".
			String publisherUserPKId = "";
			String publisherNickName;
			if (getmLoginUser() != null) {
				publisherUserPKId = getmLoginUser().getUserPKId();
				// Whenever a login user is set, its nickname is used instead of the nickName
				// field.
				publisherNickName = getmLoginUser().getNickName();
			} else {
				publisherNickName = nickName;
			}
			String sign = NetworkTool.getSign("YOUR_MEMBER_PKID",
					objectType + objectId + commentContent + publisherUserPKId
							+ publisherNickName + mpIMEI + publisherIpAddress);
			Map<String, String> params = new HashMap<String, String>();
			params.put("MemberPKId", "YOUR_MEMBER_PKID");
			params.put("ObjectType", objectType);
			params.put("ObjectId", objectId);
			params.put("CommentContent", commentContent);
			params.put("PublisherUserPKId", publisherUserPKId);
			params.put("PublisherNickName", publisherNickName);
			params.put("PublisherMpIMEI", mpIMEI);
			params.put("PublisherIpAddress", publisherIpAddress);
			params.put("Sign", sign);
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

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getPublisherIpAddress() {
		return publisherIpAddress;
	}

	public void setPublisherIpAddress(String publisherIpAddress) {
		this.publisherIpAddress = publisherIpAddress;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

}
