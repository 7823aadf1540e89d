/*
 * Shows another user's profile page: initData reads the user id, the isFromLive flag and the city
 * from the intent's "data" bundle, then getData fills userInfo and bindUserInfo writes it into the
 * header, detail rows, album strip and video grid. Both models are built with the same uiHandler,
 * and getData binds whatever loadUserInfo returns before it asks the model for a network fetch.
 * onCreate has to run initView before initData, because initData uses bottomButton, and it has to
 * build the models before initData, because getData calls userInfoModel. The static helpers at the
 * end expose fields and private steps, so code holding an instance can store a new profile and
 * bind it again.
 */
package com.cysaro.plugin.body.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaro.host.utils.ImageData;
import com.cysaro.host.utils.entity.HotBean;
import com.cysaro.plugin.R;
import com.cysaro.plugin.body.model.user.UserInfoModelImpl;
import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;
import com.cysaro.plugin.body.ui.BaseActivity;
import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import image.fresco.ImageLoaderHolder;
import app.util.ConfigUtils;
import app.util.CommonUtils;
import app.util.DisplayUtils;
import app.util.ToastUtil;
import app.host.comm.TimedGate;
import app.host.comm.PluginUserProfile;
import app.manager.VideoManager;
import app.userinfo.UserInfoListener;
import app.util2.LabelResolver;
import app.util2.StringUtils;
import plugin.mine.UserSpaceHandler;
import plugin.mine.VideoAdapter;
import lib.live.plugin.body.permission.PermissionChecker;
import lib.live.plugin.body.permission.PermissionHandler;

import java.util.ArrayList;

/**
 * 个人空间页
 */
public class UserSpaceActivity extends BaseActivity implements View.OnClickListener {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_FRIEND = 2;

    public ImageView bottomButton;

    /**
     * Read from the intent in initData and passed to every model call on this page.
     */
    public String mUserId = null;
    /**
     * Replaced by getData and by setUserInfo, and read by every bind step and click handler
     * without a null check, so it must be set before any of them runs.
     */
    public PluginUserProfile userInfo = null;
    public UserInfoListener userInfoModel = null;
    public OneToOneVideoImpl videoModel = null;
    public boolean isFromLive = false;
    /**
     * Only read and written through the static getHotBean and setHotBean helpers.
     */
    public HotBean hotBean = null;
    public boolean resumeFlag = false;

    public PermissionChecker permissionChecker = null;
    public PermissionHandler permissionHandler = null;

    /**
     * Created in initData and consulted on each bottom-button click before a video chat is
     * launched.
     */
    public TimedGate chatGuard = null;
    /**
     * 所在城市
     */
    public String mCity = "";

    public VideoAdapter videoAdapter = null;

    /**
     * Built at field initialisation with this instance, then handed to both models in onCreate.
     */
    public Handler uiHandler = new UserSpaceHandler(this);

    // 基本资料区
    public SimpleDraweeView avatarView = null;
    public TextView attentionBtn = null;
    public LinearLayout fansLayout = null;
    public TextView fansCountView = null;

    // 相册相关
    public LinearLayout albumLayout = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        VideoManager.getInstance().getHostCommUtils();

        // 获取权限
        permissionChecker = new PermissionChecker(this, getPackageName());
        // Runs before setContentView so that permissionHandler exists before onResume reads it.
        initPermission();

        setContentView(R.layout.activity_user_space);
        initView();
        // Both models share uiHandler, and both must exist before initData, because initData ends
        // in getData.
        userInfoModel = new UserInfoModelImpl(uiHandler);
        videoModel = new OneToOneVideoImpl(uiHandler);
        initData();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (resumeFlag) {
            resumeFlag = false;
        }

        // 授权回调处理
        if (permissionHandler.needsCheck && permissionChecker.hasPermissions()) {
            // Requests permissions again only while the handler still flags needsCheck and the
            // checker's hasPermissions returns true; onRequestPermissionsResult and
            // checkPermission run the same test.
            permissionHandler.requestPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The request code and the grant results are ignored; the shared check runs again in their
        // place.
        if (permissionHandler.needsCheck && permissionChecker.hasPermissions()) {
            permissionHandler.requestPermissions();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the user-info model's loading indicator and destroys the video model as the page
        // goes away.
        userInfoModel.dismissLoading();
        videoModel.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        // The "data" bundle must be present, otherwise the getString calls below fail.
        Bundle uriBundle = getIntent().getBundleExtra("data");
        chatGuard = new TimedGate();
        videoAdapter = new VideoAdapter(this);
        mUserId = uriBundle.getString("userId");
        isFromLive = uriBundle.getBoolean("isFromLive");
        // City defaults to an empty string when the bundle has none.
        mCity = uriBundle.getString("city", "");

        bottomButton.setVisibility(View.VISIBLE);
        bottomButton.setOnClickListener(view -> {
            // When scheduleIfIdle returns true, this click is dropped and nothing below runs.
            if (chatGuard.scheduleIfIdle()) return;
            // The pending token is set to this user's id and the ready state cleared before
            // VideoChatViewActivity is launched.
            VideoManager.getInstance().getHostCommUtils().setPendingToken(userInfo.getUserId());

            VideoManager.getInstance().getHostCommUtils().clearReady();

            // The call passes the avatar's original URL, the live id, the rc id and the city read
            // from the intent, so userInfo must already hold a profile.
            VideoChatViewActivity.launch(UserSpaceActivity.this, userInfo.getUserId(), userInfo.getNickName(), userInfo.getAvatar().getOriginalUrl(), userInfo.getLiveId(),
                    0, userInfo.getRcId(), mCity);
        });

        // Runs last, after the models and bottom button are ready.
        getData();
    }

    private void initView() {
        bottomButton = (ImageView) findViewById(R.id.user_space_bottom_btn);
        avatarView = (SimpleDraweeView) findViewById(R.id.user_space_thumb_sdv);
        attentionBtn = (TextView) findViewById(R.id.user_space_attention_btn);
        fansLayout = (LinearLayout) findViewById(R.id.user_space_fans_layout);
        fansCountView = (TextView) findViewById(R.id.user_space_fans_count_tv);
        albumLayout = (LinearLayout) findViewById(R.id.user_space_album_ll);
    }

    private void initListeners() {
        // The attention button's listener set here can later be removed or put back by
        // updateAttention.
        avatarView.setOnClickListener(this);
        findViewById(R.id.user_space_back_btn).setOnClickListener(this);
        attentionBtn.setOnClickListener(this);
        findViewById(R.id.user_space_profile_btn).setOnClickListener(this);
        findViewById(R.id.user_space_video_btn).setOnClickListener(this);
    }

    /**
     * 初始化权限
     */
    private void initPermission() {
        // The handler is created and initialised here, and the checker is built in onCreate.
        permissionHandler = new PermissionHandler(this);
        permissionHandler.initialize();
    }

    /**
     * 显示照相墙
     */
    private void showAlbum() {
        // Cleared first so that binding again does not stack duplicate cells.
        albumLayout.removeAllViews();
        ArrayList<ImageData> photos = userInfo.getPics();

        // 左右各15dp边距，一行4格，每格左右各2dp边距
        int singleWidth = (getResources().getDisplayMetrics().widthPixels - 2 * DisplayUtils.dp2px(this, 15) - 4 * 2 * DisplayUtils.dp2px(this, 2)) / 4;
        // dp2px(2) is the margin on each side of a cell, matching the 4 * 2 * 2dp term in the
        // width formula.
        int oneDp = DisplayUtils.dp2px(this, 2);
        // Cells are square, singleWidth per side; if dp2px returns 45 for 15dp and 6 for 2dp on a
        // 1080px screen, (1080 - 90 - 48) / 4 gives 235px after integer division.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(singleWidth, singleWidth);
        lp.setMargins(oneDp, 0, oneDp, 0);
        if (photos.size() > 0) {
            // Shows at most four photos; with nine, only indexes 0 to 3 get cells.
            int count = Math.min(photos.size(), 4);
            for (int i = 0; i < count; i++) {
                View cell = LayoutInflater.from(this).inflate(R.layout.layout_item_album, null);
                cell.setLayoutParams(lp);
                cell.findViewById(R.id.item_album_add).setVisibility(View.GONE);
                cell.findViewById(R.id.item_album_add).setVisibility(View.GONE);
                cell.findViewById(R.id.item_album_del).setVisibility(View.GONE);
                cell.findViewById(R.id.item_album_pic).setVisibility(View.VISIBLE);
                ImageLoaderHolder.getInstance().displayImage(cell.findViewById(R.id.item_album_pic), photos.get(i).getOriginalUrl());
                final int index = i;
                // Each cell opens the full photo URL list at its own position, so tapping the
                // third cell starts at index 2.
                cell.setOnClickListener(v -> PhotoDetailActivity.startWithList(UserSpaceActivity.this, StringUtils.extractUrls(photos), index));
                albumLayout.addView(cell);
            }
        } else {
            // With no photos, a centred grey "no photo" text takes the strip's place.
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp1.gravity = Gravity.CENTER;
            tv.setLayoutParams(lp1);
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setText(getResources().getString(R.string.not_photo));
            tv.setTextSize(10.0f);
            albumLayout.addView(tv);
        }
    }

    private void showVideos() {
        // The shared adapter gets the video list, and the grid's height is fixed only after
        // setAdapter, because adjustGridHeight reads it back from the grid.
        ArrayList<ImageData> videos = userInfo.getVideos();
        videoAdapter.setImages(videos);
        GridView gridView = (GridView) findViewById(R.id.user_space_video_layout);
        gridView.setColumnWidth(DisplayUtils.dp2px(UserSpaceActivity.this, 113));
        gridView.setHorizontalSpacing(DisplayUtils.dp2px(UserSpaceActivity.this, 5));
        gridView.setVerticalSpacing(DisplayUtils.dp2px(UserSpaceActivity.this, 5));
        gridView.setAdapter(videoAdapter);
        adjustGridHeight(gridView, DisplayUtils.dp2px(UserSpaceActivity.this, 5));
    }

    /**
     * 设置界面显示用户信息
     */
    private void bindUserInfo() {
        // With an empty user id, nothing is bound, and the album and videos are not drawn either.
        if (CommonUtils.isEmpty(userInfo.getUserId()))
            return;

        // 重设头像尺寸
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) avatarView.getLayoutParams();
        // Makes the avatar a square as wide as the screen, with focus-crop scaling and a default
        // head placeholder.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = getResources().getDisplayMetrics().widthPixels;
        avatarView.setLayoutParams(lp);
        GenericDraweeHierarchy hierarchy = avatarView.getHierarchy();
        hierarchy.setPlaceholderImage(R.mipmap.default_head);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        avatarView.setHierarchy(hierarchy);
        ImageLoaderHolder.getInstance().displayImageAnimated(avatarView, userInfo.getAvatar().getUrl());

        ((TextView) findViewById(R.id.user_space_nickname_tv)).setText(userInfo.getNickName());
        ((ImageView) findViewById(R.id.user_space_age_bg)).setImageLevel(userInfo.getSex());
        // The sex value sets both the age badge's image level and, when it equals 1, the icon's
        // selected state.
        findViewById(R.id.user_space_sex_icon).setSelected(userInfo.getSex() == 1);
        ((TextView) findViewById(R.id.user_space_age_tv)).setText(userInfo.getAge() + "");
        ((TextView) findViewById(R.id.user_space_personality_tv)).setText(LabelResolver.getPersonalLabel(this, userInfo.getSex(), userInfo.getTemperament()));
        ((TextView) findViewById(R.id.user_space_sign_tv)).setText(getResources().getString(R.string.signature) + userInfo.getSign());

        ((TextView) findViewById(R.id.user_space_constellation_tv)).setText(userInfo.getConstellation());
        TextView idView = ((TextView) findViewById(R.id.user_space_id_content_tv));
        // The live id is shown when present, otherwise the user id.
        if (!CommonUtils.isEmpty(userInfo.getLiveId())) {
            idView.setText(userInfo.getLiveId());
        } else {
            idView.setText(userInfo.getUserId());
        }

        // 关注粉丝
        updateAttention();

        ((TextView) findViewById(R.id.user_space_relationship_content_tv)).setText(LabelResolver.getRelationshipLabel(this, userInfo.getEmotionalState()));

        ((TextView) findViewById(R.id.user_space_body_content_tv)).setText(getString(R.string.body_number_text, userInfo.getHeight(), userInfo.getWeight()));

        // Empty job falls back to the privacy string, and empty hobby to the "not" string.
        String tmpString;
        // 职业工作
        tmpString = (!CommonUtils.isEmpty(userInfo.getJob()) ? userInfo.getJob() : getResources().getString(R.string.privacy));
        ((TextView) findViewById(R.id.user_space_job_content_tv)).setText(tmpString);
        // 兴趣爱好
        tmpString = (!CommonUtils.isEmpty(userInfo.getHobby()) ? userInfo.getHobby() : getResources().getString(R.string.not));
        ((TextView) findViewById(R.id.user_space_hobby_content_tv)).setText(tmpString);

        // 相册墙-最多显示4张图片
        showAlbum();
        // 相册视频
        showVideos();
    }

    /**
     * Selects one tab and clears the other: text colour, underline bar and content container are
     * switched together.
     */
    private void switchTab(boolean isProfile) {
        TextView profileBtn = (TextView) findViewById(R.id.user_space_profile_btn);
        View profileBar = findViewById(R.id.user_space_profile_bar);
        TextView videoBtn = (TextView) findViewById(R.id.user_space_video_btn);
        View videoBar = findViewById(R.id.user_space_video_bar);
        View profileContainer = findViewById(R.id.user_space_profile_layout);
        View videoContainer = findViewById(R.id.user_space_video_layout);

        if (isProfile) {
            profileBtn.setSelected(true);
            profileBtn.setTextColor(Color.parseColor("#FA787A"));
            profileBar.setVisibility(View.VISIBLE);
            videoBtn.setSelected(false);
            videoBtn.setTextColor(Color.parseColor("#7D707F"));
            videoBar.setVisibility(View.GONE);

            profileContainer.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);
        } else {
            videoBtn.setSelected(true);
            videoBtn.setTextColor(Color.parseColor("#FA787A"));
            videoBar.setVisibility(View.VISIBLE);
            profileBtn.setSelected(false);
            profileBtn.setTextColor(Color.parseColor("#7D707F"));
            profileBar.setVisibility(View.GONE);

            profileContainer.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 检查权限
     */
    public void checkPermission() {
        // 授权回调处理
        if (permissionHandler.needsCheck && permissionChecker.hasPermissions()) {
            permissionHandler.requestPermissions();
        }
    }

    @Override
    public void onClick(View view) {
        // Each view is matched by id; any id not listed is ignored.
        if (view.getId() == R.id.user_space_back_btn) {
            goBack();
        } else if (view.getId() == R.id.user_space_thumb_sdv) {
            PhotoDetailActivity.startWithPhoto(UserSpaceActivity.this, userInfo.getAvatar().getUrl());
        } else if (view.getId() == R.id.user_space_attention_btn) {
            userInfoModel.updateFollow(mUserId, true);
        } else if (view.getId() == R.id.user_space_video_btn) {
            // Tapping the tab that is already selected does nothing.
            if (!findViewById(R.id.user_space_video_btn).isSelected())
                switchTab(false);
        } else if (view.getId() == R.id.user_space_profile_btn) {
            if (!findViewById(R.id.user_space_profile_btn).isSelected())
                switchTab(true);
        }
    }

    private void goBack() {
        finish();
    }

    /**
     * 请求用户信息
     */
    private void getData() {
        // 拉取用户信息
        userInfo = userInfoModel.loadUserInfo(mUserId);
        // Binds the locally loaded profile before the network check, so the page shows data even
        // offline.
        bindUserInfo();

        if (!ConfigUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, getString(R.string.plugin_aty_net_work_off));
            return;
        }

        // Asks the model to fetch the profile again; nothing is returned here, and the model holds
        // uiHandler.
        userInfoModel.getUserInfo(mUserId);
    }

    private void updateAttention() {
        // Always shows the fan count; the follow button depends on whether a live id exists.
        fansLayout.setVisibility(View.VISIBLE);
        fansCountView.setText(userInfo.getFans() + "");
        // 有直播号才显示关注
        if (!CommonUtils.isEmpty(userInfo.getLiveId())) {
            // A followed value of 1 shows the followed state and removes the click listener, so a
            // second follow cannot be sent; any other value shows "like" and attaches this
            // listener again.
            if (userInfo.getFollowed() == 1) {
                // 已关注状态为1
                attentionBtn.setSelected(true);
                attentionBtn.setText(getResources().getString(R.string.likeling));
                attentionBtn.setTextColor(Color.parseColor("#B0B0B0"));
                attentionBtn.setOnClickListener(null);
            } else {
                attentionBtn.setSelected(false);
                attentionBtn.setText(getResources().getString(R.string.like));
                attentionBtn.setTextColor(Color.parseColor("#ffffff"));
                attentionBtn.setOnClickListener(this);
            }
        } else {
            // 屏蔽关注按钮
            attentionBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the grid's height to fit every row, assuming three columns; with an empty adapter the
     * height is left unchanged.
     */
    private void adjustGridHeight(GridView gridView, int verticalSpacing) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter.isEmpty())
            return;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        // Rows round up, so 7 items give 7 % 3 = 1 and 7 / 3 + 1 = 3 rows, and 6 items give 2.
        int rows, divideRet = adapter.getCount() % 3;
        if (divideRet == 0) {
            rows = adapter.getCount() / 3;
        } else {
            rows = adapter.getCount() / 3 + 1;
        }
        // The first cell is measured unconstrained and its height used for every row; for 3 rows
        // the total is 3 * cellHeight + 2 * spacing.
        View temp = adapter.getView(0, null, gridView);
        temp.measure(0, 0);
        params.height = temp.getMeasuredHeight() * rows + (rows - 1) * verticalSpacing;
        gridView.setLayoutParams(params);
    }

    /**
     * Static helpers that give code holding an instance access to its fields and to private steps
     * such as bindUserInfo, updateAttention and getData.
     */
    public static PluginUserProfile setUserInfo(UserSpaceActivity usa, PluginUserProfile ui) {
        usa.userInfo = ui;
        return ui;
    }

    public static UserInfoListener getUserInfoModel(UserSpaceActivity usa) {
        return usa.userInfoModel;
    }

    public static void invokeBindUserInfo(UserSpaceActivity usa) {
        usa.bindUserInfo();
    }

    public static void invokeUpdateAttention(UserSpaceActivity usa) {
        usa.updateAttention();
    }

    public static HotBean getHotBean(UserSpaceActivity usa) {
        return usa.hotBean;
    }

    public static void invokeGetData(UserSpaceActivity usa) {
        usa.getData();
    }

    public static boolean isFromLiveOf(UserSpaceActivity usa) {
        return usa.isFromLive;
    }

    public static String getUserId(UserSpaceActivity usa) {
        return usa.mUserId;
    }

    public static HotBean setHotBean(UserSpaceActivity usa, HotBean hb) {
        usa.hotBean = hb;
        return hb;
    }

}
