/*
 * Shows one user's followers or followed users in a list that can be refreshed and paged, driven
 * by a presenter that answers through the view callbacks below. The launching intent carries a
 * page type and a user id, and initData asks the presenter for the first page only when both are
 * present. First-page results replace the adapter contents, later pages are appended, and a single
 * row's follow state can be patched in place by position. The mAdapter field is created in
 * initView and used by setListener and every callback, so initView must run before them.
 */
package com.valleza.indin.module.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.model.entity.FollowBean;
import com.valleza.indin.model.entity.FollowStatusBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.follow.ItemChildClickListener;
import app.follow.CloseClickListener;
import app.follow.FollowContract;
import app.follow.FollowPresenterImpl;
import app.follow.LoadMoreListener;
import app.follow.RefreshListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lists the followers or the followed users of one user. The presenter loads the data and hands it
 * back through the FollowContract.FollowView callbacks.
 */
public final class CamFollowActivity extends BaseMvpActivity<FollowContract.FollowPresenter> implements FollowContract.FollowView {
    /**
     * 0 means followed users and 1 means followers, matching TYPE_FOLLOW and TYPE_FANS; -1 when
     * the intent lacks the extra.
     */
    public int pageType;
    public long userId;
    public FollowAdapter mAdapter;
    /**
     * Holds the most recent response, whether it was a first page or a later page.
     */
    public FollowBean mData;
    public static final int TYPE_FOLLOW = 0;
    public static final int TYPE_FANS = 1;
    @NotNull
    public static final String KEY_TYPE = "page_type";
    @NotNull
    public static final String KEY_USER_ID = "user_id";
    public static final CamFollowActivity.Companion Companion = new CamFollowActivity.Companion();

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.pageType = this.getIntent().getIntExtra("page_type", -1);
        this.userId = this.getIntent().getLongExtra("user_id", -1L);
        // -1 marks a missing extra, so no request is made unless both the user id and the page
        // type were supplied.
        if (this.userId != -1L && this.pageType != -1) {
            FollowContract.FollowPresenter mPresenter = this.getMPresenter();
            if (mPresenter != null) {
                mPresenter.getFansOrFollow(this.userId, this.pageType);
            }
        }

    }

    @Override
    public void initView() {
        super.initView();
        this.mAdapter = new FollowAdapter(R.layout.item_fans_or_follow);
        RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.rv_follow);
        recyclerView.setAdapter(this.mAdapter);
        recyclerView = (RecyclerView)this.findViewById(R.id.rv_follow);
        // The RecyclerView is looked up again before each setup step; every lookup returns the
        // same rv_follow view.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = (RecyclerView)this.findViewById(R.id.rv_follow);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // A zero change duration makes notifyItemChanged in notifyItem redraw the row at once,
            // without a cross-fade.
            itemAnimator.setChangeDuration(0L);
        }

        this.mAdapter.bindToRecyclerView((RecyclerView)this.findViewById(R.id.rv_follow));
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout)this.findViewById(R.id.refreshLayout);
        // The refresh layout only does pull-to-refresh; paging goes through the adapter's
        // load-more listener set in setListener.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void notifyItem(int position, @NotNull FollowStatusBean data) {
        // The position is an index into the adapter's current list, so it must still be valid when
        // this callback arrives.
        FollowBean.PersonsBean person = this.mAdapter.getData().get(position);
        person.setFollow_status(data.getFollow_status());
        this.mAdapter.notifyItemChanged(position);
    }

    @Override
    public void setListener() {
        ((ImageView)this.findViewById(R.id.iv_back)).setOnClickListener(new CloseClickListener(this));
        ((SmartRefreshLayout)this.findViewById(R.id.refreshLayout)).setOnRefreshListener(new RefreshListener(this));
        this.mAdapter.setOnLoadMoreListener(new LoadMoreListener(this), (RecyclerView)this.findViewById(R.id.rv_follow));
        this.mAdapter.setOnItemChildClickListener(new ItemChildClickListener(this));
    }

    @Override
    public void setTitle() {
        // These literals match TYPE_FANS and TYPE_FOLLOW; any other page type leaves the title as
        // the layout set it.
        if (this.pageType == 1) {
            TextView titleView = (TextView)this.findViewById(R.id.tv_title);
            titleView.setText(this.getString(R.string.fans_title));
        } else if (this.pageType == 0) {
            TextView titleView = (TextView)this.findViewById(R.id.tv_title);
            titleView.setText(this.getString(R.string.follow_title));
        }

    }

    @Override
    public void showEmptyView() {
        this.setNoDataView(true);
    }

    @Override
    public void showFansOrFollowList(@NotNull FollowBean data) {
        this.setNoDataView(false);
        this.mData = data;
        List<FollowBean.PersonsBean> persons = data.getPersons();
        // Replaces the whole list rather than appending, so a refresh discards rows from earlier
        // pages.
        this.mAdapter.refresh(persons);
        ((SmartRefreshLayout)this.findViewById(R.id.refreshLayout)).finishRefresh();
        // Turns load-more off when the new rows do not fill the screen.
        this.mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void showMoreData(@NotNull FollowBean data) {
        this.mData = data;
        // Appends after the existing rows, keeping the earlier pages.
        this.mAdapter.addData(data.getPersons());
        ((SmartRefreshLayout)this.findViewById(R.id.refreshLayout)).finishLoadMore();
        this.mAdapter.loadMoreComplete();
    }

    @Override
    @NotNull
    public FollowContract.FollowPresenter createPresenter() {
        return new FollowPresenterImpl();
    }

    public static final class Companion {
        public final void start(@NotNull Context context, int pageType, long userId) {
            Intent intent = new Intent(context, CamFollowActivity.class);
            // These keys are the same strings read back in initData.
            intent.putExtra("page_type", pageType);
            intent.putExtra("user_id", userId);
            context.startActivity(intent);
        }

        public Companion() {
        }
    }
}
