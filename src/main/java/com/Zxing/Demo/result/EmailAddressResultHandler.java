/*
 * Turns a parsed email-address result into two actions and an HTML summary. The button array gives
 * each position a string resource, so getButtonCount, getButtonText and the switch in
 * handleButtonPress must share one index order. getDisplayContents adds a table row only for each
 * non-empty address, subject or body, escaping the value with TextUtils.htmlEncode.
 */
package com.Zxing.Demo.result;

import android.app.Activity;
import android.text.TextUtils;

import com.Zxing.Demo.R;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;

/**
 * Handler for email addresses.
 */
public final class EmailAddressResultHandler extends ResultHandler {

  /**
   * Index 0 is add-contact and index 1 is share-by-email, matching the cases in handleButtonPress.
   */
  private static final int[] buttons = {
	  R.string.button_add_contact,
	  R.string.button_share_by_email,
  };

  public EmailAddressResultHandler(Activity activity, ParsedResult result) {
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
    // The cast needs the handler to have been built with an EmailAddressParsedResult, or it throws
    // ClassCastException.
    EmailAddressParsedResult emailResult = (EmailAddressParsedResult) getResult();
    switch (index) {
      case 0:
        // The address is the only element of the email array, and every other contact field is
        // passed as null.
        String[] emailTos = { emailResult.getEmailAddress() };
        addContact(null, null, emailTos, null, null, null, null);
        break;
      case 1:
        // Shares the result's toString text, not the HTML view.
        shareByEmail(emailResult.toString());
        break;
    }
  }

  @Override
  public int getDisplayTitle() {
    return R.string.result_email_address;
  }

  @Override
  public CharSequence getDisplayContents() {
    EmailAddressParsedResult result = (EmailAddressParsedResult) getResult();
    StringBuilder contents = new StringBuilder(100);
    
    ParsedResult.maybeAppend("<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'/></head>", contents);
    ParsedResult.maybeAppend("<body>", contents);
    ParsedResult.maybeAppend("<table  width='100%' cellpadding='0' cellspacing='0' border='0'  >", contents);
    // A null or empty address adds no row, so a result with no fields still yields the empty table
    // shell.
    if(result.getEmailAddress() != null && result.getEmailAddress().length() > 0){
    	// Encoded once and used in both the mailto href and the link text, so characters such as &
    	// or quotes appear as entities.
    	String email = TextUtils.htmlEncode(result.getEmailAddress());
    	ParsedResult.maybeAppend("<tr><td  align='center' width='25%' height='40' ><span>\ufffd\ufffd\ufffd\ufffd " + "</span></td><td  width='75%' ><span>" + 
    			"<a href='mailto:" + email + "'>" + email + "</a></span></td></tr>", contents);
    }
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
}
