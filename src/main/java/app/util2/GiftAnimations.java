/*
 * Loads the gift enter and exit animations from XML animation resources.
 */
package app.util2;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.cysaro.plugin.R;

public class GiftAnimations {

    //礼物移入动画
    public static Animation getGiftInAnimation(Context context) {
        // The cast throws ClassCastException unless the gift_in resource inflates to a
        // TranslateAnimation; gift_out likewise must inflate to an AnimationSet.
        return (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
    }

    //礼物移出动画
    public static AnimationSet getGiftOutAnimation(Context context) {
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
    }
}
