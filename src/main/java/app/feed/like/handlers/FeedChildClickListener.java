/*
 * Routes taps on the child views of a liked-feed row to the fragment that owns the list. The row's
 * bean is read from the fragment's adapter by position, then the tapped view's id picks the
 * action. The avatar opens the personal center with the user ids of all rows and the tapped index.
 * The more button asks the fragment for a popup about that row's user, the phone button asks it
 * for a voice-call dialog, and other ids do nothing.
 */
package app.feed.like.handlers;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.LikeFeedBean;
import com.valleza.indin.model.entity.PersonalCenterVo;
import com.valleza.indin.module.show_feed.like_feed.LikeFeedFragment;
import com.valleza.indin.module.user.fresh_user.PersonalCenterActivity;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class FeedChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
   public final LikeFeedFragment fragment;

   @Override
   public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      LikeFeedBean likeFeedBean = (LikeFeedBean)this.fragment.getLikeFeedAdapter().getData().get(position);
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      switch(view.getId()) {
      case R.id.iv_head_feed:
         PersonalCenterVo personalCenterVo = new PersonalCenterVo();
         personalCenterVo.setPosition(position);
         // The ids follow the adapter's order, so the stored position indexes the tapped user in
         // them; with three rows and a tap on the second, position 1 picks the second id.
         ArrayList<Long> userIds = new ArrayList<>();
         Collection data = this.fragment.getLikeFeedAdapter().getData();
         Intrinsics.checkExpressionValueIsNotNull(data, "likeFeedAdapter.data");
         int count = data.size();
         for (int index = 0; index < count; ++index) {
            Object temp = this.fragment.getLikeFeedAdapter().getData().get(index);
            Intrinsics.checkExpressionValueIsNotNull(temp, "likeFeedAdapter.data[index]");
            userIds.add(Long.valueOf(((LikeFeedBean) temp).getUserId()));
         }

         personalCenterVo.setLongList(userIds);
         Context context = this.fragment.getContext();
         // A fragment with no context throws here rather than starting the activity.
         if (context == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
         PersonalCenterActivity.start(context, personalCenterVo);
         break;
      case R.id.iv_more_action:
         if (likeFeedBean == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         this.fragment.showPop(view, likeFeedBean.getUserId());
         break;
      case R.id.iv_phone_feed:
         Intrinsics.checkExpressionValueIsNotNull(likeFeedBean, "likeFeedBean");
         this.fragment.showVoiceCallDialog(likeFeedBean);
      }

   }

   public FeedChildClickListener(LikeFeedFragment fragment) {
      this.fragment = fragment;
   }
}
