/*
 * Lets pages in WebViewActivity open and close extra windows. A window request builds a new
 * WebView, configures it through initWebView, adds it to webContainer and hands it back to the
 * page, and a close request removes it. The activity's newWebView field is the shared slot both
 * callbacks use.
 */
package app.web;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valleza.indin.module.web.WebViewActivity;

public class WebWindowChromeClient extends WebChromeClient {
    private final WebViewActivity webViewActivity;

    public WebWindowChromeClient(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        if (webViewActivity.newWebView != null){
            webViewActivity.webContainer.removeView(webViewActivity.newWebView);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        webViewActivity.newWebView = new WebView(webViewActivity);
        webViewActivity.initWebView(webViewActivity.newWebView);
        webViewActivity.webContainer.addView(webViewActivity.newWebView);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(webViewActivity.newWebView);
        // Sending resultMsg with the transport filled in, and returning true, tells the calling
        // WebView that the new window is ready and bound to newWebView.
        resultMsg.sendToTarget();
        return true;
    }
}
