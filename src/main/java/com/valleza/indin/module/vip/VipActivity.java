package com.valleza.indin.module.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.model.entity.VipPricesBean;
import com.valleza.indin.widget.CustomDialog;
import com.valleza.indin.widget.imageloader.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import app.core.UserData;
import app.analytics.MobclickEvents;
import app.vip.VipBackClickListener;
import app.vip.VipCenterContract;
import app.vip.VipDialogCloseListener;
import app.vip.VipItemClickListener;
import app.vip.VipPresenter;
import app.media.DateFormats;
import app.media.StatusBarHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VipActivity extends BaseMvpActivity<VipCenterContract.Presenter> implements VipCenterContract.View {
    public static final VipActivity.Companion Companion = new VipActivity.Companion();

    public static final void start(@NotNull Context context) {
        Companion.start(context);
    }

    public VipPricesBean data;
    public VipCenterAdapter mVipAdapter;
    public Gson mapGson = (new GsonBuilder()).enableComplexMapKeySerialization().create();

    private final void refreshVipLevel() {
        try {
            if (UserData.Companion.isVip()) {
                RelativeLayout vipInfoLayout = (RelativeLayout)this.findViewById(R.id.layout_vip_info);
                vipInfoLayout.setVisibility(View.VISIBLE);
                TextView productLabel = (TextView)this.findViewById(R.id.tv_vip_product_label);
                productLabel.setVisibility(View.GONE);
                RecyclerView productList = (RecyclerView)this.findViewById(R.id.rv_vip_product);
                productList.setVisibility(View.GONE);
                TextView nickname = (TextView)this.findViewById(R.id.tv_nickname);
                nickname.setText(UserData.Companion.getInstance().getName());
                String vipEndTime = UserData.Companion.getInstance().getVipEndTime();
                SimpleDateFormat dateTimeFormat = DateFormats.getDateTimeSecondsFormat();
                if (!TextUtils.isEmpty(vipEndTime)) {
                    TextView vipTime = (TextView)this.findViewById(R.id.tv_vip_time);
                    vipTime.setVisibility(View.VISIBLE);
                    Date expireDate = dateTimeFormat.parse(vipEndTime);
                    String expireText = DateFormats.getSlashDateFormat().format(expireDate);
                    vipTime = (TextView)this.findViewById(R.id.tv_vip_time);
                    vipTime.setText(this.getString(R.string.vip_expire_time) + expireText);
                } else {
                    TextView vipTime = (TextView)this.findViewById(R.id.tv_vip_time);
                    vipTime.setVisibility(View.GONE);
                }

                ImageLoader.getInstance().load(UserData.Companion.getInstance().getHeadUrl()).error(R.drawable.header_default).placeholder(R.drawable.header_default).with(this).into((CircleImageView)this.findViewById(R.id.civ_header));
            } else {
                RelativeLayout vipInfoLayout = (RelativeLayout)this.findViewById(R.id.layout_vip_info);
                vipInfoLayout.setVisibility(View.GONE);
                TextView productLabel = (TextView)this.findViewById(R.id.tv_vip_product_label);
                productLabel.setVisibility(View.VISIBLE);
                RecyclerView productList = (RecyclerView)this.findViewById(R.id.rv_vip_product);
                productList.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        MobclickEvents.enterVip();
        this.refreshVipLevel();
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarHelper.setTransparent(this);
        this.mVipAdapter = new VipCenterAdapter(R.layout.item_vip_product);
        RecyclerView productList = (RecyclerView)this.findViewById(R.id.rv_vip_product);
        VipCenterAdapter adapter = this.mVipAdapter;
        productList.setAdapter(adapter);
        productList = (RecyclerView)this.findViewById(R.id.rv_vip_product);
        productList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onBackPressed() {
        // Non-VIP users get a confirmation dialog before leaving
        if (!UserData.Companion.isVip()) {
            new CustomDialog().setContent(this.getString(R.string.vip_back_dialog_content))
                    .setPositiveButton(this.getString(R.string.vip_back_dialog_confirm), null)
                    .setNegativeButton(this.getString(R.string.vip_back_dialog_cancel), new VipDialogCloseListener(this))
                    .show(this.getSupportFragmentManager(), "vipDialog");
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onGetVipProductSuccess(@NotNull VipPricesBean data) {
        this.data = data;
        VipCenterAdapter adapter = this.mVipAdapter;
        List<VipPricesBean.PayTagBean> payTags = data.getPay_tag();
        adapter.refresh(payTags);

    }

    @Override
    public void onReceiveBuyVip() {
        this.refreshVipLevel();
    }

    @Override
    public void setListener() {
        ((ImageView)this.findViewById(R.id.iv_back)).setOnClickListener(new VipBackClickListener(this));
        VipCenterAdapter adapter = this.mVipAdapter;
        adapter.setOnItemClickListener(new VipItemClickListener(this));

    }

    @Override
    public void setTitle() {
        TextView title = (TextView)this.findViewById(R.id.tv_title);
        title.setText(this.getString(R.string.vip_title));
        ((TextView)this.findViewById(R.id.tv_title)).setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    @Override
    @NotNull
    public VipCenterContract.Presenter createPresenter() {
        return new VipPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    // Rethrows a checked exception without wrapping or declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public final void start(@NotNull Context context) {
            this.startWithAttribution(context, null);
        }

        public final void startWithAttribution(@NotNull Context context, @Nullable String attributionUserId) {
            Intent intent = new Intent(context, VipActivity.class);
            if (!TextUtils.isEmpty(attributionUserId)) {
                intent.putExtra("attributionUserId", attributionUserId);
            }

            context.startActivity(intent);
        }
    }
}
