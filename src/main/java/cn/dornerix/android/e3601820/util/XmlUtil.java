/*
 * Turns the API's XML replies into User objects or favorite-list objects, using a pull parser that
 * reads the stream as UTF-8. Every user-returning call shares parseUser, and both favorite lists
 * share parseFavorites, so each reply shape is handled in one place. Tags are matched by name at
 * any depth, and unknown tags are skipped. A field whose tag is missing keeps its default, so a
 * reply without ReturnCode reads as code 0.
 */
package cn.dornerix.android.e3601820.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import cn.dornerix.android.e3601820.uc.InfoFavoriteList;
import cn.dornerix.android.e3601820.uc.ProductFavorite;
import cn.dornerix.android.e3601820.uc.ProductFavoriteList;
import cn.dornerix.ebdoor.w.uc.bean.User;

/**
 * 解析接口返回的 XML：&lt;Result&gt;&lt;ReturnCode&gt;0&lt;/ReturnCode&gt;…&lt;/Result&gt;
 */
public class XmlUtil {

	/** 只取返回码 */
	public static int XmlParserCheckMobileUnique(InputStream is) throws XmlPullParserException, IOException {
		// The whole reply is parsed into a throwaway User, and only its code is kept.
		return parseUser(is).getReturnCode();
	}

	public static User XmlParserRegisterMember(InputStream is) throws XmlPullParserException, IOException {
		// The register, login, member and staff replies share one shape, so these methods are the
		// same parse under different names.
		return parseUser(is);
	}

	public static User XmlParserLoginUser(InputStream is) throws XmlPullParserException, IOException {
		return parseUser(is);
	}

	public static User XmlParserGetMember(InputStream is) throws XmlPullParserException, IOException {
		return parseUser(is);
	}

	public static User XmlParserGetStaff(InputStream is) throws XmlPullParserException, IOException {
		return parseUser(is);
	}

	public static InfoFavoriteList XmlParserInfoFavoriteList(InputStream is) throws XmlPullParserException, IOException {
		InfoFavoriteList list = new InfoFavoriteList();
		// The parser appends to the list the result object already owns; the code it returns is
		// stored afterwards.
		list.setReturnCode(parseFavorites(is, list.getFavorites()));
		return list;
	}

	public static ProductFavoriteList XmlParserProductFavoriteList(InputStream is)
			throws XmlPullParserException, IOException {
		ProductFavoriteList list = new ProductFavoriteList();
		list.setReturnCode(parseFavorites(is, list.getFavorites()));
		return list;
	}

	private static XmlPullParser newParser(InputStream is) throws XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		// The encoding is fixed to UTF-8 instead of being taken from the XML declaration.
		parser.setInput(is, "utf-8");
		return parser;
	}

	private static User parseUser(InputStream is) throws XmlPullParserException, IOException {
		User user = new User();
		XmlPullParser parser = newParser(is);
		// Walks every event up to END_DOCUMENT but acts only on START_TAG; text and end tags are
		// stepped over by next().
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if ("ReturnCode".equals(name)) {
				// nextText reads the element's text and leaves the parser on its end tag. The trim
				// lets " 0 " parse, while non-numeric text throws NumberFormatException.
				user.setReturnCode(Integer.parseInt(parser.nextText().trim()));
			} else if ("UserPKId".equals(name)) {
				user.setUserPKId(parser.nextText());
			} else if ("UserName".equals(name)) {
				user.setUserName(parser.nextText());
			} else if ("NickName".equals(name)) {
				user.setNickName(parser.nextText());
			} else if ("UserType".equals(name)) {
				// The value read here is the type that User documents: 2 for a member, 1 for
				// staff.
				user.setUserType(Integer.parseInt(parser.nextText().trim()));
			} else if ("PhotoUri".equals(name)) {
				user.setPhotoUri(parser.nextText());
			}
		}
		return user;
	}

	/** 读入收藏，返回返回码 */
	private static int parseFavorites(InputStream is, List<ProductFavorite> favorites)
			throws XmlPullParserException, IOException {
		// Stays 0 if the reply has no ReturnCode element.
		int returnCode = 0;
		ProductFavorite favorite = null;
		XmlPullParser parser = newParser(is);
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if ("ReturnCode".equals(name)) {
				returnCode = Integer.parseInt(parser.nextText().trim());
			} else if ("Favorite".equals(name)) {
				// Each Favorite start tag creates a new entry and adds it at once, so the child
				// tags that follow fill the most recent entry. For example, two Favorite elements
				// yield a list of two in document order.
				favorite = new ProductFavorite();
				favorites.add(favorite);
			} else if ("FavoritePKId".equals(name)) {
				favorite.setFavoritePKId(parser.nextText());
			} else if ("ObjectType".equals(name)) {
				favorite.setObjectType(parser.nextText());
			} else if ("ObjectId".equals(name)) {
				favorite.setObjectId(parser.nextText());
			}
		}
		return returnCode;
	}
}
