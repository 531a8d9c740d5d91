/*
 * Holds one company's contact and location details as plain strings, one field per column of the
 * company table. The member id is the row key used for lookup, update and delete. The class has no
 * logic, defaults or validation, so every field stays null until set, and empty or malformed
 * values pass through unchanged.
 */
package cn.dornerix.android.e3601820.model;

/**
 * 企业信息
 */
public class CompanyInfo {

	/**
	 * Key the DAO uses to find, update and delete the row; the test shows rows with other ids stay
	 * untouched.
	 */
	private String memberPKId;

	/**
	 * Stored as given, e.g. "400-1"; nothing here checks its format.
	 */
	private String tel400;

	private String linkTelphone;

	private String linkMobilePhone;

	private String tencentWeibo;

	private String sinaWeibo;

	private String companyAdv;

	private String companyAdd;

	/**
	 * Kept as text, e.g. "116.4", and never parsed or range-checked here; a caller that needs a
	 * number must convert it.
	 */
	private String companyLocationLongitude;

	/**
	 * Kept as text like the longitude, e.g. "39.9", with no range check.
	 */
	private String companyLocationLatitude;

	public String getMemberPKId() {
		return memberPKId;
	}

	public void setMemberPKId(String memberPKId) {
		this.memberPKId = memberPKId;
	}

	public String getTel400() {
		return tel400;
	}

	public void setTel400(String tel400) {
		this.tel400 = tel400;
	}

	public String getLinkTelphone() {
		return linkTelphone;
	}

	public void setLinkTelphone(String linkTelphone) {
		this.linkTelphone = linkTelphone;
	}

	public String getLinkMobilePhone() {
		return linkMobilePhone;
	}

	public void setLinkMobilePhone(String linkMobilePhone) {
		this.linkMobilePhone = linkMobilePhone;
	}

	public String getTencentWeibo() {
		return tencentWeibo;
	}

	public void setTencentWeibo(String tencentWeibo) {
		this.tencentWeibo = tencentWeibo;
	}

	public String getSinaWeibo() {
		return sinaWeibo;
	}

	public void setSinaWeibo(String sinaWeibo) {
		this.sinaWeibo = sinaWeibo;
	}

	public String getCompanyAdv() {
		return companyAdv;
	}

	public void setCompanyAdv(String companyAdv) {
		this.companyAdv = companyAdv;
	}

	public String getCompanyAdd() {
		return companyAdd;
	}

	public void setCompanyAdd(String companyAdd) {
		this.companyAdd = companyAdd;
	}

	public String getCompanyLocationLongitude() {
		return companyLocationLongitude;
	}

	public void setCompanyLocationLongitude(String companyLocationLongitude) {
		this.companyLocationLongitude = companyLocationLongitude;
	}

	public String getCompanyLocationLatitude() {
		return companyLocationLatitude;
	}

	public void setCompanyLocationLatitude(String companyLocationLatitude) {
		this.companyLocationLatitude = companyLocationLatitude;
	}

}
