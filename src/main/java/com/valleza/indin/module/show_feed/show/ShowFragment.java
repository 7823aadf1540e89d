/*
 * Shows a user's liked shows in a three-column grid. newInstance stores the user id in the
 * arguments. initView builds the adapter, the grid, the empty view and the spacing. initData reads
 * the id and asks the presenter for page 1. The presenter's result comes back through
 * showLikeShows, which replaces the adapter's data.
 */
package com.valleza.indin.module.show_feed.show;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseFragment;
import com.valleza.indin.model.entity.LikeShowBean;

import app.util.DisplayUtils;

import show_feed.show.ShowContract;
import show_feed.show.ShowItemClickListener;
import show_feed.show.ShowPresenter;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * 用户个人Show 喜欢的show
 */

public final class ShowFragment extends BaseFragment<ShowContract.ShowContractPresenter> implements ShowContract.ShowContractView {

    /**
     * The marker-taking constructor only delegates to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);

    @NotNull
    public ShowAdapter showAdapter;
    /**
     * newInstance and initData write and read the literal "user_id" directly, which matches this
     * key.
     */
    @NotNull
    public static final String KEY_USER_ID = "user_id";

    private void initRecy() {
        // showLikeShows uses this field without a null check, so it depends on initView having run
        // first.
        showAdapter = new ShowAdapter(R.layout.item_user_center_show);
        ((RecyclerView) getView().findViewById(R.id.recycler_view))
                .setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((RecyclerView) getView().findViewById(R.id.recycler_view))
                .setAdapter(showAdapter);
        // The empty layout is shown whenever the adapter holds no items, including after an empty
        // result.
        this.showAdapter.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        // The listener is given this fragment, so item clicks can act on it.
        this.showAdapter.setOnItemClickListener(new ShowItemClickListener(this));

        ((RecyclerView) getView().findViewById(R.id.recycler_view)).addItemDecoration(new RecyclerView.ItemDecoration() {

            // Items at positions 1, 4, 7 and so on fall in the middle column (position % 3 == 1)
            // and get 5dp on each side. Every item gets 5dp below, so columns and rows are spaced
            // evenly.
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                //中间一列加左右间距，每项加底部间距
                if (parent.getChildAdapterPosition(view) % 3 == 1) {
                    outRect.left = DisplayUtils.dp2px(getContext(), 5f);
                    outRect.right = DisplayUtils.dp2px(getContext(), 5f);
                }
                outRect.bottom = DisplayUtils.dp2px(getContext(), 5f);
            }
        });
    }

    @Override
    @NotNull
    public ShowContract.ShowContractPresenter createPresenter() {
        return new ShowPresenter();
    }

    @Override
    public void showLikeShows(@NotNull List<LikeShowBean> list) {
        // setNewData replaces the whole list rather than appending to it.
        showAdapter.setNewData(list);

    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments no request is made, and the grid shows only its empty view.
        if (getArguments() != null) {
            Bundle arguments = getArguments();

            // Bundle.getLong returns 0 when the key is absent, so a bundle without "user_id" asks
            // for user 0.
            long user_id = arguments.getLong("user_id");
            ShowContract.ShowContractPresenter presenter = this.getMPresenter();
            if (presenter != null) {
                // Only the first page is requested here.
                presenter.loadLikeShows(1, user_id);
            }
        }

    }

    @Override
    public void initView() {
        super.initView();
        // initRecy finds the RecyclerView through getView(), so it needs the fragment's layout to
        // be inflated already.
        this.initRecy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_layout;
    }

    @NotNull
    public final ShowAdapter getShowAdapter() {
        return showAdapter;
    }

    public final void setShowAdapter(@NotNull ShowAdapter showAdapter) {
        this.showAdapter = showAdapter;
    }

    public ShowFragment() {
        super();
    }

    public static final class Companion {

        @NotNull
        public final ShowFragment newInstance(long userId) {
            // The id travels in the arguments bundle, so initData can read it back when the
            // fragment is recreated.
            ShowFragment fragment = new ShowFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("user_id", userId);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

}
