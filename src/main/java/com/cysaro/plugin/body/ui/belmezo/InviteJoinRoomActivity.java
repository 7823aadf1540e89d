/*
 * Shows an invitation to join a broadcast room, built from the JSON string in the "message" intent
 * extra. The anchor's name and avatar come from that JSON. A positive broadcastCost swaps the
 * plain agree text for a confirm layout that shows the cost. Refusing reports the invite id
 * through BelmeZoModeImpl and closes; agreeing shows a progress dialog and asks the model to enter
 * the room, with replies going to mHandler. onNewIntent replaces the shown invite with a newly
 * delivered one.
 */
package com.cysaro.plugin.body.ui.belmezo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaro.plugin.R;
import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;
import com.cysaro.plugin.body.ui.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import app.dating.ui.InviteJoinRoomHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteJoinRoomActivity extends BaseActivity implements View.OnClickListener {
    public TextView agreeText;
    public SimpleDraweeView anchorAvatar;
    public TextView anchorName;
    /**
     * Last parsed cost. It changes only when the JSON holds a non-empty value that parses as an
     * int.
     */
    public int broadcastCost;
    public TextView costText;
    public LinearLayout confirmLayout;
    /**
     * The current invite. onClick reads the room, spectator, anchor and invite ids from it with
     * optString, which gives "" for a key that is absent.
     */
    public JSONObject inviteJson;
    public BelmeZoModeImpl model;
    public Dialog progressDialog = null;
    public Handler mHandler = new InviteJoinRoomHandler(this);

    /**
     * Exposes the handler to code outside the class.
     */
    public static Handler getHandler(InviteJoinRoomActivity activity) {
        return activity.mHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_join_room_dialog);
        // ColorDrawable(0) is fully transparent, so only the dialog layout is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initView();
    }

    private void initView() {
        String messageContent = getIntent().getStringExtra("message");
        try {
            // A malformed message, or a missing anchorNickname or anchorAvatar, throws
            // JSONException and the activity finishes.
            this.inviteJson = new JSONObject(messageContent);
            this.anchorAvatar = (SimpleDraweeView) findViewById(R.id.sdv_anchor_avatar);
            this.anchorName = (TextView) findViewById(R.id.tv_anchor_name);
            this.confirmLayout = (LinearLayout) findViewById(R.id.ll_confirm);
            this.agreeText = (TextView) findViewById(R.id.tv_room_agree);
            this.costText = (TextView) findViewById(R.id.tv_cost);
            this.confirmLayout.setOnClickListener(this);
            findViewById(R.id.tv_room_refuse).setOnClickListener(this);
            this.agreeText.setOnClickListener(this);
            // The model is created only after the JSON parses, which is why onDestroy checks it
            // for null.
            this.model = new BelmeZoModeImpl(this.mHandler);
            this.anchorName.setText(this.inviteJson.getString("anchorNickname"));
            this.anchorAvatar.setImageURI(this.inviteJson.getString("anchorAvatar"));
            // optString gives "" when the key is absent, and then both views keep their layout
            // visibility. A non-empty value that does not parse as an int also leaves them as
            // they are.
            String broadcastCostStr = this.inviteJson.optString("broadcastCost");
            if (!TextUtils.isEmpty(broadcastCostStr)) {
                this.broadcastCost = Integer.parseInt(broadcastCostStr);
                if (this.broadcastCost > 0) {
                    this.confirmLayout.setVisibility(View.VISIBLE);
                    this.agreeText.setVisibility(View.GONE);
                    this.costText.setText("(" + broadcastCostStr + "银币/分)");
                } else {
                    this.confirmLayout.setVisibility(View.GONE);
                    this.agreeText.setVisibility(View.VISIBLE);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
        }
    }

    public synchronized void showProgressDialog() {
        if (this.progressDialog == null) {
            View mView = LayoutInflater.from(this).inflate(R.layout.frame_dialog_progress, (ViewGroup) null);
            LinearLayout mLayout = (LinearLayout) mView.findViewById(R.id.dialog_view);
            ImageView img = (ImageView) mView.findViewById(R.id.img);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate);
            img.startAnimation(anim);
            this.progressDialog = new Dialog(this, R.style.myProgressDialog);
            this.progressDialog.setContentView(mLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
        }
        this.progressDialog.show();
    }

    public synchronized void dismissDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing() && !isFinishing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.model != null) {
            this.model.release();
        }
    }

    @Override
    public void onClick(View v) {
        // Refusing reports by inviteJoinRoomId and closes straight away, without the progress
        // dialog.
        if (v.getId() == R.id.tv_room_refuse) {
            this.model.showNotice(this.inviteJson.optString("inviteJoinRoomId"));
            finish();
        } else {
            // Agreeing, with or without a cost, enters the room; the handler finishes on the answer.
            showProgressDialog();
            this.model.goBroadcastRoom(this.inviteJson.optString("broadcastRoomId"),
                    this.inviteJson.optString("spectatorId"), this.inviteJson.optString("anchorId"));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String messageContent = intent.getStringExtra("message");
        try {
            JSONObject json = new JSONObject(messageContent);
            // Name and avatar are read before inviteJson is replaced. A new message missing either
            // key therefore keeps the previous invite shown and active, and unlike initView a
            // parse failure here does not finish.
            String nickname = json.getString("anchorNickname");
            String avatar = json.getString("anchorAvatar");
            this.inviteJson = json;
            this.anchorName.setText(nickname);
            this.anchorAvatar.setImageURI(avatar);
            // Same cost handling as initView. An absent or empty cost keeps the earlier layout and
            // broadcastCost.
            String broadcastCostStr = this.inviteJson.optString("broadcastCost");
            if (!TextUtils.isEmpty(broadcastCostStr)) {
                this.broadcastCost = Integer.parseInt(broadcastCostStr);
                if (this.broadcastCost > 0) {
                    this.confirmLayout.setVisibility(View.VISIBLE);
                    this.agreeText.setVisibility(View.GONE);
                    this.costText.setText("(" + broadcastCostStr + "银币/分)");
                } else {
                    this.confirmLayout.setVisibility(View.GONE);
                    this.agreeText.setVisibility(View.VISIBLE);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
