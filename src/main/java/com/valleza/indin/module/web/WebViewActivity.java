/*
 * Shows one page in a WebView and returns an order id to the caller when the page reports payment
 * or the user backs out of the first page. The static starters put the title, URL and optional
 * post body into the intent. initData expects initView to have already found and set up webView.
 * Page script reaches a bridge named "android" that can store an order id or finish with a result.
 * Both bridge calls act only when the page's host, scheme and port match the start URL.
 */
package com.valleza.indin.module.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valleza.indin.base.BaseActivity;

import app.web.BackClickListener;
import app.web.WebViewClientImpl;
import app.web.WebWindowChromeClient;

import io.rong.imkit.R;

import org.jetbrains.annotations.Nullable;

/**
 * webView 页面
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Taken from the layout in initView, then used by initData, onBackPressed and onDestroy.
     */
    public WebView webView;
    public WebView newWebView;
    public ViewGroup webContainer;

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_POST_DATA = "post_data";

    /**
     * Stays null until page script reports an order; it is sent back as the "orderId" extra.
     */
    public String orderId;

    /**
     * Puts no post data, so initData loads with GET; the caller receives no result.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    /**
     * A non-null postData makes initData send a POST; requestCode tags the RESULT_OK reply.
     */
    public static void startForResult(Activity activity, String title, String url,
                                      String postData, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_POST_DATA, postData);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Answers only a page from the origin of the page the caller opened. */
    private class JsBridge {
        private final WebView view;

        public JsBridge(WebView view) {
            this.view = view;
        }

        /**
         * Bridge methods run off the UI thread, so the write is posted to it; a page from another
         * origin is ignored without notice.
         */
        @JavascriptInterface
        public void onCreateOrder(String orderId) {
            runOnUiThread(() -> {
                if (isStartOrigin(view.getUrl())) {
                    WebViewActivity.this.orderId = orderId;
                }
            });
        }

        @JavascriptInterface
        public void payCallback() {
            runOnUiThread(() -> {
                if (isStartOrigin(view.getUrl())) {
                    setResultAndFinish();
                }
            });
        }
    }

    private boolean isStartOrigin(String url) {
        Uri start = Uri.parse(getIntent().getStringExtra(KEY_URL));
        Uri page = Uri.parse(String.valueOf(url));
        return start.getHost() != null && start.getHost().equals(page.getHost())
                && String.valueOf(start.getScheme()).equals(page.getScheme()) && start.getPort() == page.getPort();
    }

    /**
     * Registers the bridge under "android", so page script calls it as
     * window.android.onCreateOrder or window.android.payCallback.
     */
    public final void initWebView(WebView webView) {
        webView.setWebChromeClient(new WebWindowChromeClient(this));
        webView.setWebViewClient(new WebViewClientImpl(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(webView), "android");
    }


    @Override
    public void initData(@Nullable Bundle bundle) {
        String title = getIntent().getStringExtra(KEY_TITLE);
        String url = getIntent().getStringExtra(KEY_URL);
        String postData = getIntent().getStringExtra(KEY_POST_DATA);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);

        // The body is the post string's bytes in the platform default charset.
        if (null == postData) {
            webView.loadUrl(url);
        } else {
            Log.d("webview:postData", postData);
            webView.postUrl(url, postData.getBytes());
        }

    }

    /**
     * Skips null, so newWebView can be passed even if it was never set.
     */
    private void releaseWebview(WebView webView) {
        if (null != webView) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void initView() {
        webContainer = (ViewGroup) findViewById(com.valleza.indin.R.id.web_container);

        webView = (WebView) findViewById(com.valleza.indin.R.id.web_view);

        initWebView(webView);
        findViewById(com.valleza.indin.R.id.btn_back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return com.valleza.indin.R.layout.activity_web_view;
    }

    @Override
    public void setTitle() {

    }

    /**
     * Reports RESULT_OK even when orderId is still null, so callers must check the extra.
     */
    private void setResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only on the first page does it end with a result.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            setResultAndFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        webContainer.removeAllViews();

        releaseWebview(webView);
        releaseWebview(newWebView);
    }
}
