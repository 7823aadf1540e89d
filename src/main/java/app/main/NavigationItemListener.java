/*
 * Maps bottom navigation taps to page positions on MainActivity, then switches the shown fragment
 * and float state to match. Positions run 0 local, 1 like, 2 live, 3 message, 4 me, so setPosition
 * must come before switchFragment and setFloatStatus read it back.
 */
package app.main;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.valleza.indin.R;
import com.valleza.indin.module.main.MainActivity;

import app.analytics.MobclickEvents;

import org.jetbrains.annotations.NotNull;

public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public final boolean onNavigationItemSelected(@NotNull MenuItem it) {
        // 按底部导航的选项切换到对应位置的页面
        switch (it.getItemId()) {
            case R.id.navLike:
                activity.setPosition(1);
                break;
            case R.id.navLive:
                activity.setPosition(2);
                break;
            case R.id.navMe:
                activity.setPosition(4);
                break;
            case R.id.navLocal:
                activity.setPosition(0);
                break;
            // Only the message tab also records an analytics event on entering the mailbox.
            case R.id.navMessage:
                activity.setPosition(3);
                MobclickEvents.enterMailBox();
                break;
            // An unknown id leaves the position unchanged, so the calls below just re-show the
            // current page; e.g. if position is 2, the fragment at 2 is switched to again.
            default:
                break;
        }
        activity.switchFragment(activity.getPosition());
        activity.setFloatStatus(activity.getPosition());
        // Returning true lets the navigation view mark the tapped item as selected, in every case
        // including unknown ids.
        return true;
    }
}
