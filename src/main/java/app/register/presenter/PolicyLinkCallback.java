/*
 * Opens a web page for the link tapped in the registration screen's terms text. Index 0 shows the
 * terms of use and index 1 the privacy policy, each titled from a string resource, and any other
 * index does nothing.
 */
package app.register.presenter;

import android.app.Activity;

import com.valleza.indin.R;
import com.valleza.indin.module.register.CamRegisterActivity;
import com.valleza.indin.module.web.WebViewActivity;
import com.valleza.indin.widget.AutoLinkStyleTextView;

public final class PolicyLinkCallback implements AutoLinkStyleTextView.ClickCallBack {
   public final CamRegisterActivity activity;

   @Override
   public final void onClick(int which) {
      switch(which) {
      case 0:
         Activity host = this.activity;
         WebViewActivity.start(host, host.getString(R.string.terms_of_use), "http://api.service.example/app/terms.html");
         break;
      case 1:
         host = this.activity;
         WebViewActivity.start(host, host.getString(R.string.privacy_policy), "http://api.service.example/app/private.html");
      }

   }

   public PolicyLinkCallback(CamRegisterActivity activity) {
      this.activity = activity;
   }
}
