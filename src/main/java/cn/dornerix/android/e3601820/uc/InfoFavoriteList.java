/*
 * Holds the result of the info-favorites call: the server's return code plus the favorites that
 * XmlUtil appends to the list returned by getFavorites.
 */
package cn.dornerix.android.e3601820.uc;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯收藏列表
 */
public class InfoFavoriteList {

	private int returnCode;

	/**
	 * Created empty and never replaced, so the parser fills it through the getter; there is no
	 * setter.
	 */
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
