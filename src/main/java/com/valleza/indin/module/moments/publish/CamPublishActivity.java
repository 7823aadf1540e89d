/*
 * Runs the screen where a user composes a moment with photos. Tapping add photo asks for camera
 * and storage permissions, and choosePicture opens the Matisse picker. onActivityResult passes the
 * picked Uris to addImageView, which adds thumbnails to ll_photo_container and records them in
 * uploadImageUris. The container's child count drives the add button's visibility. The submit
 * button goes to PublishClickListener. Once the presenter reports uploaded images,
 * onUploadPicSuccess publishes content, topicList and those images, and onPublishSuccess announces
 * the new moment on RxBus and closes the screen.
 */
package com.valleza.indin.module.moments.publish;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.model.entity.BaseBean;
import com.valleza.indin.model.entity.ImageBean;
import com.valleza.indin.widget.imageloader.Glide4Engine;
import com.valleza.indin.widget.imageloader.ImageLoader;

import app.event2.MomentPublishedEvent;
import app.event2.RxBus;
import app.util.DisplayUtils;
import app.moments.publish.CompressImagesFunction;
import app.moments.publish.CompressResultSubscriber;
import app.moments.publish.PhotoRemoveListener;
import app.moments.publish.PublishClickListener;
import app.moments.publish.PublishContract.PublishPresenterContract;
import app.moments.publish.PublishContract.PublishView;
import app.moments.publish.PublishPermissionListener;
import app.moments.publish.PublishPhotoClickListener;
import app.moments.publish.PublishPresenter;

import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CamPublishActivity extends BaseMvpActivity<PublishPresenterContract> implements PublishView, View.OnClickListener {
    /**
     * Text handed to publish. It has to be set before onUploadPicSuccess runs, or that method
     * throws NullPointerException.
     */
    public String content;
    /**
     * Grows by one Uri for each thumbnail addImageView adds, in the order the thumbnails appear.
     */
    public final ArrayList<Uri> uploadImageUris = new ArrayList();
    /**
     * Limit on the children of ll_photo_container. addImageView adds a batch only when the count
     * is below it, and the add button hides once the count equals it.
     */
    public static final int MAX_UPLOAD_COUNT = 4;
    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_GALLERY = 1;
    public final ArrayList<String> topicList = new ArrayList();
    public static final CamPublishActivity.Launcher Companion = new CamPublishActivity.Launcher();

    /**
     * Makes this activity the click handler of every given view, so their taps arrive in onClick.
     */
    private final void addClickListener(View... views) {
        View[] array = views;
        int length = views.length;

        for (int index = 0; index < length; ++index) {
            View v = array[index];
            v.setOnClickListener(this);
        }

    }

    /**
     * A null list is ignored without touching the add button. Otherwise each Uri becomes one
     * inflated item_upload_image, whose iv_upload shows the image and whose iv_delete gets a
     * removal listener.
     */
    private final void addImageView(List<? extends Uri> images) {
        if (images != null) {
            int childCount = ((LinearLayout) this.findViewById(R.id.ll_photo_container)).getChildCount();
            if (childCount < this.MAX_UPLOAD_COUNT) {
                int itemSize = images.size();
                int i = 0;

                for (int count = itemSize; i < count; ++i) {
                    final View itemView = View.inflate((Context) this, R.layout.item_upload_image, null);
                    // The 2dp right margin spaces the thumbnails in the row.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = DisplayUtils.dp2px((Context) this, 2.0F);
                    itemView.setLayoutParams(layoutParams);
                    // The tag and the listener indexes are positions within this call's list, so a
                    // second batch starts again at 0.
                    itemView.setTag(Integer.valueOf(i));
                    View uploadChild = itemView.findViewById(R.id.iv_upload);
                    ImageView uploadImgView = (ImageView) uploadChild;
                    ImageLoader.getInstance().load(images.get(i)).with((Context) this).into(uploadImgView);
                    ((LinearLayout) this.findViewById(R.id.ll_photo_container)).addView(itemView);
                    this.uploadImageUris.add(images.get(i));
                    // The Uri string gives each thumbnail a distinct transition name, unless the
                    // same Uri is added twice.
                    uploadImgView.setTransitionName(((Uri) images.get(i)).toString());
                    uploadImgView.setOnClickListener(new PublishPhotoClickListener(this, uploadImgView, i));
                    View deleteChild = itemView.findViewById(R.id.iv_delete);
                    ImageView ivDelete = (ImageView) deleteChild;
                    ivDelete.setOnClickListener(new PhotoRemoveListener(this, ivDelete, images, i));
                }
            }

            // Runs after every non-null list, even when no thumbnail was added, so the button
            // reflects the current child count.
            this.switchAddButtonStatus();
        }
    }

    /**
     * Opens Matisse for images only, with numbered selection, in-picker camera capture stored
     * through the FileProvider authority, portrait orientation and at most maxCount picks. The
     * chosen Uris come back to onActivityResult under REQUEST_CODE_GALLERY.
     */
    public final void choosePicture(int maxCount) {
        com.zhihu.matisse.Matisse.from(this).choose(MimeType.ofImage()).countable(true).capture(true).captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.valleza.indin.FileProvider")).maxSelectable(maxCount).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).thumbnailScale(0.8F).theme(R.style.photo_picker).imageEngine(new Glide4Engine()).forResult(this.REQUEST_CODE_GALLERY);
    }

    public final void compressPicsAndUpload(List<String> imagePaths) {
        // No scheduler is set, so the list is mapped through CompressImagesFunction on the calling
        // thread when subscribe runs. The single result goes to CompressResultSubscriber.
        Observable.just(imagePaths).map(new CompressImagesFunction<>(this, imagePaths)).subscribe(new CompressResultSubscriber(this));
    }

    public final void switchAddButtonStatus() {
        LinearLayout layout = (LinearLayout) this.findViewById(R.id.ll_photo_container);
        // For example, with MAX_UPLOAD_COUNT at 4, four thumbnails give GONE and three give
        // VISIBLE. The icon is reset to ic_add_pic first in both cases.
        int childCount = layout.getChildCount();
        ((ImageView) this.findViewById(R.id.iv_add_photo)).setImageResource(R.drawable.ic_add_pic);
        ImageView addPhotoView;
        // The button is hidden only when the count equals MAX_UPLOAD_COUNT.
        if (childCount == this.MAX_UPLOAD_COUNT) {
            addPhotoView = (ImageView) this.findViewById(R.id.iv_add_photo);
            addPhotoView.setVisibility(View.GONE);
        } else {
            addPhotoView = (ImageView) this.findViewById(R.id.iv_add_photo);
            addPhotoView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView() {
        super.initView();
        // The back and add-photo buttons both route their taps to onClick.
        View[] views = new View[2];
        ImageView button = (ImageView) this.findViewById(R.id.iv_back);
        views[0] = button;
        button = (ImageView) this.findViewById(R.id.iv_add_photo);
        views[1] = button;
        this.addClickListener(views);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data add nothing.
        if (requestCode == this.REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            // The picked Uris are read from the result intent and shown as thumbnails.
            List uris = com.zhihu.matisse.Matisse.obtainResult(data);
            this.addImageView(uris);
        }

    }

    @Override
    public void onClick(@Nullable View v) {
        // A null view yields a null id, which matches neither branch.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id.intValue() == R.id.iv_back) {
            this.finish();
        } else if (id != null && id.intValue() == R.id.iv_add_photo) {
            // Photos are chosen only after this permission request, and PublishPermissionListener
            // receives its outcome.
            this.requestPermission(new String[]{permission.CAMERA, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE}, new PublishPermissionListener(this));
        }

    }

    @Override
    public void onPublishSuccess(@NotNull BaseBean data) {
        String tips = this.getString(R.string.publish_tips_success);
        this.shortToast(tips);
        RxBus bus = RxBus.getInstance();
        // The event is built with this class's name as its argument.
        String name = CamPublishActivity.class.getName();
        bus.post(new MomentPublishedEvent(name));
        this.finish();
    }

    @Override
    public void onUploadPicSuccess(@NotNull ArrayList<ImageBean.VideoPicBean> uploadImages) {
        // Without a presenter, the uploaded images are dropped and nothing is published.
        PublishPresenterContract presenter = (PublishPresenterContract) this.getMPresenter();
        if (presenter != null) {
            String text = this.content;
            if (text == null) {
                throw new NullPointerException();
            }
            presenter.publish(text, this.topicList, uploadImages);
        }

    }

    @Override
    public void setListener() {
        ((TextView) this.findViewById(R.id.btn_submit)).setOnClickListener(new PublishClickListener(this));
    }

    @Override
    public void setTitle() {
        TextView title = (TextView) this.findViewById(R.id.tv_title);
        title.setText(this.getString(R.string.publish_title));
    }



    @Override
    @NotNull
    public PublishPresenterContract createPresenter() {
        return (PublishPresenterContract) (new PublishPresenter());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_publish;
    }

    /**
     * Starts the screen with a plain intent and no extras. It is reached through the static
     * Companion instance.
     */
    public static final class Launcher {
        public final void start(@NotNull Context context) {
            Intent intent = new Intent(context, CamPublishActivity.class);
            context.startActivity(intent);
        }

        public Launcher() {
        }
    }
}
