/*
 * Checks the company DAO end to end on Robolectric's application context. Two rows are inserted,
 * and one of them is read back field by field, updated and deleted. The other row is checked after
 * each step, showing that changes touch only the matching member id.
 */
package cn.dornerix.android.e3601820.uc.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dornerix.android.e3601820.dao.CompanyInfoDao;
import cn.dornerix.android.e3601820.model.CompanyInfo;

@RunWith(RobolectricTestRunner.class)
public class ProductFavorityInfoDaoImplTest {

	/**
	 * Every column gets a distinct value, so a swapped column mapping would fail an assertion.
	 * Only the id and the 400 number differ between the two rows.
	 */
	private static CompanyInfo company(String memberPKId, String tel400) {
		CompanyInfo info = new CompanyInfo();
		info.setMemberPKId(memberPKId);
		info.setTel400(tel400);
		info.setLinkTelphone("010-1");
		info.setLinkMobilePhone("138");
		info.setTencentWeibo("tw");
		info.setSinaWeibo("sw");
		info.setCompanyAdv("adv");
		info.setCompanyAdd("Road 1");
		info.setCompanyLocationLongitude("116.4");
		info.setCompanyLocationLatitude("39.9");
		return info;
	}

	@Test
	public void addQueryUpdateDelete() {
		// The implementation is held as CompanyInfoDao, so only the interface methods are
		// exercised.
		CompanyInfoDao dao = new ProductFavorityInfoDaoImpl(RuntimeEnvironment.getApplication());
		dao.addCompanyInfo(company("m1", "400-1"));
		dao.addCompanyInfo(company("m2", "400-2"));

		CompanyInfo m1 = dao.queryByMemberPkId("m1");
		assertEquals("m1", m1.getMemberPKId());
		assertEquals("400-1", m1.getTel400());
		assertEquals("010-1", m1.getLinkTelphone());
		assertEquals("138", m1.getLinkMobilePhone());
		assertEquals("tw", m1.getTencentWeibo());
		assertEquals("sw", m1.getSinaWeibo());
		assertEquals("adv", m1.getCompanyAdv());
		assertEquals("Road 1", m1.getCompanyAdd());
		assertEquals("116.4", m1.getCompanyLocationLongitude());
		assertEquals("39.9", m1.getCompanyLocationLatitude());

		m1.setCompanyAdd("Road 2");
		// The row is found by its member id; m2 still reading Road 1 shows the update did not
		// reach other rows.
		dao.update(m1);
		assertEquals("Road 2", dao.queryByMemberPkId("m1").getCompanyAdd());
		assertEquals("Road 1", dao.queryByMemberPkId("m2").getCompanyAdd());

		dao.deleteByMemberPkId("m1");
		// A query for a deleted id returns null rather than an empty object, and the other row
		// survives the delete.
		assertNull(dao.queryByMemberPkId("m1"));
		assertEquals("400-2", dao.queryByMemberPkId("m2").getTel400());
	}
}
