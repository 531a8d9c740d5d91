/*
 * Opens ResultActivity with the text from the "scan" system property and prints the title, the
 * HTML given to the WebView and each button label. It asserts nothing, so it only shows what a
 * given scan produces.
 */
package com.Zxing.Demo;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts the launcher activity with the text given by -Dscan (the camera's stand-in) and prints
 * what the screen shows. Not part of the test run: mvn test -Dtest=ScanStart -Dscan=...
 */
@RunWith(RobolectricTestRunner.class)
public class ScanStart {

	@Test
	public void start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
				.putExtra(ResultActivity.SCAN_RESULT, System.getProperty("scan"));
		ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		System.out.println("Title: " + ((TextView) activity.findViewById(R.id.result_title)).getText());
		System.out.println("Contents: " + Shadows.shadowOf((WebView) activity.findViewById(R.id.result_contents))
				.getLastLoadDataWithBaseURL().data);
		LinearLayout buttons = activity.findViewById(R.id.result_buttons);
		// Every child of the button row is cast to Button, so a child of any other type would
		// throw ClassCastException here.
		for (int i = 0; i < buttons.getChildCount(); i++) {
			System.out.println("Button: " + ((Button) buttons.getChildAt(i)).getText());
		}
	}
}
