/*
 * Touch listener written for a HorizontalMarqueeView. Because onTouch returns true, each event
 * stops before the onTouchEvent of the view it is attached to, so that view cannot be scrolled or
 * clicked by touch.
 */
package app.widget;

import android.view.MotionEvent;
import android.view.View;

import com.cysaro.plugin.body.views.HorizontalMarqueeView;

public class MarqueeTouchListener implements View.OnTouchListener {

	public final HorizontalMarqueeView marqueeView;

	public MarqueeTouchListener(HorizontalMarqueeView marqueeView) {
		this.marqueeView = marqueeView;
	}

	// Consumes every touch event.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
