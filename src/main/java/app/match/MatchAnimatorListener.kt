/*
 * Scales the centre image on the match screen evenly in both directions on each animation frame.
 */
package app.match

import android.animation.ValueAnimator
import android.widget.ImageView
import com.valleza.indin.R
import com.valleza.indin.module.match.MatchActivity

class MatchAnimatorListener(private val activity: MatchActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reads the activity's animator rather than the passed animation, whose values must be
        // Floats.
        activity.findViewById<ImageView>(R.id.iv_center_place)!!.scaleX = activity.animator.animatedValue as Float
        activity.findViewById<ImageView>(R.id.iv_center_place)!!.scaleY = activity.animator.animatedValue as Float
    }
}
