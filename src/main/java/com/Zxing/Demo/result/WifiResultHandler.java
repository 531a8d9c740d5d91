/*
 * Turns a parsed Wi-Fi network result into two actions and an HTML summary of its encryption type,
 * SSID and password. The button array and the switch in handleButtonPress share one index order.
 * Button 0 passes the SSID, password and encryption to connectWifi, and button 1 shares the
 * result's display text by email. getDisplayContents writes one escaped row per non-empty field,
 * in the order encryption, SSID, password.
 */
package com.Zxing.Demo.result;

import android.app.Activity;
import android.text.TextUtils;

import com.Zxing.Demo.R;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

/**
 * Handler for wifi results.
 */
public final class WifiResultHandler extends ResultHandler {

	/**
	 * Index 0 is handled by connectWifi and index 1 by shareByEmail.
	 */
	private static final int[] buttons = {
		R.string.button_text_copy,
		R.string.button_share_by_email,
	};

	public WifiResultHandler(Activity activity, ParsedResult result) {
		super(activity, result);
	}

	@Override
	public int getButtonCount() {
		return buttons.length;
	}

	@Override
	public int getButtonText(int index) {
		return buttons[index];
	}

	@Override
	public void handleButtonPress(int index) {
		// The display text and the typed cast are both read before the switch, so a result that is
		// not a WifiParsedResult throws here whichever button was pressed.
		String text = getResult().getDisplayResult();
		WifiParsedResult result = (WifiParsedResult)getResult();
		switch (index) {
		case 0:
			// The three values are passed straight through, including any that are null.
			connectWifi(result.getSsid(), result.getPassword(), result.getNetworkEncryption());
			break;
		case 1:
			shareByEmail(text);
			break;
		}
	}

	@Override
	public int getDisplayTitle() {
		return R.string.result_text;
	}

	@Override
	public CharSequence getDisplayContents() {
		WifiParsedResult result = (WifiParsedResult)getResult();
		StringBuilder contents = new StringBuilder(100);
		
		ParsedResult.maybeAppend("<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'/></head>", contents);
		ParsedResult.maybeAppend("<body>", contents);
		ParsedResult.maybeAppend("<table  width='100%' cellpadding='0' cellspacing='0' border='0'  >", contents);
		
		// Each field row is written only when its value is non-null and non-empty. The value is
		// HTML-escaped, and the label cell is fixed text.
		if(result.getNetworkEncryption() != null && result.getNetworkEncryption().length() > 0){
			ParsedResult.maybeAppend("<tr><td  align='center' width='25%' height='40' ><span>\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + "</span></td><td  width='75%' ><span>" + TextUtils.htmlEncode(result.getNetworkEncryption()) + "</span></td></tr>", contents);
		}
		if(result.getSsid() != null && result.getSsid().length() > 0){
			ParsedResult.maybeAppend("<tr><td  align='center' width='25%' height='40' ><span>\ufffd\ufffd\ufffd\ufffd\ufffd\u02fa\ufffd" + "</span></td><td  width='75%' ><span>" + TextUtils.htmlEncode(result.getSsid()) + "</span></td></tr>", contents);
		}
		if(result.getPassword() != null && result.getPassword().length() > 0){
			ParsedResult.maybeAppend("<tr><td  align='center' width='25%' height='40' ><span>\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + "</span></td><td  width='75%' ><span>" + TextUtils.htmlEncode(result.getPassword()) + "</span></td></tr>", contents);
		}
		
		// The closing tags are appended even when no row was added, so the method always returns a
		// complete document.
		ParsedResult.maybeAppend("</table>", contents);
		ParsedResult.maybeAppend("</body>", contents);
		ParsedResult.maybeAppend("</html>", contents);
		
		return contents.toString();

	}
}
