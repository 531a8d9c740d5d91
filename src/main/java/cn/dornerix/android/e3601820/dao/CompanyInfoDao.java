/*
 * Declares how company records are stored per member: add, look up, update and delete, with the
 * member id as the key for lookup and deletion.
 */
package cn.dornerix.android.e3601820.dao;

import cn.dornerix.android.e3601820.model.CompanyInfo;

public interface CompanyInfoDao {
	public void addCompanyInfo(CompanyInfo companyInfo);
	public void deleteByMemberPkId(String memberPkId);
	public CompanyInfo queryByMemberPkId(String memberPkId);
	public void update(CompanyInfo companyInfo);
}
