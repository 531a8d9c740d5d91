/*
 * Base for handlers of one scanned-result type. Subclasses report a title, contents and buttons.
 * The shared methods here turn result fields into system intents or a Wi-Fi configuration. Every
 * action starts from the Activity passed in, so a handler must be built with the activity that
 * shows it.
 */
package com.Zxing.Demo.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.ContactsContract;

import com.google.zxing.client.result.ParsedResult;

/**
 * Base of the handlers that show one type of scanned result and act on its buttons.
 */
public abstract class ResultHandler {

  /**
   * Phone number i goes to key i here, so at most three numbers reach the contact editor.
   */
  private static final String[] PHONE_KEYS = { ContactsContract.Intents.Insert.PHONE,
      ContactsContract.Intents.Insert.SECONDARY_PHONE, ContactsContract.Intents.Insert.TERTIARY_PHONE };
  /**
   * Emails use the same scheme as phone numbers: at most three, in order.
   */
  private static final String[] EMAIL_KEYS = { ContactsContract.Intents.Insert.EMAIL,
      ContactsContract.Intents.Insert.SECONDARY_EMAIL, ContactsContract.Intents.Insert.TERTIARY_EMAIL };

  private final Activity activity;
  private final ParsedResult result;

  /**
   * Package-private, so only handlers in this package can extend it.
   */
  ResultHandler(Activity activity, ParsedResult result) {
    this.activity = activity;
    this.result = result;
  }

  ParsedResult getResult() {
    return result;
  }

  public abstract int getButtonCount();

  /**
   * Returns a string resource id that the activity passes to setText, like getDisplayTitle does.
   */
  public abstract int getButtonText(int index);

  /**
   * The index runs from 0 to getButtonCount() minus 1, in the order the buttons were added.
   */
  public abstract void handleButtonPress(int index);

  public abstract int getDisplayTitle();

  public abstract CharSequence getDisplayContents();

  final void addContact(String[] names, String[] phoneNumbers, String[] emails, String note,
      String address, String org, String title) {
    Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
    intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
    // Only the first name is used. A non-null names array must not be empty, or names[0] throws.
    putExtra(intent, ContactsContract.Intents.Insert.NAME, names == null ? null : names[0]);
    // Stops at the shorter array: four numbers give three extras, and the fourth is dropped.
    for (int i = 0; phoneNumbers != null && i < Math.min(phoneNumbers.length, PHONE_KEYS.length); i++) {
      putExtra(intent, PHONE_KEYS[i], phoneNumbers[i]);
    }
    for (int i = 0; emails != null && i < Math.min(emails.length, EMAIL_KEYS.length); i++) {
      putExtra(intent, EMAIL_KEYS[i], emails[i]);
    }
    putExtra(intent, ContactsContract.Intents.Insert.NOTES, note);
    putExtra(intent, ContactsContract.Intents.Insert.POSTAL, address);
    putExtra(intent, ContactsContract.Intents.Insert.COMPANY, org);
    putExtra(intent, ContactsContract.Intents.Insert.JOB_TITLE, title);
    activity.startActivity(intent);
  }

  final void shareByEmail(String contents) {
    // mailto: with no address leaves the recipient for the user to choose; only the body text is
    // filled in.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
    intent.putExtra(Intent.EXTRA_TEXT, contents);
    activity.startActivity(intent);
  }

  final void sendSMS(String number, String body) {
    // The number goes in the URI and the text in the sms_body extra.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
    intent.putExtra("sms_body", body);
    activity.startActivity(intent);
  }

  final void connectWifi(String ssid, String password, String networkEncryption) {
    WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    WifiConfiguration config = new WifiConfiguration();
    // Android expects the SSID and text keys wrapped in double quotes, so Home becomes "Home".
    config.SSID = '"' + ssid + '"';
    // WEP is checked first, so a WEP network uses key slot 0 with shared auth even when the
    // password is empty.
    if ("WEP".equals(networkEncryption)) {
      config.wepKeys[0] = '"' + password + '"';
      config.wepTxKeyIndex = 0;
      config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
      config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
    } else if (password == null || password.length() == 0 || "nopass".equals(networkEncryption)) {
      config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
    } else {
      config.preSharedKey = '"' + password + '"';
      config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
    }
    // Wi-Fi is turned on, then the network is added and enabled with the others disabled, so the
    // device switches to it.
    wifiManager.setWifiEnabled(true);
    wifiManager.enableNetwork(wifiManager.addNetwork(config), true);
  }

  private static void putExtra(Intent intent, String key, String value) {
    // Skips null and empty values, so callers can pass optional fields without checking them.
    if (value != null && value.length() > 0) {
      intent.putExtra(key, value);
    }
  }
}
