/*
 * Shows a paged, pull-to-refresh list of users, fetched through CallingModelImpl, whose results
 * are delivered through mHandler, a HallHandler holding this fragment. createContentView builds
 * the model, views, adapter and listeners, and onActivityCreated then issues the first refresh.
 * REQUEST_TYPE is static, so it is shared by every instance and records the kind of request last
 * issued, while pageIndex and filter are sent with each request. The static getters expose private
 * state to code that holds a fragment reference. Clicking a user opens their profile screen.
 */
package com.valleza.indin.module.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaro.plugin.body.ui.livehot.CallingModelImpl;
import com.cysaro.plugin.body.ui.livehot.EmptyView;
import com.cysaro.plugin.body.ui.livehot.RefreshListView;
import com.cysaro.plugin.body.ui.mine.UserSpaceActivity;
import com.valleza.indin.R;

import app.core.UserData;
import app.chat.HallHandler;
import plugin.hall.HallAdapter;
import plugin.hall.HotUser;
import app.host.comm.HostComm;
import app.host.comm.TimedGate;
import app.util.ConfigUtils;

public class HallFragment extends Fragment implements HallAdapter.OnItemClickListener {
    public static final int REQUEST_TYPE_REFRESH = 1;
    public static final int REQUEST_TYPE_INIT = 2;
    public static final int REQUEST_TYPE_PAUSE = 3;
    public static final int REQUEST_TYPE_RESUME = 4;
    public static final int REQUEST_TYPE_LOAD_MORE = 5;
    public RefreshListView refreshListView = null;
    public EmptyView              emptyView;
    /**
     * Its scheduleIfIdle result decides whether an item click navigates.
     */
    public TimedGate loginChecker  = null;
    public CallingModelImpl callingModel = null;
    public HallAdapter      mAdapter     = null;
    /**
     * Created in the field initializer, before createContentView hands it to CallingModelImpl.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new HallHandler(HallFragment.this);
    /**
     * 请求用户列表状态标示
     */
    public static int             REQUEST_TYPE = REQUEST_TYPE_REFRESH;
    /**
     * Starts at 1, is reset to 1 by every refresh path and grows by one per load-more.
     */
    public int             pageIndex    = 1;
    public String          filter       = "";

    public static CallingModelImpl getCallingModel(HallFragment hallFragment) {
        return hallFragment.callingModel;
    }

    public static int getPageIndex(HallFragment hallFragment) {
        return hallFragment.pageIndex;
    }

    public static EmptyView getEmptyView(HallFragment hallFragment) {
        return hallFragment.emptyView;
    }

    public static HallAdapter getAdapter(HallFragment hallFragment) {
        return hallFragment.mAdapter;
    }

    public static RefreshListView getRefreshListView(HallFragment hallFragment) {
        return hallFragment.refreshListView;
    }
    /**
     * Returns the value it stores; the filter is passed with every later request.
     */
    public static String setFilter(HallFragment hallFragment, String filter) {
         hallFragment.filter = filter;
        return filter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createContentView(inflater);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By now onCreateView has set refreshListView, so refresh sends its request instead of
        // doing nothing.
        refresh();
    }
    private void setListener(){
        refreshListView.setOnRefreshListener(() -> {
            REQUEST_TYPE = REQUEST_TYPE_REFRESH;
            pageIndex = 1;
            requestData(REQUEST_TYPE);
        });
        refreshListView.setOnLoadListener(() -> {
            // When offline, pageIndex is not advanced and the footer is reset after 200ms, so the
            // next load asks for the same page.
            if (ConfigUtils.isNetworkAvailable(getActivity())) {
                REQUEST_TYPE = REQUEST_TYPE_LOAD_MORE;
                pageIndex += 1;
                callingModel.showUserInfo(pageIndex,
                        filter, REQUEST_TYPE, Long.valueOf(0L));
            } else {
                mHandler.postDelayed(() -> refreshListView.refreshFooter(), 200L);
            }
        });

    }
    /**
     * 请求数据
     */
    private void requestData(int type) {
        // A request needs both a network connection and a non-empty session; TextUtils.isEmpty
        // treats null and "" alike.
        if (ConfigUtils.isNetworkAvailable(getActivity())) {
            if (!TextUtils.isEmpty(HostComm.getInstance().getSession())) {
                // Resets the page again, so requestData always fetches page 1 whatever its caller
                // set.
                pageIndex = 1;
                callingModel.showUserInfo(pageIndex, filter, type, Long.valueOf(0L));
            } else {
                Log.e("HallFragment", " session :  null");
                // Without a request, the pull spinner would never be stopped, so it is completed
                // after a 200ms delay.
                mHandler.postDelayed(() -> refreshListView.onRefreshComplete(), 200L);
            }
        } else {
            mHandler.postDelayed(() -> refreshListView.onRefreshComplete(), 200L);
        }
    }
    public void refresh() {
        if (refreshListView != null) {
            REQUEST_TYPE = REQUEST_TYPE_REFRESH;
            pageIndex = 1;
            requestData(REQUEST_TYPE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The static flag stays at PAUSE through onResume until the next refresh or load sets it
        // again.
        REQUEST_TYPE = REQUEST_TYPE_PAUSE;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private View createContentView(LayoutInflater inflater) {
        // Objects are created only if absent, so a re-created view reuses the existing gate, model
        // and adapter.
        if (loginChecker == null) {
            loginChecker = new TimedGate();
        }

        if (callingModel == null) {
            callingModel = new CallingModelImpl(mHandler);
        }

        // Inflated with a null root, so the layout's root layout params are not applied.
        View view = inflater.inflate(R.layout.video_list_layout, null);
        refreshListView = (RefreshListView) view.findViewById(R.id.plugin_fgt_refresh_lv);
        emptyView = (EmptyView) view.findViewById(R.id.plugin_fgt_no_data_layout);
        emptyView.setOnClickForEmptyView(() -> {
            REQUEST_TYPE = REQUEST_TYPE_REFRESH;
            pageIndex = 1;
            requestData(REQUEST_TYPE);
        });
        refreshListView.setCanRefresh(true);
        // Load-more starts off, though its listener is still registered in setListener.
        refreshListView.setCanLoadMore(false);
        if (mAdapter == null) {
            mAdapter = new HallAdapter(getActivity());
            mAdapter.setListener(this);
        }
        refreshListView.setAdapter(mAdapter);

        setListener();
        return view;
    }

    @Override
    public void onItemClick(int index, HotUser hotUser) {
        // Navigation happens only when scheduleIfIdle returns false; otherwise the click is
        // ignored.
        if (!loginChecker.scheduleIfIdle()) {
            Intent intent = new Intent(getActivity(), UserSpaceActivity.class);
            Bundle bundle = new Bundle();
            // The numeric user id is turned into a string by concatenation, and type 2 and
            // isFromLive false go into the same "data" bundle.
            bundle.putString("userId", "" + hotUser.getUserId());
            bundle.putInt("type", 2);
            bundle.putBoolean("isFromLive", false);
            bundle.putString("city", UserData.getInstance().getCity());
            intent.putExtra("data", bundle);
            startActivity(intent);
        }
    }
}
