/*
 * Shows a gift picker pinned to the bottom of the screen for sending a gift to one user. Gifts are
 * laid out eight to a page in a ViewPager of GridViews, with a dot indicator and a drop-down list
 * for choosing how many to send. onCreate reads the target, avatar, nickname and call id from the
 * intent extras, plus an optional source, room and type. It then builds a GiftModel around
 * mHandler, shows the progress dialog and asks the model to clear its state. setupPager,
 * refreshUserInfo, setupNumChoice and the private fields are also reachable through static helpers
 * that take the activity. Sending puts the chosen count on selectedGift and passes it to the
 * model, and finishing returns result code 10101 with a recharge flag.
 */
package com.cysaro.plugin.body.ui.belmezo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysaro.plugin.R;
import com.cysaro.plugin.body.model.videodating.GiftModel;
import com.cysaro.plugin.body.ui.BaseActivity;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import app.util.DisplayUtils;
import image.fresco.ImageLoaderHolder;
import app.live.model.GiftItem;
import belmezo.callback.GiftSendListener;
import app.dating.ui.GiftActivityHandler;
import app.dating.ui.GiftPageChangeListener;
import app.manager.VideoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GiftActivity extends BaseActivity implements View.OnClickListener {
    public static final int COLUMN_COUNT = 2;
    public static final int ITEM_MARGIN_DP = 4;
    /**
     * Performs the send and supplies numArray and numTextArray through getParams. It is built in
     * onCreate with mHandler and released in onDestroy.
     */
    public GiftSendListener giftModel;
    public String giftSource;
    public int giftType;
    public PageIndicator indicator;
    public View mBtnSend;
    public TextView mCoin;
    public String mRoomId;
    public String mTargetId;
    public ViewPager mvpGift;
    public NumChoiceAdapter numAdapter;
    public TextView numText;
    public SimpleDraweeView userHead;
    public ImageView user_num_iv;
    /**
     * Full gift list, and every pager page is a slice of it. Replacing it with setGifts only
     * reaches the screen once setupPager builds a new adapter.
     */
    public ArrayList<GiftItem> gifts = new ArrayList<>();
    /**
     * The gift that sendGift sends. setupPager starts it at the first gift and selectGift replaces
     * it. Grid cells compare against it with equals to decide which cell gets the selection
     * stroke.
     */
    public GiftItem selectedGift = null;
    public ListView numChoiceList = null;
    /**
     * Empty until setupNumChoice reads it from the model's params. Both arrays are read by the
     * same index, so numTextArray must be at least as long as numArray.
     */
    public Integer[] numArray = new Integer[0];
    public String[] numTextArray = new String[0];
    /**
     * Index into numArray of the chosen count. sendGift falls back to 1 when it is out of range,
     * for example while numArray is still empty.
     */
    public int selectedNumIndex = 0;
    public boolean pendingResume = false;
    public String thumb = "";
    public String nickname = "";
    public TextView nickName = null;
    /**
     * Created as a field so it already exists when onCreate hands it to GiftModel.
     */
    public Handler mHandler = new GiftActivityHandler(this);
    public Dialog progressDialog = null;
    public GiftPagerAdapter pagerAdapter = null;

    @Override
    public void onConnectionReady() {
    }

    /**
     * These static helpers let callers outside the class read and replace private state and run
     * private methods. Each takes the activity explicitly.
     */
    public static String setNickname(GiftActivity activity, String value) {
        activity.nickname = value;
        return value;
    }

    public static String setThumb(GiftActivity activity, String value) {
        activity.thumb = value;
        return value;
    }

    public static ArrayList setGifts(GiftActivity activity, ArrayList list) {
        activity.gifts = list;
        return list;
    }

    public static String getTargetId(GiftActivity activity) {
        return activity.mTargetId;
    }

    public static GiftSendListener getGiftModel(GiftActivity activity) {
        return activity.giftModel;
    }

    public static PageIndicator getIndicator(GiftActivity activity) {
        return activity.indicator;
    }

    public static int getPageSize(GiftActivity activity) {
        return activity.getPageSize();
    }

    public static GiftItem getSelectedGift(GiftActivity activity) {
        return activity.selectedGift;
    }

    public static Integer[] getNumArray(GiftActivity activity) {
        return activity.numArray;
    }

    public static int getSelectedNumIndex(GiftActivity activity) {
        return activity.selectedNumIndex;
    }

    public static String[] getNumTextArray(GiftActivity activity) {
        return activity.numTextArray;
    }

    public static ArrayList getGifts(GiftActivity activity) {
        return activity.gifts;
    }

    public static GiftPagerAdapter getPagerAdapter(GiftActivity activity) {
        return activity.pagerAdapter;
    }

    public static void setupPager(GiftActivity activity) {
        activity.setupPager();
    }

    public static void refreshUserInfo(GiftActivity activity) {
        activity.refreshUserInfo();
    }

    public static void setupNumChoice(GiftActivity activity) {
        activity.setupNumChoice();
    }

    public static void selectGift(GiftActivity activity, GiftItem item, View view) {
        activity.selectGift(item, view);
    }

    public static void finishWithResult(GiftActivity activity, boolean isShowRechargeDialog) {
        activity.finishWithResult(isShowRechargeDialog);
    }

    /**
     * Starts the picker for a result with request code 10100, passing the extras that onCreate
     * reads. Extras not set here read back as null, or as 0 for giftType, and giftSource then
     * defaults to "0".
     */
    public static void startGiftActivity(Activity activity, String targetId, String avatar, String name, String sessionId) {
        Intent intent = new Intent(activity, GiftActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("rcId", targetId);
        mBundle.putString("thumb", avatar);
        mBundle.putString("nickname", name);
        mBundle.putString("callId", sessionId);
        intent.putExtras(mBundle);
        activity.startActivityForResult(intent, 10100);
    }

    /**
     * Like startGiftActivity, but also passes the source, room id and gift type that sendGift
     * forwards to the model.
     */
    public static void startGiftActivityWithSource(Activity activity, String targetId, String avatar, String name, String sessionId, String source, String roomid, int type) {
        Intent intent = new Intent(activity, GiftActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("rcId", targetId);
        mBundle.putString("thumb", avatar);
        mBundle.putString("nickname", name);
        mBundle.putString("callId", sessionId);
        mBundle.putString("giftSource", source);
        mBundle.putString("mRoomId", roomid);
        mBundle.putInt("giftType", type);
        intent.putExtras(mBundle);
        activity.startActivityForResult(intent, 10100);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_presents);
        // The model must exist before initViews runs, because setupNumChoice inside it reads the
        // model's params.
        this.giftModel = new GiftModel(this.mHandler);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        // The width is the full screen width in pixels.
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = getResources().getDisplayMetrics().widthPixels;
        // With content height and bottom gravity, the picker covers only the lower part of the
        // screen.
        wlp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wlp);
        // getExtras() is dereferenced directly, so the activity has to be started with extras, as
        // the two start methods do.
        this.mTargetId = getIntent().getExtras().getString("rcId");
        this.thumb = getIntent().getExtras().getString("thumb");
        this.nickname = getIntent().getExtras().getString("nickname");
        String tempGiftSource = getIntent().getExtras().getString("giftSource");
        // A null or empty source becomes "0".
        this.giftSource = TextUtils.isEmpty(tempGiftSource) ? "0" : getIntent().getExtras().getString("giftSource");
        this.mRoomId = getIntent().getExtras().getString("mRoomId");
        this.giftType = getIntent().getExtras().getInt("giftType");
        initViews();
        // Lets VideoManager close the picker with a no-recharge result. onDestroy clears this
        // listener again.
        VideoManager.getInstance().setCloseListener(() -> finishWithResult(false));
        // The dialog is shown before clearState is called. Only dismissDialog or onDestroy hides
        // it.
        showProgressDialog();
        this.giftModel.clearState();
    }

    /**
     * Sets result code 10101 with the boolean extra isShowRechargeDialog, then finishes. It is
     * reached from the VideoManager close listener with false, or through the static helper.
     */
    private void finishWithResult(boolean isShowRechargeDialog) {
        Intent mIntent = new Intent();
        mIntent.putExtra("isShowRechargeDialog", isShowRechargeDialog);
        setResult(10101, mIntent);
        finish();
    }

    private void initViews() {
        this.mvpGift = (ViewPager) findViewById(R.id.vp_gift_grid);
        this.mCoin = (TextView) findViewById(R.id.gift_coin_tv);
        this.mBtnSend = findViewById(R.id.presents_give_btn);
        this.userHead = (SimpleDraweeView) findViewById(R.id.gift_user_head);
        this.user_num_iv = (ImageView) findViewById(R.id.gift_num_iv);
        // The count arrow starts unselected. selectGift also resets it when it closes the number
        // list.
        this.user_num_iv.setSelected(false);
        // The avatar is drawn as a centre-cropped circle, showing the default head until
        // refreshUserInfo loads thumb.
        GenericDraweeHierarchy hierarchy = this.userHead.getHierarchy();
        RoundingParams parms = new RoundingParams();
        parms.setRoundAsCircle(true);
        hierarchy.setRoundingParams(parms);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setPlaceholderImage(R.mipmap.default_head);
        this.userHead.setHierarchy(hierarchy);
        this.nickName = (TextView) findViewById(R.id.gift_user_name);
        this.mvpGift.setPadding(DisplayUtils.dp2px(this, 10), 0, 0, 0);
        this.mCoin.setOnClickListener(this);
        this.mBtnSend.setOnClickListener(this);
        this.numChoiceList = (ListView) findViewById(R.id.gift_num_choice_lv);
        this.numText = (TextView) findViewById(R.id.gift_num_tv);
        this.numText.setOnClickListener(this);
        // Runs with whatever params the model holds at this point. If they are empty it returns
        // early, and it can be run again through the static helper.
        setupNumChoice();
    }

    private void refreshUserInfo() {
        // Shows the current thumb and nickname. The host balance is cut to an int before display,
        // so 12.9 shows as 12.
        ImageLoaderHolder.getInstance().displayImage(this.userHead, this.thumb);
        this.nickName.setText(this.nickname);
        double coin = VideoManager.getInstance().getHostCommUtils().getBalance();
        this.mCoin.setText("我的银币：" + ((int) coin) + " ");
    }

    private void setupNumChoice() {
        Map<String, Object> params = this.giftModel.getParams();
        // If params are empty, or either array is empty, the label, adapter and click listener are
        // left as they were.
        if (params.isEmpty()) {
            return;
        }
        this.numArray = (Integer[]) params.get("numArray");
        this.numTextArray = (String[]) params.get("numTextArray");
        if (this.numArray.length == 0 || this.numTextArray.length == 0) {
            return;
        }
        // The label starts on the first count and its text joined by a separator, matching the
        // initial selectedNumIndex of 0.
        this.numText.setText(this.numArray[0] + "丨" + this.numTextArray[0]);
        this.numAdapter = new NumChoiceAdapter();
        this.numChoiceList.setAdapter(this.numAdapter);
        this.numChoiceList.setOnItemClickListener((parent, view, position, id) -> {
            // The chosen index is kept so NumChoiceAdapter can colour that row differently.
            this.selectedNumIndex = position;
            this.numText.setText(this.numArray[position] + "丨" + this.numTextArray[position]);
            // Redrawing the rows moves the highlight colour to the new index before the list
            // closes.
            this.numAdapter.notifyDataSetChanged();
            this.numChoiceList.setVisibility(View.GONE);
        });
    }

    /**
     * Builds the dialog once, with a rotating image, and makes it close neither on the back key
     * nor on an outside touch. Every later call reuses the same dialog.
     */
    public synchronized void showProgressDialog() {
        if (this.progressDialog == null) {
            View mView = LayoutInflater.from(this).inflate(R.layout.frame_dialog_progress, (ViewGroup) null);
            LinearLayout mLayout = (LinearLayout) mView.findViewById(R.id.dialog_view);
            ImageView img = (ImageView) mView.findViewById(R.id.img);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate);
            img.startAnimation(anim);
            this.progressDialog = new Dialog(this, R.style.TaProgressDialog);
            this.progressDialog.setContentView(mLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
        }
        this.progressDialog.show();
    }

    public synchronized void dismissDialog() {
        // Skipped while the activity is finishing. onDestroy dismisses the dialog itself in that
        // case.
        if (this.progressDialog != null && this.progressDialog.isShowing() && !isFinishing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The close listener is cleared and the model released before super.onDestroy.
        VideoManager.getInstance().clearCloseListener();
        this.giftModel.release();
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // mCoin also reports clicks here, but it matches neither branch.
        if (v == this.mBtnSend) {
            sendGift();
        } else if (v == this.numText) {
            // Toggles the number list open or closed. A gift tap also closes it, in selectGift.
            this.numChoiceList.setVisibility(this.numChoiceList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.pendingResume) {
            this.pendingResume = false;
        }
        // The balance label is rewritten only when the host reports that the coins changed.
        if (VideoManager.getInstance().getHostCommUtils().isCoinChanged()) {
            double coin = VideoManager.getInstance().getHostCommUtils().getBalance();
            this.mCoin.setText("我的银币：" + ((int) coin) + " ");
        }
    }

    /**
     * Shows the progress dialog, sets the count, and hands the gift, target, call id, source, room
     * and type to the model. With numArray {1, 10, 99} and index 1 the count is 10, and an empty
     * numArray gives 1. selectedGift must already be set by setupPager or selectGift.
     */
    private void sendGift() {
        showProgressDialog();
        this.selectedGift.setNum(this.numArray.length > this.selectedNumIndex ? this.numArray[this.selectedNumIndex] : 1);
        // The first character of rcId is dropped before the id is passed to the model.
        this.giftModel.sendGiftDetailed(this.selectedGift, getIntent().getExtras().getString("rcId").substring(1), getIntent().getExtras().getString("callId"), this.giftSource, this.mRoomId, this.giftType);
    }

    private void setupPager() {
        ArrayList<GiftItem> arrayList = this.gifts;
        // A null or empty list leaves the pager, indicator and selection untouched. Otherwise the
        // first gift is preselected.
        if (arrayList != null && arrayList.size() > 0) {
            this.pagerAdapter = new GiftPagerAdapter();
            this.selectedGift = this.gifts.get(0);
            this.selectedGift.setSelect(true);
            this.mvpGift.setAdapter(this.pagerAdapter);
            this.indicator = new PageIndicator((ViewGroup) findViewById(R.id.indicator));
            this.mvpGift.addOnPageChangeListener(new GiftPageChangeListener(this));
        }
    }

    // Eight gifts per page; a partial last page counts as a page.
    private int getPageSize() {
        int extPage;
        // With 17 gifts, 17 % 8 = 1, so 17 / 8 + 1 = 3 pages. 16 gifts give 2 pages and an empty
        // list gives 0.
        if (this.gifts.size() % 8 == 0) {
            extPage = 0;
        } else {
            extPage = 1;
        }
        return (this.gifts.size() / 8) + extPage;
    }

    /**
     * While the number list is open, a tap only closes it and leaves the
     * selection unchanged.
     */
    private void selectGift(GiftItem item, View view) {
        if (this.numChoiceList.getVisibility() == View.VISIBLE) {
            this.numChoiceList.setVisibility(View.GONE);
            this.user_num_iv.setSelected(false);
            return;
        }
        // The stroke is set on the tapped cell right away, even when that gift is already
        // selected.
        view.findViewById(R.id.rl_gift_root).setBackgroundResource(R.drawable.bg_gift_stroke);
        GiftItem giftItem = this.selectedGift;
        // Tapping the current gift again changes nothing more. A different gift enables send and
        // redraws every page's grid, so only the cell equal to the new selectedGift keeps the
        // stroke.
        if (giftItem == null || !giftItem.equals(item)) {
            this.mBtnSend.setEnabled(true);
            this.selectedGift = item;
            Iterator<View> it = this.pagerAdapter.getContainer().iterator();
            while (it.hasNext()) {
                GridView gv = (GridView) it.next();
                GiftPagerAdapter.GiftItemAdapter adapter = (GiftPagerAdapter.GiftItemAdapter) gv.getAdapter();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds one GridView per page up front in the constructor and keeps them in pageViews.
     * instantiateItem and destroyItem only attach and detach these same views, so paging never
     * rebuilds a page.
     */
    public class GiftPagerAdapter extends PagerAdapter {
        public ArrayList<View> pageViews = new ArrayList<>();

        public GiftPagerAdapter() {
            int pageSize = GiftActivity.this.getPageSize();
            for (int i = 0; i < pageSize; i++) {
                // Page i covers gifts from i*8 up to min(i*8+8, size). With 17 gifts, page 2 holds
                // only index 16.
                int start = i * 8;
                int end = start + 8;
                if (end > GiftActivity.this.gifts.size()) {
                    end = GiftActivity.this.gifts.size();
                }
                GridView grvGift = (GridView) LayoutInflater.from(GiftActivity.this).inflate(R.layout.gift_gridview, (ViewGroup) null);
                GiftItemAdapter adapter = new GiftItemAdapter();
                // setList copies the slice into the adapter's own list, so later changes to gifts
                // do not reach pages that already exist.
                adapter.setList(GiftActivity.this.gifts.subList(start, end));
                grvGift.setAdapter(adapter);
                // The tapped cell goes through selectGift. Every other cell is unselected and its
                // value label made visible.
                grvGift.setOnItemClickListener((parent, view, position, id) -> {
                    for (int index = 0; index < parent.getCount(); index++) {
                        View v = parent.getChildAt(index);
                        if (position == index) {
                            GiftItem item = (GiftItem) adapter.getItem(position);
                            GiftActivity.this.selectGift(item, v);
                        } else {
                            v.findViewById(R.id.rl_gift_root).setSelected(false);
                            v.findViewById(R.id.tv_gift_value).setVisibility(View.VISIBLE);
                        }
                    }
                });
                this.pageViews.add(grvGift);
            }
        }

        @Override
        public int getCount() {
            return this.pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page view is its own key, because instantiateItem returns the view it adds.
            return arg0 == arg1;
        }

        public ArrayList<View> getContainer() {
            return this.pageViews;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(this.pageViews.get(position));
            return this.pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Adapter for one page's gifts. getItemId always returns 0, so item ids do not tell the
         * cells apart.
         */
        public class GiftItemAdapter extends BaseAdapter {
            public List<GiftItem> giftList = new ArrayList<>();

            public GiftItemAdapter() {
            }

            @Override
            public int getCount() {
                return this.giftList.size();
            }

            @Override
            public Object getItem(int position) {
                return this.giftList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0L;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewGroup itemView;
                // Reuses a recycled cell when one is passed in, and otherwise inflates a new cell
                // 100dp high.
                if (convertView == null) {
                    itemView = (ViewGroup) LayoutInflater.from(GiftActivity.this).inflate(R.layout.gift_griditem, (ViewGroup) null);
                    itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(GiftActivity.this, 100)));
                } else {
                    itemView = (ViewGroup) convertView;
                }
                TextView giftWord = (TextView) itemView.findViewById(R.id.tv_gift_text);
                TextView giftCoin = (TextView) itemView.findViewById(R.id.tv_gift_value);
                SimpleDraweeView giftUrl = (SimpleDraweeView) itemView.findViewById(R.id.icon_sdv);
                GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) giftUrl.getHierarchy();
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                giftUrl.setHierarchy(hierarchy);
                ImageLoaderHolder.getInstance().displayImage(giftUrl, this.giftList.get(position).getImgUrl());
                giftWord.setText(this.giftList.get(position).getName());
                giftCoin.setText(this.giftList.get(position).getfCoin() + "银币");
                // The background depends on equality with selectedGift, so notifyDataSetChanged
                // after a new selection moves the stroke.
                if (GiftActivity.this.selectedGift == null || !GiftActivity.this.selectedGift.equals(this.giftList.get(position))) {
                    itemView.findViewById(R.id.rl_gift_root).setBackgroundResource(R.color.plugin_main_color_transparent);
                } else {
                    itemView.findViewById(R.id.rl_gift_root).setBackgroundResource(R.drawable.bg_gift_stroke);
                }
                return itemView;
            }

            public void setList(List<GiftItem> gifts) {
                this.giftList.clear();
                this.giftList.addAll(gifts);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Puts one dot per page in the given container, with the first dot highlighted. selectPage
     * highlights the given index and resets the others, and an index past the end leaves every dot
     * plain.
     */
    public class PageIndicator {
        public ArrayList<ImageView> indicatorViews = new ArrayList<>();
        public ViewGroup rootView;

        public PageIndicator(ViewGroup v) {
            this.rootView = v;
            // Existing children are removed first so that building the indicator again does not
            // stack dots.
            this.rootView.removeAllViews();
            int pageSize = GiftActivity.this.getPageSize();
            for (int i = 0; i < pageSize; i++) {
                ImageView image = new ImageView(GiftActivity.this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int margin = DisplayUtils.dp2px(GiftActivity.this, 4);
                lp.setMargins(margin, 0, margin, 0);
                image.setLayoutParams(lp);
                if (i == 0) {
                    image.setImageResource(R.mipmap.input_emoji_indicator_hover);
                } else {
                    image.setImageResource(R.mipmap.input_emoji_indicator);
                }
                this.indicatorViews.add(image);
                this.rootView.addView(image);
            }
        }

        public void selectPage(int index) {
            for (int i = 0; i < this.indicatorViews.size(); i++) {
                if (i != index) {
                    this.indicatorViews.get(i).setImageResource(R.mipmap.input_emoji_indicator);
                } else {
                    this.indicatorViews.get(i).setImageResource(R.mipmap.input_emoji_indicator_hover);
                }
            }
        }
    }

    /**
     * Lists every count in numArray with its matching text. getItemId returns the count itself, so
     * the row for 10 has id 10.
     */
    class NumChoiceAdapter extends BaseAdapter {
        public NumChoiceAdapter() {
        }

        @Override
        public int getCount() {
            return GiftActivity.this.numArray.length;
        }

        @Override
        public Object getItem(int position) {
            return GiftActivity.this.numArray[position];
        }

        @Override
        public long getItemId(int position) {
            return GiftActivity.this.numArray[position].intValue();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new TextView on every call instead of reusing convertView. The row at
            // selectedNumIndex gets the highlight colour.
            TextView myHolder = new TextView(GiftActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            myHolder.setTextColor(Color.parseColor(position == GiftActivity.this.selectedNumIndex ? "#71C1C6" : "#666666"));
            myHolder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            int padding = DisplayUtils.dp2px(GiftActivity.this, 10);
            myHolder.setPadding(padding, padding, padding, padding);
            myHolder.setGravity(Gravity.CENTER);
            myHolder.setLayoutParams(params);
            myHolder.setText(GiftActivity.this.numArray[position] + "丨" + GiftActivity.this.numTextArray[position]);
            return myHolder;
        }
    }
}
