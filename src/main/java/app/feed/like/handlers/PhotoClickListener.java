/*
 * Opens the photo viewer from a row's three-image widget. All three callbacks share one
 * ShowPhotoVo held in a Ref.ObjectRef. Each writes a zero-based index into it, 0 for the first
 * image, 1 for the second and 2 for the third, and launches ShowPhotosActivity with the adapter's
 * context so the viewer opens on the tapped image.
 */
package app.feed.like.handlers;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.model.entity.LikeFeedBean;
import com.valleza.indin.model.entity.ShowPhotoVo;
import com.valleza.indin.module.show_feed.like_feed.LikeFeedAdapter;
import com.valleza.indin.module.user.view_photos.ShowPhotosActivity;
import com.valleza.indin.widget.SuperThreeImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PhotoClickListener implements SuperThreeImageView.SuperThreeOnClickListener {
   /**
    * The Ref wrapper is read at click time, so the ShowPhotoVo it holds when the tap happens is
    * the one launched, even if it was set after this listener was built.
    */
   public final Ref.ObjectRef photoRef;
   public final LikeFeedBean bean;
   public final LikeFeedAdapter adapter;
   public final BaseViewHolder itemHolder;
   public final LikeFeedBean item;

   @Override
   public void onClickOne() {
      ((ShowPhotoVo)this.photoRef.element).setPosition(0);
      // The context comes from the adapter's mContext field; the check after it throws if that is
      // null, so nothing is launched without a context.
      Context context = this.adapter.mContext;
      Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
      ShowPhotosActivity.Companion.launch(context, (ShowPhotoVo)this.photoRef.element);
   }

   @Override
   public void onClickThree() {
      ((ShowPhotoVo)this.photoRef.element).setPosition(2);
      Context context = this.adapter.mContext;
      Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
      ShowPhotosActivity.Companion.launch(context, (ShowPhotoVo)this.photoRef.element);
   }

   @Override
   public void onClickTwo() {
      ((ShowPhotoVo)this.photoRef.element).setPosition(1);
      Context context = this.adapter.mContext;
      Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
      ShowPhotosActivity.Companion.launch(context, (ShowPhotoVo)this.photoRef.element);
   }

   public PhotoClickListener(Ref.ObjectRef photoRef, LikeFeedBean bean, LikeFeedAdapter adapter, BaseViewHolder itemHolder, LikeFeedBean item) {
      this.photoRef = photoRef;
      this.bean = bean;
      this.adapter = adapter;
      this.itemHolder = itemHolder;
      this.item = item;
   }
}
