/*
 * Binds nearby-person entries into grid cells: age, name, distance, a sex icon, the avatar through
 * ImageLoader, and one action button. That button's look and string tag depend on the current
 * user's VIP and voice state and on the person's date, contact and hello status. The tag constants
 * let click code tell which action the button stands for at the moment. The button is registered
 * as a child click view, so taps on it reach the adapter's item-child click listener.
 */
package com.valleza.indin.module.local;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.LocalPersonBean;
import com.valleza.indin.widget.imageloader.ImageLoader;

import app.core.UserData;
import app.signal.VoiceTalkPrefs;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocalAdapter extends BaseQuickAdapter<LocalPersonBean.PersonsBean, BaseViewHolder> {
    /**
     * These strings are stored as view tags on layout_greet, so any code that reads the tag must
     * compare against these same values.
     */
    public final static String TAG_CHAT = "chat";
    public final static String TAG_GREET_ENABLE = "greet_enable";
    public final static String TAG_GREET_disable = "greet_disable";
    public final static String TAG_DATE = "date";
    public final static String TAG_VOICE = "voice";
    public static final Companion Companion = new Companion();

    public LocalAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * setNewData replaces the whole list rather than appending; the raw cast is needed because a
     * wildcard list is not a List of PersonsBean.
     */
    public void refresh(@NotNull List<? extends LocalPersonBean.PersonsBean> dynamic) {
        setNewData((List) dynamic);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable LocalPersonBean.PersonsBean item) {
        // Nothing is bound when either argument is null, so that cell keeps whatever a recycled
        // view last showed.
        if (item == null || helper == null)
            return;
        helper.setText(R.id.tv_age, String.valueOf(item.getAge()));
        helper.setText(R.id.tv_nick_name,item.getName());
        // %.2f needs a floating value, so the quotient stays fractional: 1234.0 becomes "1.23km".
        // String.format uses the default locale, so the separator may be a comma.
        helper.setText(R.id.tv_distance,String.format("%.2f", new Object[]{item.getDistance() / 1000}) + "km");
        ImageView ivSex = helper.getView(R.id.iv_sex);
        // Only sex 1 gets the man icon; 0 and every other value show the woman icon.
        if (item.getSex() == 1) {
            ivSex.setImageResource(R.drawable.icon_sex_man);
        } else {
            ivSex.setImageResource(R.drawable.icon_sex_woman);
        }
        ImageLoader.getInstance().load(item.getHead_url()).with(this.mContext).into(helper.getView(R.id.iv_head_url));
        // Makes a tap on layout_greet go to the adapter's item-child click listener instead of the
        // item click listener.
        helper.addOnClickListener(R.id.layout_greet);
        View greetLayout = helper.getView(R.id.layout_greet);
        ImageView ivGreet = helper.getView(R.id.iv_greet);
        // The greet button shows the first available action: voice call, date, chat or greeting.
        if (UserData.Companion.isVip() && VoiceTalkPrefs.isOpenAgora() && VoiceTalkPrefs.isOnline()) {
            // This condition reads only global user state and never the item, so when it holds
            // every cell shows the voice button whatever its date or contact status. Each branch
            // sets background, icon and tag together, so a recycled view never keeps a stale tag.
            greetLayout.setBackgroundResource(R.drawable.bg_stroke_green_circle);
            ivGreet.setImageResource(R.drawable.icon_voice_commun);
            greetLayout.setTag(TAG_VOICE);

        } else if (item.getDate_id() > 0) {
            // A positive date id wins over any contact or hello status.
            greetLayout.setBackgroundResource(R.drawable.bg_stroke_subject_circle);
            ivGreet.setImageResource(R.drawable.view_date);
            greetLayout.setTag(TAG_DATE);
        } else if (item.getContact_status() > 0) {
            greetLayout.setBackgroundResource(R.drawable.bg_stroke_yellow_circle);
            // Any positive contact_status means chat, whatever hello_status is.
            ivGreet.setImageResource(R.drawable.icon_chat);
            greetLayout.setTag(TAG_CHAT);
        } else if (item.getContact_status() == 0 && item.getHello_status() ==1) {
            // Reached with contact_status exactly 0 and hello_status 1, the value LocalFragment
            // sets after a greeting, so the greet button is shown disabled.
            greetLayout.setBackgroundResource(R.drawable.bg_stroke_gray_circle);
            ivGreet.setImageResource(R.drawable.greet_love_gray_disable);
            greetLayout.setTag(TAG_GREET_disable);
        } else {
            // The fallback covers a negative contact_status, or status 0 with hello_status other
            // than 1; both show the active greet button.
            greetLayout.setBackgroundResource(R.drawable.bg_stroke_red_circle);
            ivGreet.setImageResource(R.drawable.greet_love_enable);
            greetLayout.setTag(TAG_GREET_ENABLE);
        }
    }
    public static final class Companion {
        public Companion() {
        }
    }
}
