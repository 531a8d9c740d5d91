/*
 * Opens ResultActivity under Robolectric with a scanned string as an intent extra. Each test then
 * checks the title, the HTML loaded into the result WebView and the buttons in the result row.
 * Most buttons are checked through the intent they start, which is taken from the activity's
 * shadow. Join network starts none, so its effect is read back from WifiManager's configured
 * networks instead. Each test covers one kind of payload: email, SMS, Wi-Fi with and without a
 * password, and plain text.
 */
package com.Zxing.Demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.ContactsContract;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	private ResultActivity activity;

	private void scan(String text) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
				.putExtra(ResultActivity.SCAN_RESULT, text);
		// setup() drives the activity through create, start and resume, so the views are filled
		// before any assertion reads them.
		activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.result_title)).getText().toString();
	}

	private String contents() {
		// This reads only what the activity passed to loadDataWithBaseURL, so these tests depend
		// on the WebView being filled that way.
		return shadowOf((WebView) activity.findViewById(R.id.result_contents)).getLastLoadDataWithBaseURL().data;
	}

	private LinearLayout buttons() {
		return activity.findViewById(R.id.result_buttons);
	}

	/** Checks the button's label, presses it and answers the intent that it started. */
	private Intent press(int index, String label) {
		Button button = (Button) buttons().getChildAt(index);
		assertEquals(label, button.getText().toString());
		button.performClick();
		// getNextStartedActivity removes the intent from the shadow's queue and gives null when
		// the click started no activity; the Wi-Fi test relies on that null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * The configured networks come from Robolectric's shadow WifiManager, so they show what the
	 * Join network click added.
	 */
	private List<WifiConfiguration> networks() {
		return ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
				.getConfiguredNetworks();
	}

	@Test
	public void emailAddress() {
		scan("MATMSG:TO:ann@example.com;SUB:Lunch;BODY:At noon;;");
		assertEquals("Email address", title());
		assertTrue(contents().contains("<a href='mailto:ann@example.com'>ann@example.com</a>"));
		assertTrue(contents().contains("Lunch") && contents().contains("At noon"));
		assertEquals(2, buttons().getChildCount());

		Intent contact = press(0, "Add contact");
		assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
		assertEquals("ann@example.com", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));

		Intent mail = press(1, "Share by email");
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("ann@example.com"));
	}

	@Test
	public void sms() {
		scan("sms:5551234,5559876?body=Running%20late");
		assertEquals("SMS", title());
		// Splitting on the link prefix yields one more piece than there are links, so two tel:
		// links give 3 pieces and a count of 2.
		assertEquals(2, contents().split("<a href='tel:").length - 1);
		assertTrue(contents().contains("Running late"));

		Intent sms = press(0, "Send SMS");
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// Of the two numbers, only the first, 5551234, is expected in the smsto URI.
		assertEquals("smsto:5551234", sms.getDataString());
		// The %20 in the scanned body is expected to arrive decoded as a space.
		assertEquals("Running late", sms.getStringExtra("sms_body"));

		assertTrue(press(1, "Share by email").getStringExtra(Intent.EXTRA_TEXT).contains("Running late"));
	}

	@Test
	public void wifi() {
		scan("WIFI:T:WPA;S:HomeNet;P:secret123;;");
		assertEquals("Text", title());
		assertTrue(contents().contains("WPA") && contents().contains("HomeNet") && contents().contains("secret123"));

		// Join network is expected to start no activity, so its effect is checked in WifiManager
		// below.
		assertNull(press(0, "Join network"));
		WifiConfiguration network = networks().get(0);
		// Android's WifiConfiguration takes ASCII SSIDs and pre-shared keys wrapped in double
		// quotes, hence the quoted expectations.
		assertEquals("\"HomeNet\"", network.SSID);
		assertEquals("\"secret123\"", network.preSharedKey);
		assertTrue(network.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));

		assertTrue(press(1, "Share by email").getStringExtra(Intent.EXTRA_TEXT).contains("HomeNet"));
	}

	@Test
	public void wifiWithoutPasswordJoinsAnOpenNetwork() {
		scan("WIFI:T:nopass;S:Cafe;;");
		// The payload carries only the T and S fields, and the test expects exactly two table
		// rows; the count uses the same split-minus-one trick as the SMS test.
		assertEquals(2, contents().split("<tr>").length - 1);

		press(0, "Join network");
		WifiConfiguration network = networks().get(0);
		assertEquals("\"Cafe\"", network.SSID);
		assertTrue(network.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
		assertFalse(network.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
	}

	@Test
	public void otherTextIsShownAsScannedWithNoButtons() {
		scan("Hello <world>");
		assertEquals("Text", title());
		// The whole content must equal the escaped text, so the angle brackets are HTML-escaped
		// and nothing is wrapped around the text.
		assertEquals("Hello &lt;world&gt;", contents());
		assertEquals(0, buttons().getChildCount());
	}
}
