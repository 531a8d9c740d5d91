/*
 * Makes six-digit codes: 100000 plus a number from 0 to 899999 gives 100000 to 999999.
 */
package cn.dornerix.android.e3601820.util;

import java.util.Random;

public class CommonUtil {

	/**
	 * 生成六位随机验证码
	 */
	public static int createAuthCode() {
		return 100000 + new Random().nextInt(900000);
	}
}
