/*
 * Runs phone sign-in in steps that must come in order. tv_send_code asks Firebase to send a code
 * to the typed number, and the verification id stored through setVerificationId is combined with
 * the typed code into a credential. The Firebase sign-in result goes to a SignInCompleteListener
 * built with this activity. setUser, given the signed-in Firebase user, builds the account profile
 * and asks the presenter whether the server knows the uid; checkThirdSuccess then either signs in
 * or hands the profile to ThirdLoginActivity.
 */
package com.valleza.indin.module.login.phone_login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.valleza.indin.R;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.model.entity.LoginBean;
import com.valleza.indin.model.entity.ThirdLoginBen;
import com.valleza.indin.module.login.third_login.ThirdLoginActivity;
import com.valleza.indin.module.main.MainActivity;

import java.util.concurrent.TimeUnit;

import app.config2.ConfigRepository;
import app.core.LoginStateManager;
import app.login.multi.MultipeLoginContract;
import app.login.multi.MultipleLoginPresenter;
import app.login.phone.PhoneVerificationCallback;
import app.login.phone.SignInCompleteListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Phone sign-in over Firebase Auth: a code is sent to the number, the typed code is checked against
 * the verification it was sent for, and the signed-in Firebase user is a third-party account of
 * this app, like a Facebook one: known accounts sign in, new ones complete their profile.
 */
public final class PhoneLoginActivity extends BaseMvpActivity<MultipeLoginContract.Presenter>
        implements MultipeLoginContract.View, View.OnClickListener {
    public static final PhoneLoginActivity.Companion Companion = new PhoneLoginActivity.Companion();
    /** ThirdLoginBen type of a phone account (a Facebook one is 3) */
    public static final int TYPE_PHONE = 2;

    /**
     * Firebase phone verification callbacks built with this activity, created once with the screen
     * and reused for every code request.
     */
    private final PhoneVerificationCallback callbacks = new PhoneVerificationCallback(this);
    /**
     * Stays null until setVerificationId runs, which blocks login taps made before a code was
     * requested.
     */
    private String verificationId;
    private ThirdLoginBen thirdLoginBen;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @NotNull
    @Override
    public MultipeLoginContract.Presenter createPresenter() {
        return new MultipleLoginPresenter();
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_send_code).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    public void onClick(@Nullable View v) {
        // A null view maps to -1, which matches no button, so the tap is ignored.
        int id = v != null ? v.getId() : -1;
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_send_code) {
            String phone = ((EditText) findViewById(R.id.et_phone)).getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                shortToast(getString(R.string.activity_login_enter_phone));
            } else {
                // The number goes to Firebase as typed, only trimmed. The 60-second timeout bounds
                // the verification, and the activity argument ties the callbacks to this screen.
                PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 60L, TimeUnit.SECONDS, this, callbacks);
            }
        } else if (id == R.id.tv_login) {
            String code = ((EditText) findViewById(R.id.et_code)).getText().toString().trim();
            // Checked before the code, so a user who has not requested a code is told to get one
            // first even if a code is typed. For example, an empty code with a null id shows the
            // get-code-first toast.
            if (verificationId == null) {
                shortToast(getString(R.string.phone_login_get_code_first));
            } else if (TextUtils.isEmpty(code)) {
                shortToast(getString(R.string.phone_bind_tips_verify_code_not_null));
            } else {
                signInWithPhoneAuthCredential(PhoneAuthProvider.getCredential(verificationId, code));
            }
        }
    }

    /** The verification the typed code is checked against. */
    public void setVerificationId(@NotNull String verificationId) {
        this.verificationId = verificationId;
    }

    public void signInWithPhoneAuthCredential(@NotNull PhoneAuthCredential credential) {
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(this, new SignInCompleteListener(this));
    }

    /** Firebase signed the number in: asks the server whether this account is known. */
    public void setUser(@NotNull FirebaseUser user) {
        // The name is the phone number, the id is the Firebase uid, email and photo are empty, and
        // sex is -1. This profile is what ThirdLoginActivity receives if the account is new.
        thirdLoginBen = new ThirdLoginBen(user.getPhoneNumber(), user.getUid(), "", "", TYPE_PHONE, -1);
        MultipeLoginContract.Presenter presenter = getMPresenter();
        if (presenter != null) {
            // The uid, not the phone number, identifies the account to the server, together with
            // type 2.
            presenter.checkThird(user.getUid(), TYPE_PHONE);
        }
    }

    @Override
    public void checkThirdSuccess(@Nullable LoginBean checkData) {
        // A non-empty token means a known account, and sign-in finishes here. Otherwise this
        // screen finishes after starting ThirdLoginActivity, so going back does not return to
        // phone entry.
        if (checkData != null && !TextUtils.isEmpty(checkData.getToken())) {
            thirdLoginSuccess(checkData);
        } else {
            ThirdLoginActivity.Companion.start(this, thirdLoginBen);
            finish();
        }
    }

    @Override
    public void thirdLoginSuccess(@NotNull LoginBean thirdData) {
        // Same order as the Facebook path: main screen, stored session, finish, then a refresh of
        // the user's data.
        MainActivity.Companion.start(this);
        LoginStateManager.onLoginSuccess(thirdData);
        finish();
        ConfigRepository.Companion.getInstance().fetchMyData();
    }

    public static final class Companion {
        public final void start(@NotNull Context context) {
            context.startActivity(new Intent(context, PhoneLoginActivity.class));
        }
    }
}
