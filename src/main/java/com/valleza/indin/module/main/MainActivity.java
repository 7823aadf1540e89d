package com.valleza.indin.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomNavigationView.OnNavigationItemReselectedListener;
import android.support.design.widget.BottomNavigationView.OnNavigationItemSelectedListener;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleza.indin.R;
import app.analytics2.AppsFlyerTracker;
import com.valleza.indin.base.BaseMvpActivity;
import app.config2.SettingsStore;
import app.core.UserData;
import com.valleza.indin.model.entity.MobileBean;
import app.manager.VideoManager;
import com.valleza.indin.module.like.LikeFragment;
import com.valleza.indin.module.live.HallFragment;
import com.valleza.indin.module.local.LocalFragment;
import com.valleza.indin.module.me.MyFragment;
import com.valleza.indin.module.message.MessageFragment;
import com.valleza.indin.third.im.RongIMUtils;
import app.util.DisplayUtils;
import com.valleza.indin.widget.floatingview.FloatingView;
import app.host.comm.HostComm;
import app.main.MainContract;
import app.main.MainNavReselectListener;
import app.main.MainPresenterImpl;
import app.main.NavigationItemListener;
import app.main.ResetFlagRunnable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainActivity extends BaseMvpActivity<MainContract.MainPresenter> implements MainContract.MainView {
   public boolean flag;
   public int position;
   public ArrayList<Fragment> fragments;
   @NotNull
   public static final String KEY_FRAG_POSITION = "frag_position";
   public static final MainActivity.Starter Companion = new MainActivity.Starter();

   @JvmStatic
   public static final void start(@NotNull Context context) {
      Companion.start(context);
   }

   @JvmStatic
   public static final void start(@NotNull Context context, int index) {
      Companion.start(context, index);
   }

   // Shows the live tab only when it is enabled for the current user, and moves the red point to match.
   private final void checkLiveState() {
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px((Context)this, 16.0F), DisplayUtils.dp2px((Context)this, 16.0F));
      layoutParams.topMargin = DisplayUtils.dp2px((Context)this, 10.0F);
      if (SettingsStore.isTalkConfigured() && UserData.Companion.isVip() && UserData.Companion.getInstance().getUserId() != 483110L) {
         BottomNavigationView navView = (BottomNavigationView)this.findViewById(R.id.navView);
         Intrinsics.checkExpressionValueIsNotNull(navView, "navView");
         MenuItem liveItem = navView.getMenu().findItem(R.id.navLive);
         Intrinsics.checkExpressionValueIsNotNull(liveItem, "navView.menu.findItem(R.id.navLive)");
         liveItem.setVisible(true);
         layoutParams.rightMargin = DisplayUtils.dp2px((Context)this, -10.0F);
         TextView redPointView = (TextView)this.findViewById(R.id.redPointView);
         Intrinsics.checkExpressionValueIsNotNull(redPointView, "redPointView");
         redPointView.setLayoutParams((android.view.ViewGroup.LayoutParams)layoutParams);
      } else {
         BottomNavigationView navView = (BottomNavigationView)this.findViewById(R.id.navView);
         Intrinsics.checkExpressionValueIsNotNull(navView, "navView");
         MenuItem liveItem = navView.getMenu().findItem(R.id.navLive);
         Intrinsics.checkExpressionValueIsNotNull(liveItem, "navView.menu.findItem(R.id.navLive)");
         liveItem.setVisible(false);
         layoutParams.rightMargin = DisplayUtils.dp2px((Context)this, 30.0F);
         TextView redPointView = (TextView)this.findViewById(R.id.redPointView);
         Intrinsics.checkExpressionValueIsNotNull(redPointView, "redPointView");
         redPointView.setLayoutParams((android.view.ViewGroup.LayoutParams)layoutParams);
      }

   }

   // The floating view is hidden on the message and me tabs.
   public final void setFloatStatus(int position) {
      if (position != 3 && position != 4) {
         FloatingView.get().attach((Activity)this);
      } else {
         FloatingView.get().detach((Activity)this);
      }

   }

   public final void switchFragment(int position) {
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      Intrinsics.checkExpressionValueIsNotNull(transaction, "supportFragmentManager.beginTransaction()");
      ArrayList<Fragment> fragmentList = this.fragments;
      if (fragmentList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragments");
      }

      Object selected = fragmentList.get(position);
      Intrinsics.checkExpressionValueIsNotNull(selected, "fragments[position]");
      Fragment target = (Fragment)selected;
      Iterable allFragments = (Iterable)this.fragments;
      if (allFragments == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragments");
      }

      Iterator iterator = allFragments.iterator();

      while(iterator.hasNext()) {
         Object next = iterator.next();
         Fragment fragment = (Fragment)next;
         if (fragment.isAdded()) {
            transaction.hide(fragment);
         }
      }

      if (target.isAdded()) {
         transaction.show(target);
      } else {
         transaction.add(R.id.flMain, target);
      }

      transaction.commit();
   }

   public final int getPosition() {
      return this.position;
   }

   public int getLayoutId() {
      return R.layout.activity_main;
   }

   public boolean isImmersionBarEnabled() {
      return true;
   }

   public void initData(@Nullable Bundle savedInstanceState) {
      super.initData(savedInstanceState);
      MainContract.MainPresenter presenter = (MainContract.MainPresenter)this.getMPresenter();
      if (presenter != null) {
         presenter.loadMobile();
      }

      if (UserData.Companion.isLoggedIn()) {
         RongIMUtils.connect();
      }

      if (HostComm.getInstance().getUserMode() == null) {
         this.overridePendingTransition(0, 0);
         VideoManager.getInstance().jumpToWelcome((Activity)this);
      }

   }

   public void initView() {
      super.initView();
      this.fragments = new ArrayList();
      ArrayList<Fragment> fragmentList = this.fragments;
      if (fragmentList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragments");
      }

      fragmentList.add((Fragment)(new LocalFragment()));
      fragmentList = this.fragments;
      if (fragmentList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragments");
      }

      fragmentList.add((Fragment)(new LikeFragment()));
      fragmentList = this.fragments;
      if (fragmentList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragments");
      }

      fragmentList.add((Fragment)(new HallFragment()));
      fragmentList = this.fragments;
      if (fragmentList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragments");
      }

      fragmentList.add((Fragment)(new MessageFragment()));
      fragmentList = this.fragments;
      if (fragmentList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragments");
      }

      fragmentList.add((Fragment)(new MyFragment()));
      BottomNavigationView navView = (BottomNavigationView)this.findViewById(R.id.navView);
      Intrinsics.checkExpressionValueIsNotNull(navView, "navView");
      navView.setItemIconTintList((ColorStateList)null);
      this.switchFragment(this.position);
   }

   public void setListener() {
      super.setListener();
      ((BottomNavigationView)this.findViewById(R.id.navView)).setOnNavigationItemSelectedListener((OnNavigationItemSelectedListener)(new NavigationItemListener(this)));
      ((BottomNavigationView)this.findViewById(R.id.navView)).setOnNavigationItemReselectedListener((OnNavigationItemReselectedListener)(new MainNavReselectListener(this)));
   }

   public void onResume() {
      super.onResume();
      this.checkLiveState();
      MainContract.MainPresenter presenter = (MainContract.MainPresenter)this.getMPresenter();
      if (presenter != null) {
         presenter.bindPushToken(AppsFlyerTracker.conversionData);
      }
   }

   public void onStart() {
      super.onStart();
      this.setFloatStatus(this.position);
   }

   public void onSaveInstanceState(@Nullable Bundle outState) {
   }

   public void onNewIntent(@Nullable Intent intent) {
      super.onNewIntent(intent);
      Integer position = intent != null ? intent.getIntExtra("frag_position", -1) : null;
      if (position != null && position.intValue() >= 0 && position.intValue() <= 4) {
         BottomNavigationView navView = (BottomNavigationView)this.findViewById(R.id.navView);
         Intrinsics.checkExpressionValueIsNotNull(navView, "navView");
         int value = position.intValue();
         int itemId = R.id.navLocal;
         if (value == 0) {
            itemId = R.id.navLocal;
         } else if (position.intValue() == 1) {
            itemId = R.id.navLike;
         } else if (position.intValue() == 2) {
            itemId = R.id.navLive;
         } else if (position.intValue() == 3) {
            itemId = R.id.navMessage;
         } else if (position.intValue() == 4) {
            itemId = R.id.navMe;
         }

         navView.setSelectedItemId(itemId);
      }

   }

   public void onDestroy() {
      super.onDestroy();
      RongIMUtils.disconnect();
   }

   // A second back press within two seconds sends the app to the home screen instead of closing it.
   public void onBackPressed() {
      if (!this.flag) {
         this.flag = true;
         String tips = this.getString(R.string.tips_click_to_exit);
         Intrinsics.checkExpressionValueIsNotNull(tips, "getString(R.string.tips_click_to_exit)");
         this.shortToast(tips);
         (new Handler()).postDelayed(new ResetFlagRunnable(this), 2000L);
      } else {
         Intent offHome = new Intent(Intent.ACTION_MAIN);
         offHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         offHome.addCategory(Intent.CATEGORY_HOME);
         this.startActivity(offHome);
      }

   }

   public final void setPosition(int position) {
      this.position = position;
   }

   public void setRedPoint(int count) {
      TextView redPointView = (TextView)this.findViewById(R.id.redPointView);
      Intrinsics.checkExpressionValueIsNotNull(redPointView, "redPointView");
      redPointView.setText((CharSequence)String.valueOf(count));
      TextView redPointView2 = (TextView)this.findViewById(R.id.redPointView);
      Intrinsics.checkExpressionValueIsNotNull(redPointView2, "redPointView");
      redPointView2.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
   }

   @NotNull
   public MainContract.MainPresenter createPresenter() {
      return new MainPresenterImpl();
   }

   public void onNotBindPhone(@NotNull MobileBean data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
   }

   public void onGetMyMobileSuccess(@NotNull String phone) {
      Intrinsics.checkParameterIsNotNull(phone, "phone");
      UserData.Companion.getInstance().setPhone(phone);
   }

   public static final class Starter {
      @JvmStatic
      public final void start(@NotNull Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         context.startActivity(new Intent(context, MainActivity.class));
      }

      @JvmStatic
      public final void start(@NotNull Context context, int index) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         Intent intent = new Intent(context, MainActivity.class);
         intent.putExtra("frag_position", index);
         context.startActivity(intent);
      }

      public Starter() {
      }
   }
}
