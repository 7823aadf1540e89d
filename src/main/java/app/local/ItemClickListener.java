/*
 * Opens the personal page of a tapped person in the local list. It copies the user id of every row
 * into a PersonalCenterVo together with the tapped position, then starts PersonalCenterActivity
 * with that object.
 */
package app.local;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valleza.indin.model.entity.LocalPersonBean;
import com.valleza.indin.model.entity.PersonalCenterVo;
import com.valleza.indin.module.local.LocalFragment;
import com.valleza.indin.module.user.fresh_user.PersonalCenterActivity;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final LocalFragment fragment;

    public ItemClickListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PersonalCenterVo vo = new PersonalCenterVo();
        vo.setPosition(position);
        ArrayList<Long> list = new ArrayList<>();
        Collection data = (Collection)LocalFragment.getMAdapter(this.fragment).getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "mAdapter.data");
        int size = data.size();

        // Ids are added in adapter order, so position still points at the tapped user. For rows
        // with ids 7, 9 and 12, a tap on position 1 gives list [7, 9, 12] and position 1, which is
        // id 9.
        for (int index = 0; index < size; ++index) {
            Object item = LocalFragment.getMAdapter(this.fragment).getData().get(index);
            Intrinsics.checkExpressionValueIsNotNull(item, "mAdapter.data[index]");
            LocalPersonBean.PersonsBean person = (LocalPersonBean.PersonsBean)item;
            list.add(person.getUser_id());
        }

        vo.setLongList(list);
        PersonalCenterActivity.Companion launcher = PersonalCenterActivity.Companion;
        Context context = this.fragment.getContext();
        // A fragment with no context ends in a NullPointerException before anything is launched.
        if (context == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        launcher.start(context, vo);
    }
}
