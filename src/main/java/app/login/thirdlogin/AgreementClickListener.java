/*
 * Opens the terms-of-use or privacy-policy web page when one of the linked phrases in the login
 * agreement text is tapped, using the owning ThirdLoginActivity both as the launch context and as
 * the source of the page title.
 */
package app.login.thirdlogin;

import com.valleza.indin.R;
import com.valleza.indin.module.login.third_login.ThirdLoginActivity;
import com.valleza.indin.module.web.WebViewActivity;
import com.valleza.indin.widget.AutoLinkStyleTextView;

/**
 * 描述: 点击一些文字的监听器
 */
public final class AgreementClickListener implements AutoLinkStyleTextView.ClickCallBack {
    public final ThirdLoginActivity activity;

    /**
     * Position is the index of the tapped link within the text: 0 opens terms of use, 1 opens the
     * privacy policy, and any other index does nothing.
     */
    @Override public final void onClick(int position) {
        switch (position) {
            case 0:
                WebViewActivity.start(activity, activity.getString(R.string.terms_of_use), "http://api.videochat.example/app/terms.html");
                break;
            case 1:
                WebViewActivity.start(activity, activity.getString(R.string.privacy_policy), "http://api.videochat.example/app/private.html");
                break;
            default:
                break;
        }
    }

    public AgreementClickListener(ThirdLoginActivity activity) {
        this.activity = activity;
    }
}
