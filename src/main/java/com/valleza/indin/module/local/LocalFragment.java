/*
 * Shows nearby people in a two-column pull-to-refresh grid backed by LocalAdapter, acting as the
 * view in a presenter contract. initView builds the list. setListener then attaches refresh,
 * load-more and click listeners from app.local, which reach back into the fragment through the
 * static accessors at the bottom. The LocalView callbacks deliver a fresh page (showPersons),
 * further pages (appendPersons), an empty result (showEmptyView) or a successful greeting
 * (showSayHello). Greeting state lives in the adapter's items and is redrawn with
 * notifyItemChanged. setListener dereferences mAdapter, so it depends on initView having run
 * first.
 */
package com.valleza.indin.module.local;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valleza.indin.R;
import com.valleza.indin.base.BaseFragment;
import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.LocalPersonBean;
import com.valleza.indin.model.entity.SayHelloBean;
import com.valleza.indin.module.voice.SingleVoiceActivity;
import com.valleza.indin.third.im.policy.IMPolicy;
import com.valleza.indin.third.voice.SingleVoiceInfo;
import com.valleza.indin.widget.CustomLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.core.UserData;
import app.event2.RxBus;
import app.event2.UserIdEvent;
import app.local.LocalContract;
import app.local.LocalPresenterImpl;
import app.local.LocalRefreshListener;
import app.local.LoadMoreListener;
import app.local.ItemChildClickListener;
import app.local.ItemClickListener;
import app.local.VoiceConfirmListener;
import app.local.RechargeConfirmListener;
import app.signal.VoiceTalkPrefs;
import app.util.DisplayUtils;
import app.media.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class LocalFragment extends BaseFragment<LocalContract.LocalPresenter> implements LocalContract.LocalView {
    /**
     * Null until initView runs; every other method assumes it is set.
     */
    public LocalAdapter mAdapter;
    /**
     * Replaced by each showPersons and appendPersons call; showEmptyView leaves the previous value
     * in place.
     */
    public LocalPersonBean mData;



    public void callUser(@NotNull SingleVoiceInfo voiceInfo, @NotNull CallUserInfo callUserInfo) {

        SingleVoiceActivity.Companion.start(this.getMContext(), voiceInfo, callUserInfo, 0);
        return;
    }

    public void initView() {
        super.initView();
        this.mAdapter = new LocalAdapter(R.layout.item_local);
        RecyclerView rvLocal = (RecyclerView)this.getView().findViewById(R.id.rvLocal);
        LocalAdapter adapter = this.mAdapter;

        rvLocal.setAdapter(adapter);
        rvLocal = (RecyclerView)this.getView().findViewById(R.id.rvLocal);
        // Two spans per row; the item decoration's parity check depends on this span count.
        rvLocal.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        rvLocal = (RecyclerView)this.getView().findViewById(R.id.rvLocal);
        RecyclerView.ItemAnimator itemAnimator = rvLocal.getItemAnimator();
        if(itemAnimator != null) {
            // A zero change duration makes notifyItemChanged, used after greetings, redraw a cell
            // without the default cross-fade.
            itemAnimator.setChangeDuration(0L);
        }
        {
            ((RecyclerView) getView().findViewById(R.id.rvLocal)).addItemDecoration(new RecyclerView.ItemDecoration() {
               // Two-column spacing: wide outer margins, narrow gap between the columns.
               public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                   // Each item takes one span, so parity gives the column. Position 3 gives column
                   // 1: left 2.5dp, right 16dp. RecyclerView.NO_POSITION (-1) gives -1 % 2 = -1,
                   // which matches neither case, so left and right keep their incoming values.
                   int position = parent.getChildLayoutPosition(view);
                   switch (position % 2) {
                       case 0:
                           outRect.left = DisplayUtils.dp2px(getContext(), 16);
                           outRect.right = DisplayUtils.dp2px(getContext(), 2.5f);
                           break;
                       case 1:
                           outRect.left = DisplayUtils.dp2px(getContext(), 2.5f);
                           outRect.right = DisplayUtils.dp2px(getContext(), 16);
                           break;
                   }
                   outRect.bottom = DisplayUtils.dp2px(getContext(), 5);
                   // Only the first row gets a top inset; the rows below get their gap from the
                   // 5dp bottom inset of the row above.
                   if (position == 0 || position == 1)
                       outRect.top = DisplayUtils.dp2px(getContext(), 5);

               }
           });
        }
        BaseQuickAdapter quickAdapter = this.mAdapter;

        // Binds the adapter to this RecyclerView, which the library's load-more handling and view
        // lookups rely on.
        quickAdapter.bindToRecyclerView((RecyclerView)this.getView().findViewById(R.id.rvLocal));
        quickAdapter = this.mAdapter;

        quickAdapter.setLoadMoreView(new CustomLoadMoreView());
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout)this.getView().findViewById(R.id.refreshLayout);
        // The refresh layout's own load-more is turned off; paging runs through the adapter's
        // load-more listener set in setListener.
        refreshLayout.setEnableLoadMore(false);
        return;
    }

    /**
     * Retrying after a failed load is just a full refresh from the first page.
     */
    public void onClickLoadFailedView() {
        this.refresh();
        return;
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebinds every cell when the fragment is shown again, because convert reads VIP and voice
        // state globally and that state may have changed while hidden.
        if(!hidden) {
            RecyclerView.Adapter adapter = (RecyclerView.Adapter)this.mAdapter;

            adapter.notifyDataSetChanged();
        }

        return;
    }

    /**
     * Marks the first item whose user id matches as greeted and redraws only that cell; if no item
     * matches, nothing changes. A match on the third item gives index 2. Only item fields change,
     * so iterating the live list is not disturbed.
     */
    public void onReceiveSayHelloEvent(long userId) {
        BaseQuickAdapter adapter = this.mAdapter;

        int index = 0;
        Iterator iterator = adapter.getData().iterator();

        while(true) {
            while(iterator.hasNext()) {
                LocalPersonBean.PersonsBean item = (LocalPersonBean.PersonsBean)iterator.next();
                if(userId != item.getUser_id()) {
                    ++index;
                } else {
                    adapter = this.mAdapter;

                    LocalPersonBean.PersonsBean itemYouJump = (LocalPersonBean.PersonsBean)adapter.getData().get(index);
                    itemYouJump.setHello_status(1);
                    RecyclerView.Adapter changedAdapter = this.mAdapter;

                    changedAdapter.notifyItemChanged(index);
                    break;
                }
            }

            return;
        }
    }

    public void refresh() {
        LocalContract.LocalPresenter presenterOf = this.getMPresenter();
        // With no presenter attached, the refresh request is dropped silently.
        if(presenterOf != null) {
            presenterOf.refresh();
        }

        return;
    }

    public void setListener() {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout)this.getView().findViewById(R.id.refreshLayout);
        // Each listener receives the fragment itself and reads its adapter, data and dialog method
        // through the static accessors.
        refreshLayout.setOnRefreshListener(new LocalRefreshListener(this));

        BaseQuickAdapter adapter = this.mAdapter;

        adapter.setOnLoadMoreListener(new LoadMoreListener(this), (RecyclerView)this.getView().findViewById(R.id.rvLocal));

        adapter = this.mAdapter;

        adapter.setOnItemChildClickListener(new ItemChildClickListener(this));
        adapter = this.mAdapter;

        adapter.setOnItemClickListener(new ItemClickListener(this));
        return;
    }

    public void setTitle() {
        TextView tvTitle = (TextView)this.getView().findViewById(R.id.tv_title);
        tvTitle.setText((CharSequence)this.getString(R.string.module_local));
        return;
    }

    public void showEmptyView() {
        // Clearing the adapter empties the grid, and finishRefresh stops the pull-to-refresh
        // spinner that started this load.
        this.setNoDataView(true);
        mAdapter.refresh(new ArrayList<LocalPersonBean.PersonsBean>());
        ((SmartRefreshLayout)this.getView().findViewById(R.id.refreshLayout)).finishRefresh();
        return;
    }

    @Override
    public void appendPersons(@NotNull LocalPersonBean data) {
        mData = data;
        BaseQuickAdapter adapter = this.mAdapter;

        // New persons are added after the current ones. Both the refresh layout's and the
        // adapter's load-more states are ended, so another page can be requested.
        adapter.addData(data.getPersons());
        ((SmartRefreshLayout)this.getView().findViewById(R.id.refreshLayout)).finishLoadMore();

        adapter = this.mAdapter;

        adapter.loadMoreComplete();
        return;
    }

    @Override
    public void showPersons(@NotNull LocalPersonBean data) {
        this.setNoDataView(false);
        mData = data;
        LocalAdapter localAdapter = mAdapter;

        // Replaces rather than appends; disableLoadMoreIfNotFullPage then turns load-more off when
        // the first page does not fill the screen.
        localAdapter.refresh(data.getPersons());
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout)this.getView().findViewById(R.id.refreshLayout);
        refreshLayout.finishRefresh();

        BaseQuickAdapter adapter = this.mAdapter;

        adapter.disableLoadMoreIfNotFullPage();
        return;
    }

    @Override
    @NotNull
    public LocalContract.LocalPresenter createPresenter() {
        return new LocalPresenterImpl();
    }

    private void showVoiceCallDialog(LocalPersonBean.PersonsBean personBean) {
        // Offer the voice call only when the user has enough coins, otherwise offer a recharge.
        if (UserData.Companion.getInstance().getFcoin() >= VoiceTalkPrefs.getPayFcoin()) {
            DialogUtils.showVoiceCallConfirmDialog(getChildFragmentManager(), new VoiceConfirmListener(this, personBean));
        } else {
            DialogUtils.showRechargeDialog(getChildFragmentManager(), new RechargeConfirmListener(this));
        }
    }

    @Override
    public void showSayHello(int position, @NotNull SayHelloBean data) {
        String message = this.getString(R.string.social_action_say_hello_success);
        this.shortToast(message);
        BaseQuickAdapter adapter = this.mAdapter;

        LocalPersonBean.PersonsBean itemYouJump = (LocalPersonBean.PersonsBean)adapter.getData().get(position);
        itemYouJump.setHello_status(1);
        RecyclerView.Adapter changedAdapter = this.mAdapter;

        changedAdapter.notifyItemChanged(position);
        IMPolicy.Companion policy = IMPolicy.Companion;
        BaseQuickAdapter dataAdapter = this.mAdapter;

        policy.sendGreetPolicyMsg(String.valueOf(((LocalPersonBean.PersonsBean)dataAdapter.getData().get(position)).getUser_id()), data);
        UserIdEvent event = new UserIdEvent(LocalFragment.class.getName());
        dataAdapter = this.mAdapter;

        event.setUserId(((LocalPersonBean.PersonsBean)dataAdapter.getData().get(position)).getUser_id());
        RxBus.getInstance().post(event);
        return;
    }

    public int getLayoutId() {
        return R.layout.fragment_local;
    }

    // Static accessors for the listeners in app.local
    public static LocalAdapter getMAdapter(LocalFragment fragment) {
        return fragment.mAdapter;
    }

    public static LocalPersonBean getMData(LocalFragment fragment) {
        return fragment.mData;
    }

    /**
     * Gives the app.local listeners a way to call the private dialog method.
     */
    public static void invokeShowVoiceCallDialog(LocalFragment fragment, LocalPersonBean.PersonsBean personBean) {
        fragment.showVoiceCallDialog(personBean);
    }
}
