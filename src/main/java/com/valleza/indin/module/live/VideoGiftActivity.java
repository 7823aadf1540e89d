/*
 * A bottom-anchored gift picker for a video call. onCreate checks the shared preferences and the
 * network, reads the target id, thumb and nickname from the intent extras, builds the views and
 * shows a progress dialog while a GiftModel, bound to a VideoGiftHandler, does its work. The
 * static accessors let that handler and GiftPageChangeListener set the gift list, thumb and
 * nickname and run initPager, setupNumberList, refreshUserInfo or finishWithResult. Gifts are cut
 * into pages of DEFAULT_NUM, each shown as a GridView with one indicator dot per page. Choosing a
 * gift and a count, then pressing send, calls giftModel.sendGift; the screen returns result code
 * 10101 with a flag that says whether to show a recharge dialog.
 */
package com.valleza.indin.module.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.Toast;

import com.cysaro.plugin.body.model.videodating.GiftModel;
import com.cysaro.plugin.body.ui.BaseActivity;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valleza.indin.R;

import app.host.comm.HostComm;
import app.util.CallEndCallback;
import app.util.DisplayUtils;
import app.util.ToastUtil;
import image.fresco.ImageLoaderHolder;
import app.manager.VideoManager;
import app.live.model.GiftItem;
import belmezo.callback.GiftSendListener;
import app.core.UserData;
import app.manager.VideoManager;
import app.chat.GiftPageChangeListener;
import app.chat.VideoGiftHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoGiftActivity extends BaseActivity implements View.OnClickListener, CallEndCallback{
	/**
	 * Built in onCreate only after the preference and network checks pass, so it is still null
	 * when the screen finishes early; onDestroy checks for that.
	 */
	public GiftSendListener giftModel;
	public static final String TAG = "VideoGiftActivity";

	/**
	 * Holds every gift in display order. Pages slice it in groups of DEFAULT_NUM, and setGiftList
	 * replaces the whole list.
	 */
	public ArrayList<GiftItem> giftList = new ArrayList<>();

	public static final int RECHARGE_REQUEST_CODE = 1;
	public ViewPager giftPager;
	public TextView coinText;

	public SimpleDraweeView userHead;
	public TextView userName;

	public View mBtnSend;
	/**
	 * initPager sets this to the first gift and selectGift changes it. Grid cells compare against
	 * it with equals to decide which cell gets the stroke background.
	 */
	public GiftItem selectedGift;
	public ListView numberList = null;
	public TextView numberText;
	public ImageView numberArrow;
	public GiftNumberAdapter numberAdapter = null;
	/**
	 * numberValues and numberTexts are parallel arrays filled by setupNumberList from the model
	 * params, and selectedNumIndex indexes both. They stay empty until the params arrive.
	 */
	public Integer[] numberValues = new Integer[0];
	public String[] numberTexts = new String[0];
	public int selectedNumIndex = 0;

	public PageIndicator indicator;
	public String mTargetId, thumbUrl="", nickname="";

	/**
	 * The handler gets this activity at field initialization, before onCreate runs.
	 */
	public Handler mHandler = new VideoGiftHandler(this);

	/**
	 * Gifts per page, used by getPageSize and by the page slicing in GiftPagerAdapter.
	 */
	public static final int DEFAULT_NUM = 4;

	public GiftPagerAdapter pagerAdapter = null;
	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The manager is initialized first because the preference check below reads from it.
		VideoManager.getInstance().init(getApplication());

		// When there is no user mode the welcome screen is opened, but onCreate still goes on
		// through the steps below.
		if(HostComm.getInstance().getUserMode()==null) {
			VideoManager.getInstance().jumpToWelcome(this);
		}
		setContentView(R.layout.layout_presents);
		Log.e(TAG,"onCreate");
		// Finishing here returns before giftModel is created.
		if(VideoManager.getInstance().getPreferences()==null){
			Log.e(TAG,"com.cysaro.plugin.base.liveBaseManager.getInstance().getSpConfig()");
			this.finish();
			return;
		}
		if (!isNetworkConnected(this)){
			Toast.makeText(this.getApplicationContext(), "Network connection error", Toast.LENGTH_LONG).show();
			Log.e(TAG,"!isNetworkConnected");
			this.finish();
			return;
		}

		giftModel = new GiftModel(mHandler);
		VideoManager.getInstance().setCurrentActivity(this);
		// The window is made full screen width with wrapped height and pinned to the bottom, so
		// the activity shows as a bottom sheet.
		WindowManager.LayoutParams dialogWindowAttrs = getWindow().getAttributes();
		int BottomBarHeightPx = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindowAttrs.height = BottomBarHeightPx;
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		dialogWindowAttrs.width = screenWidth;
		dialogWindowAttrs.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(dialogWindowAttrs);


		// getExtras must be non-null here. The rcId and callId extras are read again later in
		// sendGift.
		mTargetId = this.getIntent().getExtras().getString("rcId");
		thumbUrl = this.getIntent().getExtras().getString("thumb");
		nickname = this.getIntent().getExtras().getString("nickname");
		initViews();
		// The dialog cannot be cancelled by the user, so it stays up until dismissDialog runs.
		showProgressDialog();
	}
	
	
	 @Override
	 public void onDestroy() {
		 // The progress dialog is dismissed before super.onDestroy so its window is not left
		 // attached to a dead activity.
		 if (pasDialog != null && pasDialog.isShowing()) {
			 pasDialog.dismiss();
		 }
		 if (giftModel != null) {
			 giftModel.release();
		 }
		 super.onDestroy();
	 }
	
	 @Override
	 public void onPause() {
		 super.onPause();
	 }
	
	 @Override
	 public void onResume() {
		 super.onResume();
		 // Runs on every resume, including the return from the recharge page, so the model state
		 // is reset and the coin balance is redrawn.
		 giftModel.clearState();
		 refreshUserInfo();
	 }
	/**
	 * Returns false for a null context, for no active network, or when the active network reports
	 * it is not available.
	 */
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
	/**
	 * Starts the screen with request code 10100. The callId extra is stored here but only read
	 * back in sendGift.
	 */
	public static void launch(Activity activity , String rcId, String thumb , String nickname , String callId) {
		Intent intent = new Intent(activity,VideoGiftActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("rcId", rcId);
		bundle.putString("thumb", thumb);
		bundle.putString("nickname", nickname);
		bundle.putString("callId", callId);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 10100);
	}
	/**
	 * For VideoGiftHandler and GiftPageChangeListener, which read and set this screen's fields
	 * and call its private methods.
	 */
	public static GiftSendListener getModel(VideoGiftActivity activity) {
		return activity.giftModel;
	}

	public static String getTargetId(VideoGiftActivity activity) {
		return activity.mTargetId;
	}

	/**
	 * Uses raw ArrayList types and returns the same list it stores.
	 */
	public static ArrayList setGiftList(VideoGiftActivity activity, ArrayList list) {
		activity.giftList = list;
		return list;
	}

	public static String setThumbUrl(VideoGiftActivity activity, String value) {
		activity.thumbUrl = value;
		return value;
	}

	public static String setNickname(VideoGiftActivity activity, String value) {
		activity.nickname = value;
		return value;
	}

	public static PageIndicator getIndicator(VideoGiftActivity activity) {
		return activity.indicator;
	}

	public static GiftPagerAdapter getPagerAdapter(VideoGiftActivity activity) {
		return activity.pagerAdapter;
	}

	public static void invokeInitPager(VideoGiftActivity activity) {
		activity.initPager();
	}

	public static void invokeRefreshUserInfo(VideoGiftActivity activity) {
		activity.refreshUserInfo();
	}

	public static void invokeSetupNumberList(VideoGiftActivity activity) {
		activity.setupNumberList();
	}

	public static void invokeFinishWithResult(VideoGiftActivity activity, boolean showRechargeDialog) {
		activity.finishWithResult(showRechargeDialog);
	}

	/**
	 * With a null or empty list the pager gets no adapter and indicator stays null. The first gift
	 * is marked selected before setAdapter so the first grid draws its stroke, and the indicator
	 * is built afterwards from the same page count.
	 */
	private void initPager() {
		if(null == giftList || giftList.size() <= 0){
			return;
		}
		pagerAdapter = new GiftPagerAdapter();
		selectedGift = giftList.get(0);
		selectedGift.setSelect(true);
		giftPager.setAdapter(pagerAdapter);
		indicator = new PageIndicator((ViewGroup)findViewById(R.id.indicator));
		giftPager.addOnPageChangeListener(new GiftPageChangeListener(this));
	}
	
	private void setupNumberList(){
		// Empty params leave the number picker untouched. The casts expect an Integer[] under
		// "numArray" and a String[] under "numTextArray", read as parallel arrays.
		Map<String, Object> param = giftModel.getParams();
		if(param.isEmpty()){
			return;
		}
		numberValues = (Integer[]) param.get("numArray");
		numberTexts = (String[]) param.get("numTextArray");
		if(numberValues.length == 0 || numberTexts.length == 0){
			return;
		}
		// The label is the value and its text joined by a separator character, taken from index 0
		// of both arrays.
		numberText.setText(numberValues[0] + "丨" + numberTexts[0]);
		numberAdapter = new GiftNumberAdapter();
		numberList.setAdapter(numberAdapter);
		// A tap stores the index, relabels the field, redraws the list so the new row gets the
		// highlight color, then hides the list.
		numberList.setOnItemClickListener((parent, view, position, id) -> {
			selectedNumIndex = position;
			numberText.setText(numberValues[position] + "丨" + numberTexts[position]);
			numberAdapter.notifyDataSetChanged();
			numberList.setVisibility(View.GONE);
		});
	}

	@Override
	public void onComplete(){
		// The call-end callback closes the screen without asking for a recharge dialog.
		finishWithResult(false);
	}

	/**
	 * The caller receives result code 10101 with the isShowRechargeDialog boolean extra.
	 */
	private void finishWithResult(boolean showRechargeDialog){
		Intent intent = new Intent();
		intent.putExtra("isShowRechargeDialog", showRechargeDialog);
		setResult(10101,intent);
		finish();
	}

	private int getPageSize(){
		// This is ceiling division. For 9 gifts, 9/4 is 2 and 9%4 is 1, so there are 3 pages; 8
		// gifts give 2 pages and 0 gifts give 0.
		int pageCount = giftList.size()%DEFAULT_NUM==0? 0 : 1;
		return giftList.size()/(DEFAULT_NUM) + pageCount;
	}

	private void initViews() {
		giftPager = (ViewPager)findViewById(R.id.vp_gift_grid);
		coinText = (TextView)findViewById(R.id.gift_coin_tv);
		mBtnSend = findViewById(R.id.presents_give_btn);
		userHead = (SimpleDraweeView)findViewById(R.id.gift_user_head);

		numberArrow = (ImageView) findViewById(R.id.gift_num_iv);
		numberArrow.setSelected(false);

		// The avatar is cropped to a circle with center-crop scaling and a default head
		// placeholder.
		GenericDraweeHierarchy hierarchy = userHead.getHierarchy();
		RoundingParams roundingParams = new RoundingParams();
		roundingParams.setRoundAsCircle(true);
		hierarchy.setRoundingParams(roundingParams);
		hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		hierarchy.setPlaceholderImage(R.drawable.default_head);
		userHead.setHierarchy(hierarchy);

		userName = (TextView)findViewById(R.id.gift_user_name);
		giftPager.setPadding(DisplayUtils.dp2px(this, 10), 0, 0, 0);
		coinText.setOnClickListener(this);
		mBtnSend.setOnClickListener(this);
		numberList = (ListView) findViewById(R.id.gift_num_choice_lv);
		numberText = (TextView) findViewById(R.id.gift_num_tv);
		numberText.setOnClickListener(this);
		// At this point the params may still be empty; invokeSetupNumberList lets the picker be
		// filled later.
		setupNumberList();
	}
	
	private void refreshUserInfo(){
		ImageLoaderHolder.getInstance().displayImage(userHead, thumbUrl);
		userName.setText(nickname);
		// The balance is shown truncated by the int cast, so 12.9 displays as 12.
		double coin = UserData.getInstance().getFcoin();
		Log.e("wk" , "setData" + coin);

		coinText.setText(getResources().getString(R.string.silver_coin_title) + (int)coin+" ");
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gift_num_tv:
			// Toggles the count list, then sets the arrow's selected state to match the new
			// visibility.
			numberList.setVisibility(numberList.getVisibility()==View.VISIBLE?View.GONE : View.VISIBLE);
			numberArrow.setSelected(numberList.getVisibility()==View.VISIBLE?true:false);
			break;
		case R.id.gift_coin_tv:
			// Opens the host's recharge flow with RECHARGE_REQUEST_CODE.
			HostComm.getInstance().openActivityForResult(this, RECHARGE_REQUEST_CODE);
			break;
		case R.id.presents_give_btn:
			// The gift count is set to the chosen number, or 1 when no numbers exist, before sending.
			if (null != selectedGift) {
				// With an empty target id, pressing send does nothing and shows no toast.
				if (!TextUtils.isEmpty(mTargetId)) {
					// For example, with numberValues {1, 10} and index 1 the count is 10; with an
					// empty array it is 1.
					selectedGift.setNum(numberValues.length > selectedNumIndex ? numberValues[selectedNumIndex] : 1);
					sendGift();
				}
			} else {
				ToastUtil.show(this, getResources().getString(R.string.chat_tips_choose_gift));
			}
			break;
		default:
			break;
		}
	}


	private void selectGift(final GiftItem gift, final View view){
		// While the count list is open, the first tap on a gift only closes the list and does not
		// change the selection.
		if(numberList.getVisibility() == View.VISIBLE){
			numberList.setVisibility(View.GONE);
			numberArrow.setSelected(false);
			return;
		}
		// The tapped cell gets the stroke straight away, even when the same gift is tapped again.
		view.findViewById(R.id.rl_gift_root).setBackgroundResource(R.drawable.bg_gift_stroke);

		if(null != selectedGift && selectedGift.equals(gift)){
			return;
		}

		mBtnSend.setEnabled(true);
		selectedGift = gift;
		// Every page's grid is redrawn so getView moves the stroke to the new gift. The double
		// cast turns the View list into a GridView list without a check.
		ArrayList<GridView> containers = (ArrayList<GridView>) (ArrayList) pagerAdapter.getContainer();
		for (GridView gridview : containers) {
			((GiftPagerAdapter.GiftGridAdapter)gridview.getAdapter()).notifyDataSetChanged();
		}
	}

	private void sendGift(){
		showProgressDialog();
		// The first character of the rcId extra is dropped before it is passed to the model
		// together with callId.
		giftModel.sendGift(selectedGift, getIntent().getExtras().getString("rcId").substring(1),getIntent().getExtras().getString("callId"));
	}
	
	/**
	 * Keeps one dot per page in indicatorViews, with the dot at index 0 highlighted at first.
	 */
	public class PageIndicator{
		public ViewGroup rootView;
		public ArrayList<ImageView> indicatorViews = new ArrayList<ImageView>();

		public PageIndicator(ViewGroup rootView){
			this.rootView = rootView;
			// Clearing the container first means building a new indicator replaces the old dots
			// instead of adding to them.
			rootView.removeAllViews();
			int pageCount = getPageSize();
			for (int i = 0; i < pageCount; i++) {
				ImageView indicator = new ImageView(VideoGiftActivity.this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				int margin = DisplayUtils.dp2px(VideoGiftActivity.this, 4);
				params.setMargins(margin, 0, margin, 0);
				indicator.setLayoutParams(params);
				if(i == 0){
					indicator.setImageResource(R.drawable.input_emoji_indicator_hover);
				}else{
					indicator.setImageResource(R.drawable.input_emoji_indicator);
				}
				indicatorViews.add(indicator);
				rootView.addView(indicator);
			}
		}

		/*
		 * 设置当前页码
		 * @ index - 当前页码，0~n-1
		 */
		public void selectIndicator(int index) {
			// If index matches no dot, every dot is drawn in the normal state.
			for (int i = 0; i < indicatorViews.size(); i++) {
				if(i != index){
					indicatorViews.get(i).setImageResource(R.drawable.input_emoji_indicator);
				}else{
					indicatorViews.get(i).setImageResource(R.drawable.input_emoji_indicator_hover);
				}
			}
		}
	}
	
	/**
	 * All pages are built once in the constructor from the giftList of that moment; a later change
	 * to the list shows up only in a new adapter.
	 */
	public class GiftPagerAdapter extends android.support.v4.view.PagerAdapter {
		
		public ArrayList<View> pageViews = new ArrayList<>();
		
		public GiftPagerAdapter(){
			
			int pageCount = getPageSize();
			for (int i = 0; i < pageCount; i++) {
				// For example, the third page of 9 gifts starts at 8 and ends at 12, which is
				// clamped to 9, so it holds one gift.
				int startIndex = i * DEFAULT_NUM;
				int endIndex = startIndex + DEFAULT_NUM;
				
				if(endIndex > giftList.size()){
					endIndex = giftList.size();
				}
				GridView gv = (GridView)LayoutInflater.from(VideoGiftActivity.this).inflate(R.layout.gift_gridview, null);
				final GiftGridAdapter adapter = new GiftGridAdapter();
				// setList copies the sublist into the grid adapter's own list.
				adapter.setList(giftList.subList(startIndex, endIndex));
				gv.setAdapter(adapter);
				gv.setOnItemClickListener((parent, view, position, id) -> {
					// Walks the grid's child views: the tapped one goes to selectGift, and each
					// other cell loses its selected state and shows its value text again.
					for(int i1=0;i1<parent.getCount();i1++){
						View v = parent.getChildAt(i1);
						if (position == i1) {
							GiftItem gift = (GiftItem) adapter.getItem(position);
							selectGift(gift,v);
						} else {
							v.findViewById(R.id.rl_gift_root).setSelected(false);
							v.findViewById(R.id.tv_gift_value).setVisibility(View.VISIBLE);
						}
					}
				});
				pageViews.add(gv);
			}
		}
		
		public ArrayList<View> getContainer(){
			return pageViews;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page view is its own key object.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the prebuilt page view. destroyItem removes it from the container but it stays
			// in pageViews for reuse.
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}
		
		
		public class GiftGridAdapter extends BaseAdapter{
			
			public List<GiftItem> items = new ArrayList<>();

			@Override
			public int getCount() {
				return items.size();
			}
			
			public void setList(List<GiftItem> list){
				items.clear();
				items.addAll(list);
				notifyDataSetChanged();
			}
			

			@Override
			public Object getItem(int position) {
				return items.get(position);
			}

			@Override
			public long getItemId(int position) {
				// Every item reports id 0.
				return 0;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				ViewGroup view;
				if (convertView == null) {
					// A new cell is inflated with a fixed height of 100dp; a recycled convertView
					// is reused as is.
					view = (ViewGroup)LayoutInflater.from(VideoGiftActivity.this).inflate(R.layout.gift_griditem, null);
					view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(VideoGiftActivity.this,100)));
				} else {
					view = (ViewGroup) convertView;
				}
				TextView textName = (TextView) view.findViewById(R.id.tv_gift_text);
				TextView textScore = (TextView) view.findViewById(R.id.tv_gift_value);
				SimpleDraweeView giftIcon = (SimpleDraweeView) view.findViewById(R.id.icon_sdv);
				GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) giftIcon.getHierarchy();
				hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
				giftIcon.setHierarchy(hierarchy);
				ImageLoaderHolder.getInstance().displayImage(giftIcon, items.get(position).getImgUrl());
				textName.setText(items.get(position).getName());
				textScore.setText(items.get(position).getfCoin() + VideoGiftActivity.this.getResources().getString(R.string.virtual_money_silver));
				// Only the cell equal to selectedGift gets the stroke background; all others are
				// set transparent, so recycled cells carry no stale highlight.
				if(null != selectedGift && selectedGift.equals(items.get(position))){
					view.findViewById(R.id.rl_gift_root).setBackgroundResource(R.drawable.bg_gift_stroke);
				}else{
					view.findViewById(R.id.rl_gift_root).setBackgroundResource(R.color.transparent);
				}
				return view;
			}
			
		}

	}

	public boolean rechargeDialogShowing = false;

	@Override
	public void showRechargeDialog() {
		// The flag keeps a second dialog from opening; the dismiss listener clears it however the
		// dialog closes.
		if(rechargeDialogShowing){
			return;
		}
		rechargeDialogShowing = true;
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_recharge, null);
		View confirm = view.findViewById(R.id.recharge_accept);
		confirm.setOnClickListener(v -> {
			dlg.dismiss();
			// Confirming dismisses the dialog and opens the recharge page with
			// RECHARGE_REQUEST_CODE.
			VideoManager.getInstance().openRechargePage(this, RECHARGE_REQUEST_CODE);
		});
		view.findViewById(R.id.recharge_cancel).setOnClickListener(v -> dlg.dismiss());
		dlg.setOnDismissListener(dialog -> rechargeDialogShowing = false);
		WindowManager.LayoutParams dialogWindowAttrs = dlg.getWindow().getAttributes();
		dialogWindowAttrs.width = DisplayUtils.dp2px(this, 300);
		dialogWindowAttrs.height = DisplayUtils.dp2px(this, 230);
		dlg.getWindow().setAttributes(dialogWindowAttrs);
		dlg.setCanceledOnTouchOutside(false);
		// The dialog is shown only while the activity is not finishing. Its content view and
		// gravity are set after show.
		if (!this.isFinishing()) {
			dlg.show();
			dlg.getWindow().setContentView(view);
			dlg.getWindow().setGravity(Gravity.CENTER);
		}
	}


	/**
	 * Reads numberValues and numberTexts directly, so it reflects whatever setupNumberList last
	 * stored. The id of each row is its count value.
	 */
	class GiftNumberAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return numberValues.length;
		}

		@Override
		public Object getItem(int position) {
			return numberValues[position];
		}
		@Override
		public long getItemId(int position) {
			return numberValues[position];
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A new TextView is built on every call without reusing convertView, and the row at
			// selectedNumIndex gets a different text color.
			TextView textView = new TextView(VideoGiftActivity.this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.WRAP_CONTENT);
			textView.setTextColor(Color.parseColor(position==selectedNumIndex?"#71C1C6" : "#666666"));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			int padding = DisplayUtils.dp2px(VideoGiftActivity.this, 10);
			textView.setPadding(padding, padding, padding, padding);
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(params);
			textView.setText(numberValues[position] + "丨" + numberTexts[position]);
			return textView;
		}
		
	}

	public Dialog pasDialog = null;

	/**
	 * The dialog is built once and reused on later calls. It cannot be cancelled by touch or back,
	 * so it stays until dismissDialog runs or the activity is destroyed.
	 */
	public synchronized void showProgressDialog() {

		if(pasDialog == null){
			View page =  LayoutInflater.from(this).inflate(R.layout.frame_dialog_progress, null);
			LinearLayout dialogView =(LinearLayout) page.findViewById(R.id.dialog_view);
			ImageView loading= (ImageView) page.findViewById(R.id.img);

			Animation loadingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
			// The rotation starts on the loading image before the dialog that holds it exists.
			loading.startAnimation(loadingAnim);

			pasDialog = new Dialog(this, R.style.myProgressDialog);
			pasDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			pasDialog.setCanceledOnTouchOutside(false);
			pasDialog.setCancelable(false);
		}

		pasDialog.show();
	}

	public synchronized void dismissDialog() {
		// Nothing is dismissed while the activity is finishing; onDestroy dismisses the dialog in
		// that case.
		if (pasDialog != null && pasDialog.isShowing() && !this.isFinishing()){
			pasDialog.dismiss();
		}
	}

}
