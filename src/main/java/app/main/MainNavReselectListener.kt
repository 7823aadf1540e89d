/*
 * When a selected bottom-navigation item is tapped again, refreshes that tab's fragment; items
 * other than local and me do nothing.
 */
package app.main

import android.support.design.widget.BottomNavigationView
import android.view.MenuItem
import com.valleza.indin.R
import com.valleza.indin.module.local.LocalFragment
import com.valleza.indin.module.main.MainActivity
import com.valleza.indin.module.me.MyFragment

class MainNavReselectListener(
    private val activity: MainActivity) : BottomNavigationView.OnNavigationItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        when (item.itemId) {
            // Indexes by the activity's current position, which must point at that tab's fragment
            // or the cast throws.
            R.id.navLocal -> (activity.fragments[activity.position] as LocalFragment).refresh()
            R.id.navMe -> (activity.fragments[activity.position] as MyFragment).refresh()
            else -> {

            }
        }
    }
}
