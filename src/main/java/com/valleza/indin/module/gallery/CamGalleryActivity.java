/*
 * Shows one user's pictures in a three-column grid, loaded through a GalleryContract presenter.
 * Companion.start puts the user id into the launch Intent, and initData reads it back and requests
 * the list only when an id was supplied. The presenter answers through showEmptyView, showListView
 * (replaces the grid and ends the pull refresh) or showMoreData (appends and ends load-more).
 * setListener dereferences mAdapter, so it needs initView to have run first.
 */
package com.valleza.indin.module.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.model.entity.PicsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.gallery.CloseClickListener;
import app.gallery.GalleryContract;
import app.gallery.GalleryPresenter;
import app.gallery.GalleryRefreshCallback;
import app.gallery.LoadMoreListener;
import app.gallery.PhotoOpenItemClickListener;
import app.util.DisplayUtils;

import java.util.List;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CamGalleryActivity extends BaseMvpActivity<GalleryContract.Presenter> implements GalleryContract.View {
    @NotNull
    public static final String KEY_USER_ID = "user_id";
    /**
     * Holds the most recent page received from the presenter; it is overwritten on each load, not
     * merged.
     */
    public PicsBean mData;
    /**
     * -1 marks "no user id given"; an Intent carrying -1 looks the same as one with no extra.
     */
    public long userId = -1L;
    public GalleryAdapter mAdapter;
    public static final CamGalleryActivity.Companion Companion = new CamGalleryActivity.Companion();
    
    @Override()
    public int getLayoutId() {
        return R.layout.activity_gallery;
    }
    
    @Override()
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The default of -1 here matches the sentinel checked below, so a missing extra skips the
        // request entirely.
        userId = getIntent().getLongExtra(KEY_USER_ID, -1L);
        if (userId != -1L) {
            GalleryContract.Presenter presenter = getMPresenter();
            if (presenter != null) {
                // With no presenter the request is skipped silently and the grid stays empty.
                presenter.getVideoAndPicList(userId);
            }
        }
    }
    
    @Override()
    public void initView() {
        super.initView();
        this.mAdapter = new GalleryAdapter(R.layout.item_gallery);
        ((RecyclerView) findViewById(R.id.rv_pic)).setAdapter(mAdapter);
        ((RecyclerView) findViewById(R.id.rv_pic)).setLayoutManager(new GridLayoutManager(this, 3));
        // Setting the change duration to zero lets items redraw on change without a change
        // animation; the animator may be null, hence the check.
        RecyclerView.ItemAnimator itemAnimator = ((RecyclerView) findViewById(R.id.rv_pic)).getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0L);
        }
        // Bound after the adapter and layout manager are set on the same RecyclerView.
        mAdapter.bindToRecyclerView((RecyclerView) findViewById(R.id.rv_pic));
        ((SmartRefreshLayout) findViewById(R.id.refresh_layout)).setEnableLoadMore(false);
        // Spacing for the three-column grid; the first row also gets a top margin.
        ((RecyclerView) findViewById(R.id.rv_pic)).addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent,
                    @NotNull RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                // The modulo must match the span count of 3 given to the GridLayoutManager; for
                // example position 7 gives column 1, which gets 5dp on both sides.
                int column = position % 3;
                // Outer columns get 10dp at the screen edge and 5dp inside, so two neighbouring
                // cells leave 5+5 = 10dp between them, equal to the edge margin.
                if (column == 0) {
                    outRect.left = DisplayUtils.dp2px(CamGalleryActivity.this, 10.0F);
                    outRect.right = DisplayUtils.dp2px(CamGalleryActivity.this, 5.0F);
                } else if (column == 1) {
                    outRect.left = DisplayUtils.dp2px(CamGalleryActivity.this, 5.0F);
                    outRect.right = DisplayUtils.dp2px(CamGalleryActivity.this, 5.0F);
                } else if (column == 2) {
                    outRect.left = DisplayUtils.dp2px(CamGalleryActivity.this, 5.0F);
                    outRect.right = DisplayUtils.dp2px(CamGalleryActivity.this, 10.0F);
                }
                // Every cell gets a 10dp bottom offset, which also serves as the gap above the
                // next row.
                outRect.bottom = DisplayUtils.dp2px(CamGalleryActivity.this, 10.0F);
                // Only positions 0 to 2, the first row of a three-span grid, get a top offset, so
                // the first row is spaced from the top like the other rows are from each other.
                if (position == 0 || position == 1 || position == 2) {
                    outRect.top = DisplayUtils.dp2px(CamGalleryActivity.this, 10.0F);
                }
            }
        });
    }
    
    @Override()
    public void onReceivePublishStatus() {
        GalleryContract.Presenter presenter = getMPresenter();
        if (presenter != null) {
            // A publish status event reloads the list from the presenter.
            presenter.refresh();
        }
    }
    
    @Override()
    public void setListener() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new CloseClickListener(this));
        ((SmartRefreshLayout) findViewById(R.id.refresh_layout)).setOnRefreshListener(new GalleryRefreshCallback(this));
        // The load-more listener is tied to the same RecyclerView the adapter was bound to in
        // initView.
        mAdapter.setOnLoadMoreListener(new LoadMoreListener(this), (RecyclerView) findViewById(R.id.rv_pic));
        mAdapter.setOnItemClickListener(new PhotoOpenItemClickListener(this));
    }
    
    @Override()
    public void setTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.gallery_title));
    }
    
    @Override()
    public void showEmptyView() {
        setNoDataView(true);
    }
    
    @Override()
    public void showListView(@NotNull PicsBean data) {
        // Hides the empty view before showing data, the reverse of showEmptyView.
        setNoDataView(false);
        mData = data;
        List<PicsBean.PicBean> pic = data.getPic();
        mAdapter.refresh(pic);
        ((SmartRefreshLayout) findViewById(R.id.refresh_layout)).finishRefresh();
        // Runs after refresh so it checks the newly loaded items against the visible page.
        mAdapter.disableLoadMoreIfNotFullPage();
    }
    
    @Override()
    public void showMoreData(@NotNull PicsBean data) {
        mData = data;
        // The adapter keeps the earlier items and appends this page, while mData keeps only this
        // page.
        mAdapter.addData(data.getPic());
        ((SmartRefreshLayout) findViewById(R.id.refresh_layout)).finishLoadMore();
        // Marks the current load-more as done so the adapter can trigger the next one.
        mAdapter.loadMoreComplete();
    }
    
    @Override()
    @NotNull
    public GalleryContract.Presenter createPresenter() {
        return new GalleryPresenter();
    }
    
    /**
     * Lets callers start the activity through the shared Companion instance without building the
     * Intent themselves.
     */
    public static final class Companion {
        
        public final void start(@NotNull Context context, long userId) {
            Intent intent = new Intent(context, CamGalleryActivity.class);
            // Uses the same key that initData reads, so the id reaches the presenter request.
            intent.putExtra(KEY_USER_ID, userId);
            context.startActivity(intent);
        }
        
        public Companion() {
        }
    }
}
