/*
 * Opens the web page screen with a title and a URL as extras and checks the title text, the URL
 * the WebView shadow last loaded, and that a JavaScript interface named "android" is registered.
 * The back button then finishes the screen with RESULT_OK.
 */
package com.valleza.indin.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valleza.indin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Web pages: the page named by the caller loads under its title, with the "android" bridge; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void loadsThePageUnderItsTitle() {
        // The intent has no component; buildActivity supplies it from the class.
        Intent intent = new Intent().putExtra(WebViewActivity.KEY_TITLE, "Terms of service")
                .putExtra(WebViewActivity.KEY_URL, "http://api.example/terms.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("Terms of service", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The shadow records the last URL passed to loadUrl, which shows that the extra went
        // straight to the WebView.
        assertEquals("http://api.example/terms.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertNotNull(shadowOf(activity.webView).getJavascriptInterface("android"));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        // Back sets RESULT_OK before finishing, so a caller waiting for a result sees success.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
