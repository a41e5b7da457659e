/*
 * Drives the guide's UI from pager events. Each page selection is stored in
 * SplashActivity.currentPage and the dots are refreshed. While the user swipes from the second
 * page to the third, the next button fades in.
 */
package com.syvatro.live.splash

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.syvatro.live.R

class GuidePageChangeListener(private val activity: SplashActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // At position 1 the offset runs from 0 to 1, so halfway to the third page the button's
        // alpha is 0.5. On the third page it stays at 1, the only value at which
        // ToNextClickListener acts. Position 0 leaves the alpha unchanged.
        if (position == 1) {
            activity.findViewById<TextView>(R.id.mToNextBtn)?.alpha = positionOffset
        } else if (position == 2) {
            activity.findViewById<TextView>(R.id.mToNextBtn)?.alpha = 1f
        }
    }

    override fun onPageSelected(position: Int) {
        activity.currentPage = position
        activity.updateDots(activity.currentPage)
    }
}
