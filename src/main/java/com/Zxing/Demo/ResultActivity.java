/*
 * Shows a scan result. The text from the intent is parsed into a typed result. Email, SMS and
 * Wi-Fi results get a handler that supplies the title, the HTML contents and one button per
 * action. Any other type shows the escaped raw text under a fixed title, with no buttons.
 */
package com.Zxing.Demo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zxing.Demo.result.EmailAddressResultHandler;
import com.Zxing.Demo.result.ResultHandler;
import com.Zxing.Demo.result.SMSResultHandler;
import com.Zxing.Demo.result.WifiResultHandler;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

import java.util.Objects;

/**
 * Shows a scanned result with its handler's buttons. The camera is not part of this code: the
 * decoded text comes in the launching intent, under SCAN_RESULT (none shows an empty text).
 */
public class ResultActivity extends Activity {

	public static final String SCAN_RESULT = "SCAN_RESULT";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		// A missing extra becomes an empty string, so the parser is never handed null.
		String text = Objects.toString(getIntent().getStringExtra(SCAN_RESULT), "");
		// The text is wrapped as a QR result with no raw bytes and no points, only so the library
		// parser can classify it. Plain text such as hello comes back as TEXT and takes the
		// default branch.
		ParsedResult parsed = ResultParser.parseResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
		ResultHandler handler;
		switch (parsed.getType()) {
		case EMAIL_ADDRESS:
			handler = new EmailAddressResultHandler(this, parsed);
			break;
		case SMS:
			handler = new SMSResultHandler(this, parsed);
			break;
		case WIFI:
			handler = new WifiResultHandler(this, parsed);
			break;
		default:
			((TextView) findViewById(R.id.result_title)).setText(R.string.result_text);
			// Escaping keeps characters such as < or & in the scanned text from being read as
			// HTML.
			showContents(TextUtils.htmlEncode(text));
			// Returning here leaves the button row empty. It also means handler is assigned
			// exactly once on every path that continues, which lets the lambda below capture it.
			return;
		}
		((TextView) findViewById(R.id.result_title)).setText(handler.getDisplayTitle());
		// The handler's contents are loaded as given, with no escaping here.
		showContents(handler.getDisplayContents().toString());
		LinearLayout buttons = findViewById(R.id.result_buttons);
		for (int i = 0; i < handler.getButtonCount(); i++) {
			// A final copy of i is captured so each button reports its own index.
			final int index = i;
			Button button = new Button(this);
			button.setText(handler.getButtonText(i));
			button.setOnClickListener(v -> handler.handleButtonPress(index));
			buttons.addView(button);
		}
	}

	/**
	 * Loads the string into the WebView as an HTML page with no base URL.
	 */
	private void showContents(String html) {
		((WebView) findViewById(R.id.result_contents)).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}
}
