/*
 * Declares the storage operations for ProductFavorite records: add, delete by favorite key, query,
 * and update.
 */
package cn.dornerix.android.e3601820.uc.dao;

import cn.dornerix.android.e3601820.uc.ProductFavorite;

public interface ProductFavorityInfoDao {
	public void addFavorityInfo(ProductFavorite favorityInfo);
	public void delete(String favoritePKId); 
	public ProductFavorite queryAll();
	public void update(ProductFavorite favorityInfo);
}
