package app.web;

import android.webkit.WebViewClient;

import com.valleza.indin.module.web.WebViewActivity;

/**
 * Keeps every page the web page opens inside the activity's WebView instead of handing it to a
 * browser.
 */
public class WebViewClientImpl extends WebViewClient {
    private final WebViewActivity webViewActivity;

    public WebViewClientImpl(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }
}
