/*
 * Holds the result of the product-favorites call, shaped exactly like InfoFavoriteList. The parser
 * appends into the list returned by getFavorites.
 */
package cn.dornerix.android.e3601820.uc;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品收藏列表
 */
public class ProductFavoriteList {

	private int returnCode;

	private List<ProductFavorite> favorites = new ArrayList<ProductFavorite>();

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public List<ProductFavorite> getFavorites() {
		return favorites;
	}

}
