/*
 * Turns the Facebook profile JSON into a ThirdLoginBen and stores it on the activity, then asks
 * the presenter to run checkThird with the Facebook id and type 3. A null JSON only shows a
 * failure toast. Missing fields read as empty strings through optString, except the picture URL,
 * which is read through two nested objects.
 */
package app.login.multi;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.valleza.indin.model.entity.ThirdLoginBen;
import com.valleza.indin.module.login.multipe_login.MultipleLoginActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginCallback callback;

    @Override
    public void onCompleted(@Nullable JSONObject json, @Nullable GraphResponse response) {
        if (json == null) {
            this.callback.activity.shortToast("facebook sign in failed");
        } else {
            JSONObject pictureJson = json.optJSONObject("picture");
            JSONObject picData = pictureJson != null ? pictureJson.optJSONObject("data") : null;
            // If either level (picture or data) is missing, picture stays null, and String.valueOf
            // later turns that null into the text "null".
            String picture = picData != null ? picData.optString("url") : null;
            String id = json.optString("id");
            // The names are joined with no separator, so "Ana" and "Lee" give "AnaLee".
            String name = json.optString("first_name") + json.optString("last_name");
            String gender = json.optString("gender");
            // 1 = male, 0 = female, -1 = not given
            int sex = -1;
            if (Intrinsics.areEqual("male", gender)) {
                sex = 1;
            } else if (Intrinsics.areEqual("female", gender)) {
                sex = 0;
            }

            String email = json.optString("email");
            this.callback.activity.setThirdLoginBen(new ThirdLoginBen(name, id, email, String.valueOf(picture), 3, sex));
            MultipeLoginContract.Presenter presenter = this.callback.activity.getMPresenter();
            if (presenter != null) {
                presenter.checkThird(id, 3);
            }
        }

    }

    public FacebookProfileCallback(FacebookLoginCallback callback) {
        this.callback = callback;
    }
}
