package app.chat;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cysaro.plugin.body.ui.livehot.CallingModelImpl;
import com.cysaro.plugin.body.ui.livehot.EmptyView;
import com.cysaro.plugin.body.ui.livehot.RefreshListView;
import com.valleza.indin.module.live.HallFragment;

/**
 * Shows what CallingModelImpl reports to the hall: a loaded page (STATUS_DONE) goes to the
 * adapter, a full page allows loading more; an error (STATUS_ERROR) shows the retry view while
 * the list is empty.
 */
public class HallHandler extends Handler {

    private final HallFragment fragment;

    public HallHandler(HallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        RefreshListView listView = HallFragment.getRefreshListView(fragment);
        CallingModelImpl model = HallFragment.getCallingModel(fragment);
        if (listView == null || model == null) {
            return;
        }
        listView.onRefreshComplete();
        listView.refreshFooter();
        EmptyView emptyView = HallFragment.getEmptyView(fragment);
        if (msg.what == CallingModelImpl.STATUS_DONE) {
            HallFragment.getAdapter(fragment).setItems(model.getHallItems());
            listView.setCanLoadMore(model.isLoading());
            emptyView.setNoDataType(EmptyView.TYPE_NO_DATA);
        } else {
            emptyView.setNoDataType(EmptyView.TYPE_REFRESH);
        }
        emptyView.setVisibility(model.getHallItems().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
