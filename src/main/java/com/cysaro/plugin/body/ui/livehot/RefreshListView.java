/*
 * A ListView that adds a pull-down header for refreshing and a footer for loading more rows,
 * driven by two state machines held in headState and footerState. As the finger drags,
 * onTouchEvent moves the header through DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING.
 * onScroll tracks the last visible row, and onScrollStateChanged starts a load when scrolling
 * stops at the bottom. Both features stay off until setOnRefreshListener or setOnLoadListener
 * supplies a listener. The scroll and touch handlers never leave REFRESHING or FOOTER_LOADING by
 * themselves, so the caller ends each request with onRefreshComplete or refreshFooter.
 */
package com.cysaro.plugin.body.ui.livehot;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysaro.plugin.R;

import app.util2.DebugLog;
import plugin.hall.RefreshClickListener;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public static final int RELEASE_TO_REFRESH = 0;// 释放可以开始刷新
    public static final int PULL_TO_REFRESH = 1;// 下拉可以刷新
    public static final int REFRESHING = 2;// 正在刷新
    public static final int DONE = 3;// 刷新完成
    public static final int LOADING = 4;// 正在加载
    public static final int FOOTER_LOADING = 1;// 加载中
    public static final int FOOTER_IDLE = 2;// 空闲 待命
    public static final int FOOTER_DONE = 3;// 加载完成
    public static final String DATE_FORMAT_MINUTE = "yyyy年MM月dd日 HH:mm";
    public static final String DATE_FORMAT_SECOND = "yyyy年MM月dd日 HH:mm:ss";

    public LinearLayout headView;
    public ImageView arrowImage;
    public ProgressBar mProgressBar;
    public TextView tipsText;
    public RotateAnimation rotateUp;//箭头的旋转动画
    public RotateAnimation rotateDown;//箭头的旋转动画

    public boolean mIsBack;// 是否从释放刷新状态返回
    public int mStartY;// 手指按下的Y轴位置
    public boolean pullStarted;// 是否是下拉操作
    public int headState;// 当前头部刷新的状态
    public LayoutInflater mInflater;// 用于加载刷新头部及底部布局
    public int headHeight;//头部的高度
    public int headWidth;//头部的宽度
    /**
     * The pull distance is divided by this, so the finger must travel three times headHeight
     * before a release refreshes.
     */
    public static final int RATIO = 3;// 拉动后头部出现等级

    // 刷新监听器
    public RefreshListener mRefreshListener;

    public int lastVisible;// 最后一个可见项
    public int firstVisible;// 第一个可见项

    public boolean scrollingDown;// 列表项是否超过一屏

    public boolean hasData = false; //当前的listview是否有数据

    public boolean canLoadMore = false; //是否可以上拉刷新
    public boolean canRefresh = false;// 是否可以下拉刷新

    public LoadListener loadListener;// 上拉加载监听器
    public int footerState;// 底部状态

    public MyScrollListener scrollCallback;//自己的滑动监听器
    public MyScrollStateListener scrollStateCallback;//自己的滑动状态监听器
    public OnScrollListener externalScrollListener;//外部滑动监听器

    public boolean autoLoadMore = true;//自动加载
    public boolean moveToFirst = false; //刷新后是否移动到第一项

    public int mTextColor;

    public View footerView;// 底部视图
    public TextView loadMoreText;// 提示文本信息
    public ProgressBar footerProgress;// 进度条
    public int mCount;//当前item个数

    public interface MyScrollStateListener {
        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    public interface MyScrollListener {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /**
     * 上拉刷新的监听接口
     */
    public interface LoadListener {
        void onLoadMore();
    }

    /**
     * 下拉刷新的监听接口
     */
    public interface RefreshListener {
        void onRefresh();
    }

    public RefreshListView(Context context) {
        super(context);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructors with attributes read the text color; the other leaves mTextColor at 0.
        // It must run before init, because addHeader applies the color.
        readStyle(context, attrs);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyle(context, attrs);
        init(context);
    }

    // 供外部监听类访问的静态方法
    public static boolean canLoadMoreOf(RefreshListView view) {
        return view.canLoadMore;
    }

    public static boolean canRefreshOf(RefreshListView view) {
        return view.canRefresh;
    }

    public static int footerStateOf(RefreshListView view) {
        return view.footerState;
    }

    public static int headStateOf(RefreshListView view) {
        return view.headState;
    }

    /**
     * Calls the load listener without touching footerState, unlike the scroll path, which sets
     * FOOTER_LOADING first.
     */
    public static void requestLoadMore(RefreshListView view) {
        view.notifyLoadMore();
    }

    /**
     * Changes only the field and returns the argument; the footer views change on the next
     * updateFooter call.
     */
    public static int setFooterState(RefreshListView view, int state) {
        view.footerState = state;
        return state;
    }

    /**
     * 测量子View的大小
     */
    private void measureView(View child) {
        // A view inflated with a null root has no layout params.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED mode, which leaves the header free to take the width
        // its content asks for.
        int width = getChildMeasureSpec(0, 0, p.width);
        int height = p.height;

        int tempHeight;
        // A fixed positive height is measured exactly; zero, wrap_content and match_parent get
        // UNSPECIFIED, so getMeasuredHeight reports the content's own height.
        if (height > 0) {
            tempHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        } else {
            tempHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        // Needed because the header is measured before any layout pass, and addHeader reads its
        // measured size right after this call.
        child.measure(width, tempHeight);
    }

    /**
     * 根据底部状态更新UI布局
     */
    private void updateFooter() {
        if (!canLoadMore) {
            return;// 当不需要加载的时候不需要改变footer
        }

        switch (footerState) {
            // Only the loading state shows the spinner.
            case FOOTER_LOADING:// 加载中
                loadMoreText.setVisibility(View.VISIBLE);
                footerProgress.setVisibility(View.VISIBLE);

                break;
            // IDLE and DONE both show the text without the spinner and make the footer visible
            // again.
            case FOOTER_IDLE:// 待命
                if (hasData) {
                    loadMoreText.setVisibility(View.VISIBLE);
                    footerProgress.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                } else {
                    loadMoreText.setVisibility(View.VISIBLE);
                    footerProgress.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                }

                break;
            case FOOTER_DONE:// 加载完成
                if (hasData) {
                    loadMoreText.setVisibility(View.VISIBLE);
                    footerProgress.setVisibility(View.GONE);// 不见了
                    footerView.setVisibility(View.VISIBLE);
                } else {
                    loadMoreText.setVisibility(View.VISIBLE);
                    footerProgress.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                }

                break;
            // Any other value leaves the footer views as they are.
            default:
                break;
        }
    }

    /*
        结束加载，重置loadMoreFooter的状态
     */
    public void refreshFooter() {
        // Moves the footer out of FOOTER_LOADING so the next idle scroll at the bottom can start
        // another load; auto-load goes to FOOTER_DONE and manual load to FOOTER_IDLE.
        if (isAutoLoadMore()) {
            footerState = FOOTER_DONE;
        } else {
            footerState = FOOTER_IDLE;
        }

        updateFooter();
    }

    /**
     * Called only when no footer is attached, from setOnLoadListener or setCanLoadMore; it needs
     * mInflater, which init sets.
     */
    private void addFooter() {
        // 填充底部
        footerView = mInflater.inflate(R.layout.listfooter_more, null);

        footerView.setVisibility(View.VISIBLE);

        footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);
        loadMoreText = (TextView) footerView.findViewById(R.id.tv_load_more);
        loadMoreText.setTextColor(mTextColor);

        footerView.setOnClickListener(new RefreshClickListener(this));
        addFooterView(footerView);

        // Sets the starting state without calling updateFooter, so the footer keeps its inflated
        // look until a later update.
        if (isAutoLoadMore()) {
            footerState = FOOTER_DONE;
        } else {
            footerState = FOOTER_IDLE;
        }
    }

    /**
     * 根据头部状态更新UI头部布局
     */
    private void updateHeader() {
        switch (headState) {
            // rotateUp has fillAfter set, so the arrow stays flipped until the PULL_TO_REFRESH
            // branch plays rotateDown.
            case RELEASE_TO_REFRESH:// 释放刷新状态
                arrowImage.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateUp);
                break;
            case PULL_TO_REFRESH:// 下拉刷新状态
                mProgressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);
                // 是由RELEASE_To_REFRESH状态转变来的
                if (mIsBack) {
                    // mIsBack is set when a drag crosses into RELEASE_TO_REFRESH, so rotateDown
                    // plays only when the drag falls back from that state, not when a pull starts
                    // from DONE.
                    mIsBack = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateDown);
                }
                break;
            case REFRESHING:// 正在刷新状态
                // Zero top padding shows the whole header while the refresh runs.
                headView.setPadding(0, 0, 0, 0);
                mProgressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);

                break;
            case DONE:// 刷新完成
                // A top padding of minus headHeight pushes the header fully above the list, as
                // after addHeader.
                headView.setPadding(0, headHeight * (-1), 0, 0);
                mProgressBar.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                break;
            default:

                break;
        }

    }

    private void addHeader() {
        headView = (LinearLayout) mInflater.inflate(R.layout.listhead, null);
        arrowImage = (ImageView) headView.findViewById(R.id.head_arrowImageView);
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);
        mProgressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
        tipsText = (TextView) headView.findViewById(R.id.head_tipsTextView);
        tipsText.setTextColor(mTextColor);

        // The height must be known before the header is hidden, because both the hiding padding
        // and the pull threshold use headHeight.
        measureView(headView);
        headHeight = headView.getMeasuredHeight();
        headWidth = headView.getMeasuredWidth();

        headView.setPadding(0, -1 * headHeight, 0, 0);
        headView.invalidate();

        DebugLog.v("size","width:" + headWidth +" height:" + headHeight);

        // Added with null data and as not selectable; headState starts at DONE to match the hidden
        // padding.
        addHeaderView(headView, null, false);
        headState = DONE;

    }

    private void readStyle(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.RefreshLayout, 0, 0);
        // Opaque black is used when the attribute is missing; recycle hands the TypedArray back
        // for reuse and must come after the read.
        mTextColor = typedArray.getColor(R.styleable.RefreshLayout_refreshTextColor, 0xFF000000);
        typedArray.recycle();
    }

    private void init(Context context) {
        // Set first because addHeader, and later addFooter, inflate with it.
        mInflater = LayoutInflater.from(context);
        addHeader();

        // A ListView holds one OnScrollListener, so the list registers itself here; outside code
        // gets scroll events through setOnMyScrollListener, setOnMyScroll and
        // setOnMyScrollStateChanged instead of replacing this one.
        setOnScrollListener(this);
        // An argument of 0 selects the default 250 ms arrow animation.
        initAnimations(0);
    }

    // 通知加载更多
    private void notifyLoadMore() {
        // Without a load listener nothing is shown or called; footerState is never changed here.
        if (loadListener != null) {
            loadMoreText.setVisibility(View.VISIBLE);
            footerProgress.setVisibility(View.VISIBLE);
            loadListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollStateCallback != null) {
            scrollStateCallback.onScrollStateChanged(view, scrollState);
        }
        if (canLoadMore)//当允许加载更多时
        {
            // Example: with 28 rows plus header and footer, onScroll reporting first 20, visible
            // 10 and total 30 gives lastVisible 28 and mCount 28, so the bottom counts as reached
            // once scrolling stops.
            if (lastVisible == mCount && scrollState == SCROLL_STATE_IDLE //这是第一个条件，判断的是是否到底了
                    && footerState != FOOTER_LOADING//这是第二个条件，判断footer是不是正在加载
                    ) {
                //当开启自动加载时，
                if (isAutoLoadMore()) {
                    // With pull-to-refresh on, a load waits while the header is REFRESHING; in
                    // both branches footerState becomes FOOTER_LOADING before the listener runs,
                    // which keeps later idle events out of this block until refreshFooter resets
                    // it.
                    if (isCanRefresh())// 可以刷新，判断头部是否在刷新
                    {
                        if (headState != REFRESHING)// 当头部没有在刷新的时候才认为可以加载更多。
                        {
                            // 当前状态变为,开始加载更多。
                            footerState = FOOTER_LOADING;
                            // 加载更多
                            notifyLoadMore();
                            // Runs after the listener, so the footer shows footerState as the
                            // listener left it.
                            updateFooter();
                        }
                    } else {
                        // 当前状态变为,开始加载更多。
                        footerState = FOOTER_LOADING;
                        // 加载更多
                        notifyLoadMore();
                        updateFooter();
                    }
                } else {
                    // Manual mode never loads from scrolling; it shows the footer in its idle
                    // state and calls no listener.
                    footerState = FOOTER_IDLE;
                    updateFooter();
                }
            }
        } else {
            // With load-more off, the footer is hidden and detached; setCanLoadMore(true) later
            // inflates a new footer because none is then attached.
            if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
                footerView.setVisibility(View.GONE);
                removeFooterView(footerView);
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        // Outside listeners see each event before the fields below are updated.
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (scrollCallback != null) {
            scrollCallback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        firstVisible = firstVisibleItem;
        lastVisible = firstVisibleItem + visibleItemCount - 2;//因为有头部View和底部LOADING，所以需要减去2
        mCount = totalItemCount - 2;//同上
        // 总数超过可见数时表示列表可以滚动
        if (totalItemCount > visibleItemCount) {
            scrollingDown = true;
        } else {
            scrollingDown = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 当不能下拉刷新时不处理下拉
        if (!canRefresh) {
            return super.onTouchEvent(event);
        }

        // While a load-more request runs, pulling is ignored, so a refresh cannot start at the
        // same time.
        if (canLoadMore && footerState == FOOTER_LOADING)
        {
            return super.onTouchEvent(event);
        }
        int y = 0;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下消息，当头部可见才处理手指按下
                // The start point is taken only with the header row in view; if the press lands
                // elsewhere, ACTION_MOVE takes it later once the list reaches the top.
                if (firstVisible == 0 && !pullStarted) {
                    pullStarted = true;
                    mStartY = (int) event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:// 放开消息 抬起

                if (headState != REFRESHING && headState != LOADING) {
                    // 当前的头部状态只能是,RELEASE_TO_REFRESH,PULL_TO_REFRESH状态
                    if (headState == PULL_TO_REFRESH) {
                        // A release before the threshold drops the pull and hides the header.
                        headState = DONE;
                        updateHeader();
                    }
                    if (headState == RELEASE_TO_REFRESH) {
                        // Once the header is REFRESHING, the move and up branches leave it alone
                        // until onRefreshComplete sets DONE.
                        headState = REFRESHING;// 刷新被提上日程
                        updateHeader();
                        onRefresh();
                    }
                }
                // Clearing the flags lets the next gesture record a fresh start point.
                pullStarted = false;
                mIsBack = false;
                break;

            case MotionEvent.ACTION_MOVE:// 移动消息
                y = (int) event.getY();
                // 一开始拉动头部，出发的条件
                if (!pullStarted && firstVisible == 0)
                {
                    pullStarted = true;
                    mStartY = y;
                }

                // Worked example with headHeight 60: a 150 px drag gives 150/3 = 50, below 60, so
                // the state is PULL_TO_REFRESH and the top padding is -60 + 50 = -10; at 180 px it
                // reaches 60, so RELEASE_TO_REFRESH with padding 0; at 240 px the padding is 20.
                if (headState != REFRESHING && pullStarted && headState != LOADING)
                {
                    // 从释放刷新状态回到下拉状态
                    if (headState == RELEASE_TO_REFRESH) {
                        // Each move while the header is dragged sends the list back to its first
                        // row.
                        setSelection(0);
                        if (((y - mStartY) / RATIO < headHeight)
                                && (y - mStartY) > 0) {
                            headState = PULL_TO_REFRESH;// 移动到下拉刷新状态
                            updateHeader();

                        } else if (y - mStartY <= 0)
                        { // 手指向上移动隐藏头部
                            // Moving back above the start point ends the pull without refreshing.
                            headState = DONE;
                            updateHeader();

                        }
                    }

                    // 从下拉状态变为准备状态
                    if (headState == PULL_TO_REFRESH) {
                        setSelection(0);

                        if ((y - mStartY) / RATIO >= headHeight) {
                            headState = RELEASE_TO_REFRESH;
                            // Tells updateHeader to play rotateDown if the finger later drops back
                            // below the threshold.
                            mIsBack = true;
                            updateHeader();

                        } else if (y - mStartY <= 0) {// 一下拉就又往上滑
                            headState = DONE;
                            updateHeader();

                        }

                    }

                    // 从完成状态进入下拉状态
                    if (headState == DONE) {
                        if (y - mStartY > 0) {
                            headState = PULL_TO_REFRESH;
                            updateHeader();
                        }

                    }

                    // These padding steps run after the state checks, so a move that turns DONE
                    // into PULL_TO_REFRESH also moves the header in the same event.
                    if (headState == PULL_TO_REFRESH
                            ) {
                        headView.setPadding(0, -1 * headHeight
                                + (y - mStartY) / RATIO, 0, 0);

                    }

                    if (headState == RELEASE_TO_REFRESH) {
                        // Past the threshold the padding keeps growing with the drag, so the
                        // header can move down further than its own height.
                        headView.setPadding(0, (y - mStartY) / RATIO - headHeight, 0, 0);
                    }

                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops a pull that had not started a refresh; REFRESHING is
                // left as it is.
                if (headState == PULL_TO_REFRESH || headState == RELEASE_TO_REFRESH) {
                    headState = DONE;
                    updateHeader();
                }
                pullStarted = false;
                mIsBack = false;
                break;
        }

        // Every event also reaches ListView, so normal scrolling goes on during a pull.
        return super.onTouchEvent(event);
    }

    // 实现下拉刷新的监听
    private final void onRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }


    /**
     * 显示刷新的状态
     */
    public void showRefreshing() {
        // Matches the REFRESHING branch of updateHeader but leaves headState unchanged;
        // startRefresh sets the state before calling this.
        headView.setPadding(0, 0, 0, 0);
        mProgressBar.setVisibility(View.VISIBLE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);
    }

    private void initAnimations(int animTime) {
        // Times of zero or less fall back to 250 ms.
        int time = (animTime > 0) ? animTime : 250;
        LinearInterpolator lir = new LinearInterpolator();

        // 定义和创建动画视图
        rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        // Both rotations pivot on the arrow's centre: rotateUp turns it from 0 to -180 degrees and
        // rotateDown turns it back, and fillAfter keeps the end angle once each animation
        // finishes.
        rotateUp.setInterpolator(lir);
        rotateUp.setDuration(time);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateDown.setInterpolator(lir);

        rotateDown.setDuration(time);
        rotateDown.setFillAfter(true);

    }

    /**
     * 为刷新定义一个监听器
     */
    public void setOnRefreshListener(RefreshListener refreshListener) {
        // A null listener is ignored, and any earlier listener and canRefresh stay as they were.
        if (refreshListener != null) {
            this.mRefreshListener = refreshListener;
            this.canRefresh = true;
        }
    }

    /**
     * 为加载定义一个监听器
     */
    public void setOnLoadListener(LoadListener listener) {
        // A null listener is ignored; otherwise load-more is turned on and a footer is added only
        // if none is attached, so repeated calls do not stack footers.
        if (listener != null) {
            this.loadListener = listener;
            this.canLoadMore = true;

            if (canLoadMore) {
                if (this.getFooterViewsCount() == 0) {
                    addFooter();
                }
            }
        }
    }

    public void setOnMyScroll(MyScrollListener listener) {
        this.scrollCallback = listener;
    }

    public MyScrollListener getOnMyScroll() {
        return scrollCallback;
    }

    public void setOnMyScrollStateChanged(MyScrollStateListener listener) {
        scrollStateCallback = listener;
    }

    public MyScrollStateListener getOnMyScrollStateChanged() {
        return scrollStateCallback;
    }

    /**
     * Receives onScroll only; onScrollStateChanged goes to the MyScrollStateListener instead.
     */
    public void setOnMyScrollListener(OnScrollListener listener) {
        externalScrollListener = listener;
    }

    public boolean hasData() {
        return hasData;
    }

    /**
     * 是否加载更多
     */
    public boolean isCanLoadMore() {

        return canLoadMore;
    }

    /**
     * updateFooter reads this, but setting it does not update the footer by itself.
     */
    public void setData(boolean hasData) {
        this.hasData = hasData;
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    /**
     * Read when the footer is reset and when scrolling stops at the bottom; with false, reaching
     * the bottom never calls the load listener.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public boolean isMoveToFirst() {
        return moveToFirst;
    }

    public void setMoveToFirstItemAfterRefresh(boolean moveToFirst) {
        this.moveToFirst = moveToFirst;
    }

    public boolean isCanRefresh() {
        return canRefresh;
    }

    /**
     * Turning this on without setOnRefreshListener lets the header be pulled, but a release calls
     * no listener.
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        // Turning it off does not remove the footer here; onScrollStateChanged detaches it on the
        // next scroll-state change.
        this.canLoadMore = canLoadMore;

        if (this.canLoadMore) {
            if (this.getFooterViewsCount() == 0) {
                addFooter();
            }
        }
    }

    /**
     * 刷新完毕
     */
    public void onRefreshComplete() {
        // This is how the header leaves REFRESHING, because touch handling never changes that
        // state.
        if (moveToFirst) {
            setSelection(0);
        }

        headState = DONE;
        updateHeader();

    }

    /**
     * An overload for BaseAdapter, not an override of setAdapter(ListAdapter); arguments typed as
     * BaseAdapter come here and are passed straight on.
     */
    public void setAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void startRefresh() {
        // headState becomes REFRESHING here. onRefreshComplete later sets DONE and hides the header.
        headState = REFRESHING;
        showRefreshing();
        // The header is shown before the listener runs, so a listener that finishes at once and
        // calls onRefreshComplete ends with the header hidden.
        onRefresh();
    }
}
