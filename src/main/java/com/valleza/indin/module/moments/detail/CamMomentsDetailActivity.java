/*
 * Shows one moment in detail, with its picture, text, counts, poster info and comments, and lets
 * the viewer like it or post a comment. initData reads the moment id and self flag from the
 * launching Intent and asks the presenter to load. The presenter answers through
 * onGetDynamicDetailSuccess, which stores mData and fills the views. Every action except back is
 * ignored until mData holds a dynamic. Like and comment results come back through onZanSuccess and
 * onCommentSuccess, which update the screen locally without reloading. The Companion builds the
 * launching Intent.
 */
package com.valleza.indin.module.moments.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.model.entity.MomentsDetailBean;
import com.valleza.indin.model.entity.MyStatusBean;
import com.valleza.indin.widget.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import app.core.UserData;
import app.config2.SettingsStore;
import app.media.StatusBarHelper;
import app.moments.detail.CommentInputWatcher;
import app.moments.detail.MomentsDetailContract.MomentsDetailPresenterContract;
import app.moments.detail.MomentsDetailContract.MomentsDetailView;
import app.moments.detail.MomentsDetailPresenter;
import app.moments.detail.OpenUserVipRunnable;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts both as the presenter's view, receiving the success callbacks below, and as the single
 * click listener for back, the VIP mask, like and submit.
 */
public final class CamMomentsDetailActivity extends BaseMvpActivity<MomentsDetailPresenterContract> implements MomentsDetailView, View.OnClickListener {

    /**
     * Intent extra key for the moment id; the Companion launchers and initData must use the same
     * string.
     */
    @NotNull
    public static String KEY_DYNAMIC_ID;
    /**
     * Intent extra key for the flag that marks the moment as the viewer's own.
     */
    @NotNull
    public static String KEY_IS_MYSELF;
    public static final Companion Companion;

    /**
     * Created in initView and refilled on each detail load; onCommentSuccess also inserts into its
     * data directly.
     */
    public CommentsAdapter mAdapter;
    /**
     * Stays null until onGetDynamicDetailSuccess runs; onClick, onCommentSuccess and onZanSuccess
     * do nothing that needs the moment while it is null.
     */
    public MomentsDetailBean mData;
    /**
     * Built during construction, so it posts to the Looper of the thread that creates the
     * activity; used only for the delayed VIP screen.
     */
    public Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_moments_detail;
    }

    @NotNull
    @Override
    public MomentsDetailPresenterContract createPresenter() {
        return new MomentsDetailPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // A missing extra yields -1, which is still passed to loadDetail unchanged.
        long dynamicId = getIntent().getLongExtra(KEY_DYNAMIC_ID, -1L);
        boolean isMyself = getIntent().getBooleanExtra(KEY_IS_MYSELF, false);
        // For the viewer's own moment the whole comment area is hidden; start() never sets this
        // flag, so it defaults to false there.
        if (isMyself) {
            FrameLayout layoutComments = findViewById(R.id.layout_comments);
            Intrinsics.checkExpressionValueIsNotNull(layoutComments, "layout_comments");
            layoutComments.setVisibility(View.GONE);
        }

        MomentsDetailPresenterContract mPresenter = getMPresenter();
        // With no presenter nothing is requested and the screen stays empty.
        if (null != mPresenter)
            mPresenter.loadDetail(dynamicId);
    }

    @Override
    public void initView() {
        super.initView();

        View maskView = findViewById(R.id.mask_view);
        Intrinsics.checkExpressionValueIsNotNull(maskView, "mask_view");
        // The mask covers the comments only for non-VIP users while the VIP entrance is shown; its
        // click is handled in onClick.
        maskView.setVisibility(UserData.Companion.isVip() || SettingsStore.isHideVipEntrance() ? View.GONE : View.VISIBLE);

        mAdapter = new CommentsAdapter(R.layout.item_comments);
        RecyclerView rvComments = findViewById(R.id.rv_comments);
        Intrinsics.checkExpressionValueIsNotNull(rvComments, "rv_comments");
        // The adapter is attached first and the layout manager second, on the same view looked up
        // twice.
        rvComments.setAdapter(mAdapter);
        RecyclerView rvComments1 = findViewById(R.id.rv_comments);
        Intrinsics.checkExpressionValueIsNotNull(rvComments1, "rv_comments");
        rvComments1.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.mask_view).setOnClickListener(this);
        findViewById(R.id.btn_submit_comment).setOnClickListener(this);
        findViewById(R.id.iv_zan).setOnClickListener(this);
        EditText etComment = findViewById(R.id.et_comment);
        // The watcher receives this activity so it can react to what the user types in the comment
        // box.
        etComment.addTextChangedListener(new CommentInputWatcher(this));
    }

    @Override
    public void setTitle() {
        TextView tvTitle = findViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tv_title");
        tvTitle.setText(getString(R.string.status_detail_title));
    }

    @Override
    public void onClick(@Nullable View v) {
        // Until the detail has loaded and has a dynamic, every click except back is ignored.
        if (v != null && v.getId() == R.id.iv_back) {
            // Back is handled before the mData check so the screen can be closed even when loading
            // failed.
            finish();
            return;
        }
        if (null != mData) {
            MyStatusBean.DynamicBean dynamic = mData.getDynamic();
            if (null != dynamic) {
                Integer id = v != null ? v.getId() : null;
                if (null != id && id == R.id.iv_back) {
                    finish();
                } else if (null != id && id == R.id.mask_view) {
                    shortToast(getString(R.string.status_detail_tips_comments_limit));
                    // The tip toast shows first; 500 ms later OpenUserVipRunnable runs with this
                    // activity and the tapped mask view.
                    handler.postDelayed(new OpenUserVipRunnable(this, v), 500);
                } else if (null != id && id == R.id.iv_zan) {
                    MomentsDetailPresenterContract mPresenter = getMPresenter();
                    if (null != mPresenter)
                        mPresenter.zan(dynamic.getDynamic_id());
                } else if (null != id && id == R.id.btn_submit_comment) {
                    MomentsDetailPresenterContract mPresenter = getMPresenter();
                    if (null != mPresenter) {
                        long dynamicId = dynamic.getDynamic_id();
                        EditText etComment = findViewById(R.id.et_comment);
                        Intrinsics.checkExpressionValueIsNotNull(etComment, "et_comment");
                        // The text is sent exactly as typed, with no trimming or empty check here,
                        // together with -1 as the third argument; on success the presenter calls
                        // onCommentSuccess with the content.
                        mPresenter.comment(dynamicId, etComment.getText().toString(), -1);
                    }
                }
            }
        }
    }

    @Override
    public void onCommentSuccess(@NotNull String content, long backUserId) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        StatusBarHelper.hideSoftInput(this);

        shortToast(getString(R.string.status_detail_comments_success));
        EditText etComment = findViewById(R.id.et_comment);
        Intrinsics.checkExpressionValueIsNotNull(etComment, "et_comment");
        etComment.setText(null);
        EditText etComment1 = findViewById(R.id.et_comment);
        etComment1.clearFocus();

        MyStatusBean.DynamicBean.CommentBean bean = new MyStatusBean.DynamicBean.CommentBean();
        bean.setName(UserData.Companion.getInstance().getName());
        bean.setUser_id(UserData.Companion.getInstance().getUserId());
        bean.setHead_url(UserData.Companion.getInstance().getHeadUrl());
        bean.setContent(content);
        // The time shown is this fixed text, not a server timestamp, until the detail is loaded
        // again.
        bean.setCreate_time("a moment ago");

        if (null != this.mAdapter) {
            List<MyStatusBean.DynamicBean.CommentBean> data = this.mAdapter.getData();
            // Inserting at index 0 puts the new comment at the top; the notify below redraws the
            // list.
            if (null != data)
                data.add(0, bean);
        }

        if (null != mAdapter)
            mAdapter.notifyDataSetChanged();

        if (null != mData) {
            MyStatusBean.DynamicBean dynamic = mData.getDynamic();
            if (null != dynamic) {
                // The count is stored back into mData as well as shown, so a count of 4 becomes 5
                // both on screen and in the model.
                dynamic.setComment_no(dynamic.getComment_no() + 1);
                TextView tvCommentNo = findViewById(R.id.tv_comment_no);
                Intrinsics.checkExpressionValueIsNotNull(tvCommentNo, "tv_comment_no");
                tvCommentNo.setText(String.valueOf(dynamic.getComment_no()));
            }
        }
    }

    @Override
    public void onZanSuccess() {
        // Disables the like button so it cannot be pressed again and shows the count plus one.
        if (null != mData) {
            MyStatusBean.DynamicBean dynamic = mData.getDynamic();
            if (null != dynamic) {
                ImageView ivZan = findViewById(R.id.iv_zan);
                Intrinsics.checkExpressionValueIsNotNull(ivZan, "iv_zan");
                ivZan.setEnabled(false);
                TextView tvZanNo = findViewById(R.id.tv_zan_no);
                Intrinsics.checkExpressionValueIsNotNull(tvZanNo, "tv_zan_no");
                // Only the label changes: with zan_no 7 it shows "8" while mData still holds 7.
                tvZanNo.setText(String.valueOf(dynamic.getZan_no() + 1));
            }
        }
    }

    @Override
    public void onGetDynamicDetailSuccess(@NotNull MomentsDetailBean data) {
        Intrinsics.checkParameterIsNotNull(data, "data");

        // Stored before rendering so that onClick and the other callbacks work from this point on.
        mData = data;

        MyStatusBean.DynamicBean dynamic = data.getDynamic();
        if (null != dynamic) {
            // The picture is hidden only when img is empty and the file list is null or empty;
            // otherwise it is shown and filled according to the dynamic type.
            if (TextUtils.isEmpty(dynamic.getImg()) && (null == dynamic.getImg_file_list() || dynamic.getImg_file_list().size() <= 0)) {
                ImageView ivImage = findViewById(R.id.iv_image);
                Intrinsics.checkExpressionValueIsNotNull(ivImage, "iv_image");
                ivImage.setVisibility(View.GONE);
            } else {
                ImageView ivImage = findViewById(R.id.iv_image);
                Intrinsics.checkExpressionValueIsNotNull(ivImage, "iv_image");
                ivImage.setVisibility(View.VISIBLE);
                // Type 0 loads img and type 1 loads the first entry of the file list; any other
                // type leaves the view visible with nothing loaded.
                switch (dynamic.getDynamic_type()) {
                    case 0:
                        String imgUrl = dynamic.getImg();
                        ImageView ivImage1 = findViewById(R.id.iv_image);
                        Intrinsics.checkExpressionValueIsNotNull(ivImage1, "iv_image");
                        setImage(imgUrl, ivImage1);
                        break;
                    case 1:
                        // A type-1 moment with no files leaves the view visible and empty even
                        // when img is set.
                        if (null == dynamic.getImg_file_list() || dynamic.getImg_file_list().isEmpty())
                            break;
                        MyStatusBean.DynamicBean.ImgFileListBean lastImage = dynamic.getImg_file_list().get(0);
                        String mainImageUrl = lastImage != null ? lastImage.getImg_url() : null;
                        ImageView ivImage3 = findViewById(R.id.iv_image);
                        Intrinsics.checkExpressionValueIsNotNull(ivImage3, "iv_image");
                        setImage(mainImageUrl, ivImage3);
                        break;
                }
            }

            TextView tvContent = findViewById(R.id.tv_content);
            Intrinsics.checkExpressionValueIsNotNull(tvContent, "tv_content");
            // Same '#' stripping as the list rows, with empty or null content shown as an empty
            // string.
            tvContent.setText(TextUtils.isEmpty(dynamic.getContent()) ? "" : dynamic.getContent().replace("#", ""));
            TextView tvZanNo = findViewById(R.id.tv_zan_no);
            Intrinsics.checkExpressionValueIsNotNull(tvZanNo, "tv_zan_no");
            tvZanNo.setText(String.valueOf(dynamic.getZan_no()));
            TextView tvCommentNo = findViewById(R.id.tv_comment_no);
            Intrinsics.checkExpressionValueIsNotNull(tvCommentNo, "tv_comment_no");
            tvCommentNo.setText(String.valueOf(dynamic.getComment_no()));
            TextView tvTime = findViewById(R.id.tv_time);
            Intrinsics.checkExpressionValueIsNotNull(tvTime, "tv_time");
            tvTime.setText(dynamic.getCreate_time());
            ImageView ivZan = findViewById(R.id.iv_zan);
            Intrinsics.checkExpressionValueIsNotNull(ivZan, "iv_zan");
            // The like button is enabled only while the viewer has not liked this moment.
            ivZan.setEnabled(!dynamic.isIs_zan());

            if (null != mAdapter) {
                List<MyStatusBean.DynamicBean.CommentBean> comments = dynamic.getComments();
                // The Kotlin check throws if the comment list is null, so the server must always
                // send a list, even an empty one.
                Intrinsics.checkExpressionValueIsNotNull(comments, "it.comments");
                mAdapter.refresh(comments);
            }

            MyStatusBean.DynamicBean.UserBean user = dynamic.getUser();
            if (null != user) {
                String headerUrl = user.getHead_url();
                CircleImageView civHeader = findViewById(R.id.civ_header);
                Intrinsics.checkExpressionValueIsNotNull(civHeader, "civ_header");
                setImage(headerUrl, civHeader);
                TextView tvUserName = findViewById(R.id.tv_user_name);
                Intrinsics.checkExpressionValueIsNotNull(tvUserName, "tv_user_name");
                tvUserName.setText(user.getName());

                TextView tvAge = findViewById(R.id.tv_age);
                Intrinsics.checkExpressionValueIsNotNull(tvAge, "tv_age");
                tvAge.setText(String.valueOf(user.getAge()));
                // A sex value of 1 uses the male badge and icon; every other value uses the female
                // ones.
                if (user.getSex() == 1) {
                    LinearLayout layoutSex = findViewById(R.id.layout_sex);
                    layoutSex.setBackgroundResource(R.drawable.x_yh_icon_sex_man_b);
                    ImageView imageView = findViewById(R.id.iv_sex_Img);
                    imageView.setImageResource(R.drawable.icon_sex_man);
                } else {
                    LinearLayout layoutSex = findViewById(R.id.layout_sex);
                    layoutSex.setBackgroundResource(R.drawable.x_yh_icon_sex_woman_b);
                    ImageView imageView = findViewById(R.id.iv_sex_Img);
                    imageView.setImageResource(R.drawable.icon_sex_woman);
                }

                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                Object[] objects = new Object[]{user.getDistance() / 1000};
                // The distance is divided by 1000 and printed with two decimals in the default
                // locale, so 1534.0 shows as "1.53" before "km" is appended.
                String format = String.format("%.2f", Arrays.copyOf(objects, objects.length));
                Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                TextView tvDistance = findViewById(R.id.tv_distance);
                Intrinsics.checkExpressionValueIsNotNull(tvDistance, "tv_distance");
                tvDistance.setText(format + "km");
            }
        }
    }

    private final void setImage(String url, ImageView imageView) {
        // Loads the URL into the view through the shared loader, bound to this activity.
        ImageLoader.getInstance().load(url).with(this).into(imageView);
    }

    static {
        // Sets the extra keys and creates the Companion when the class loads, before any launcher
        // can use them.
        KEY_DYNAMIC_ID = "dynamic_id";
        KEY_IS_MYSELF = "is_my_self";
        Companion = new Companion();
        KEY_DYNAMIC_ID = "dynamic_id";
        KEY_IS_MYSELF = "is_my_self";
    }

    public static final class Companion {
        /**
         * Launches the detail screen with both the moment id and the self flag; passing true hides
         * the comment area.
         */
        public final void startWithSelfFlag(@NotNull Context context, long dynamicId, boolean isMyself) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, CamMomentsDetailActivity.class);
            intent.putExtra(KEY_DYNAMIC_ID, dynamicId);
            intent.putExtra(KEY_IS_MYSELF, isMyself);
            context.startActivity(intent);
        }

        /**
         * Launches with only the moment id, so initData reads the self flag as false and shows
         * comments.
         */
        public final void start(@NotNull Context context, long dynamicId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, CamMomentsDetailActivity.class);
            intent.putExtra(KEY_DYNAMIC_ID, dynamicId);
            context.startActivity(intent);
        }

        public Companion() {
        }
    }
}
