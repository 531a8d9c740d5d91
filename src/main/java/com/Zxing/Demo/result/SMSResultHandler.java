/*
 * Turns a parsed SMS result into send and share actions plus an HTML summary. The buttons come
 * from one resource array, indexed in the same order that handleButtonPress switches on.
 * getDisplayContents formats and escapes every number, joins the tel: links with line breaks into
 * a single table row, and then adds subject and body rows only when they are non-empty.
 */
package com.Zxing.Demo.result;

import android.app.Activity;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.Zxing.Demo.R;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.SMSParsedResult;

/**
 * Handler for sms results.
 */
public final class SMSResultHandler extends ResultHandler {

	/**
	 * Index 0 sends an SMS and index 1 shares by email, in step with handleButtonPress.
	 */
	private static final int[] buttons = {
		R.string.button_sms,
		R.string.button_share_by_email,
	};

	public SMSResultHandler(Activity activity, ParsedResult result) {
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
		SMSParsedResult smsResult = (SMSParsedResult) getResult();
		switch (index) {
		case 0:
			// Only the first number of the result is used for sending, together with the body.
			sendSMS(smsResult.getNumbers()[0], smsResult.getBody());
			break;
		case 1:
			shareByEmail(smsResult.toString());
			break;
		}
	}

	@Override
	public CharSequence getDisplayContents() {
		SMSParsedResult result = (SMSParsedResult) getResult();
		StringBuilder contents = new StringBuilder(100);

		ParsedResult.maybeAppend("<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'/></head>", contents);
		ParsedResult.maybeAppend("<body>", contents);
		ParsedResult.maybeAppend("<table  width='100%' cellpadding='0' cellspacing='0' border='0'  >", contents);

		// Build one tel: link per number, separated by line breaks
		String phoneNum = "";
		String[] rawNumbers = result.getNumbers();
		for(int i=0; i < rawNumbers.length; ++i){
			// The number is formatted first and escaped second, so the escaped, formatted text is
			// what both the href and the label show.
			String number = TextUtils.htmlEncode(PhoneNumberUtils.formatNumber(rawNumbers[i]));
			// The empty string marks the first link, which gets no leading break. For example, two
			// numbers give link1<br/>link2.
			if("".equals(phoneNum)){
				phoneNum = "<a href='tel:" + number + "'>" + number + "</a>";
			}
			else{
				phoneNum = phoneNum + "<br/><a href='tel:" + number + "'>" + number + "</a>";
			}
		}

		// An empty number array leaves phoneNum empty, so no number row is written.
		if(phoneNum != null && phoneNum.length() > 0){ 
			// Opens the row and its value cell. The links and the closing tags follow as separate
			// appends.
			ParsedResult.maybeAppend("<tr><td  align='center' width='25%' height='40' ><span>\ufffd\u7ef0 " +"</span></td><td  width='75%' ><span>", contents);
			ParsedResult.maybeAppend(phoneNum, contents);
			ParsedResult.maybeAppend("</span></td></tr>",contents);
		}


		// Subject and body rows are escaped the same way and skipped when null or empty.
		if(result.getSubject() != null && result.getSubject().length() > 0){
			ParsedResult.maybeAppend("<tr><td  align='center' width='25%' height='40' ><span>\ufffd\ufffd\ufffd\ufffd " + "</span></td><td  width='75%' ><span>" + TextUtils.htmlEncode(result.getSubject()) + "</span></td></tr>", contents);
		}

		if(result.getBody() != null && result.getBody().length() > 0){
			ParsedResult.maybeAppend("<tr><td  align='center' width='25%' height='40' ><span>\ufffd\ufffd\ufffd\ufffd " + "</span></td><td  width='75%' ><span>" + TextUtils.htmlEncode(result.getBody()) + "</span></td></tr>", contents);
		}

		ParsedResult.maybeAppend("</table>", contents);
		ParsedResult.maybeAppend("</body>", contents);
		ParsedResult.maybeAppend("</html>", contents);

		return contents.toString();
	}

	@Override
	public int getDisplayTitle() {
		return R.string.result_sms;
	}
}
