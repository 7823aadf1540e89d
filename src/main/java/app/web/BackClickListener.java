/*
 * Click listener that forwards a tap to the held WebViewActivity's onBackPressed, so the clicked
 * view acts like the back key.
 */
package app.web;

import android.view.View;

import com.valleza.indin.module.web.WebViewActivity;

public class BackClickListener implements View.OnClickListener {
    private final WebViewActivity webViewActivity;

    public BackClickListener(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onClick(View v) {
       webViewActivity.onBackPressed();
    }
}
