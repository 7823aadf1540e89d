/*
 * Handles the outcome of a Facebook login. On success it uses the returned access token to request
 * the user's own profile from the Graph API asynchronously. The answer goes to a
 * FacebookProfileCallback, which keeps this object so it can reach the activity. An error is shown
 * as a toast, and a cancel does nothing.
 */
package app.login.multi;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.valleza.indin.module.login.multipe_login.MultipleLoginActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final MultipleLoginActivity activity;

    @Override
    public void onSuccess(@NotNull LoginResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), new FacebookProfileCallback(this));
        Bundle parameters = new Bundle();
        // Only these fields are requested, so FacebookProfileCallback can read no others from the
        // response.
        parameters.putString("fields", "id,first_name,last_name,gender,picture,email");
        Intrinsics.checkExpressionValueIsNotNull(request, "request");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(@Nullable FacebookException error) {
        this.activity.shortToast(String.valueOf(error));
    }

    public FacebookLoginCallback(MultipleLoginActivity activity) {
        this.activity = activity;
    }
}
