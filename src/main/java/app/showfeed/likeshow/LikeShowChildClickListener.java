/*
 * Routes taps on the child views of a like-show list row to the matching fragment or presenter
 * action, chosen by the tapped view's id. Each tap first stores the row's bean on the fragment,
 * and the branches read it back through getLikeShowBean, so dialogs and popups opened here see
 * that same bean. The like, message, more, video and voice branches act on that one bean, while
 * the picture branch opens the personal center with the user ids of every loaded row.
 */
package app.showfeed.likeshow;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.LikeShowBean;
import com.valleza.indin.model.entity.PersonalCenterVo;
import com.valleza.indin.module.show_feed.like_show.LikeShowFragment;
import com.valleza.indin.module.user.fresh_user.PersonalCenterActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LikeShowChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
   public final LikeShowFragment fragment;

   public LikeShowChildClickListener(LikeShowFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      // Remember the clicked item as the fragment's selected bean
      this.fragment.setLikeShowBean((LikeShowBean) this.fragment.getLikeShowAdapter().getData().get(position));
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      // Reads back the bean stored above; each branch that needs it throws NullPointerException if
      // the fragment returns null.
      LikeShowBean bean = this.fragment.getLikeShowBean();
      switch(view.getId()) {
      case R.id.iv_like_show:
         if (bean == null) {
            Intrinsics.throwNpe();
         }
         // isLike 0 sends a like with state 1; any other value only shows the "liked" toast, so
         // this handler never sends an unlike.
         if (bean.getIsLike() == 0) {
            LikeShowContract.Presenter presenter = this.fragment.getMPresenter();
            if (presenter != null) {
               presenter.setLikeState(bean.getId(), 1);
            }
         } else {
            LikeShowFragment likeShowFragment = this.fragment;
            String text = likeShowFragment.getResources().getString(R.string.liked);
            Intrinsics.checkExpressionValueIsNotNull(text, "resources.getString(R.string.liked)");
            likeShowFragment.shortToast(text);
         }
         break;
      case R.id.iv_message_show:
         if (bean == null) {
            Intrinsics.throwNpe();
         }
         this.fragment.sendMessage(bean);
         break;
      case R.id.iv_more_action:
         if (bean == null) {
            Intrinsics.throwNpe();
         }
         // Opens the row's popup anchored on the tapped view, for that row's user id.
         this.fragment.showPop(view, bean.getUserId());
         break;
      case R.id.iv_pic_show:
         // Builds the data for the personal center screen: the tapped position plus the user ids
         // of all rows in adapter order, so the position indexes into that list. Example: tapping
         // position 2 with rows whose user ids are 7, 9 and 4 passes position 2 and the list [7,
         // 9, 4], which points at id 4.
         PersonalCenterVo userList = new PersonalCenterVo();
         userList.setPosition(position);
         ArrayList<Long> userIds = new ArrayList<>();
         int index = 0;

         // The size is read once before the loop and each item is re-fetched from the adapter by
         // index.
         for(int size = this.fragment.getLikeShowAdapter().getData().size(); index < size; ++index) {
            Object item = this.fragment.getLikeShowAdapter().getData().get(index);
            Intrinsics.checkExpressionValueIsNotNull(item, "likeShowAdapter.data[index]");
            userIds.add(Long.valueOf(((LikeShowBean)item).getUserId()));
         }

         userList.setLongList(userIds);
         Context context = this.fragment.getContext();
         // Fragment.getContext() is null when the fragment is not attached, and this branch then
         // throws NullPointerException instead of opening the screen.
         if (context == null) {
            Intrinsics.throwNpe();
         }

         Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
         PersonalCenterActivity.start(context, userList);
         break;
      case R.id.iv_video_show:
         if (bean == null) {
            Intrinsics.throwNpe();
         }
         // The video and voice branches only show a confirmation dialog; the call request is sent
         // later from that dialog's listener.
         this.fragment.showVideoCallDialog(bean);
         break;
      case R.id.iv_voice_show:
         if (bean == null) {
            Intrinsics.throwNpe();
         }
         this.fragment.showVoiceCallDialog(bean);
         break;
      // Other child ids still replace the selected bean above but trigger no action.
      default:
         break;
      }

   }
}
