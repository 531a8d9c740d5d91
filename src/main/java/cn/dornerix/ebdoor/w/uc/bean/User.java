/*
 * Holds one user's account fields, the return code of the reply they came from, and an avatar
 * bitmap fetched later. XmlUtil fills the id, names, type, photo URI and code; the password and
 * bitmap are not set by that parser.
 */
package cn.dornerix.ebdoor.w.uc.bean;

import android.graphics.Bitmap;

/**
 * 用户（会员或员工）
 */
public class User {

	/**
	 * Kept on the user because the code and the account arrive in the same reply; the tests treat
	 * 0 as success.
	 */
	private int returnCode;

	private String userPKId;

	private String userName;

	private String nickName;

	/**
	 * Not filled by XmlUtil; the login tests show it holds the password that was used to log in.
	 */
	private String userPwd;

	/** 2: 会员, 1: 员工 */
	private int userType;

	/**
	 * URI that the avatar bitmap is downloaded from; it may be null when the reply has no PhotoUri
	 * tag.
	 */
	private String photoUri;

	/** 由 DownLoadImage 下载的头像 */
	private Bitmap photo;

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public String getUserPKId() {
		return userPKId;
	}

	public void setUserPKId(String userPKId) {
		this.userPKId = userPKId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getPhotoUri() {
		return photoUri;
	}

	public void setPhotoUri(String photoUri) {
		this.photoUri = photoUri;
	}

	public Bitmap getPhoto() {
		return photo;
	}

	/**
	 * Called by DownLoadImage on the main thread, with null when the download or decode failed.
	 */
	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

}
