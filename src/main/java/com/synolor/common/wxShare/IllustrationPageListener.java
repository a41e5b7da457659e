/*
 * Drives the three indicator dots under the illustration pager. On each page selection every dot
 * is dimmed, then the dot for the new page is brightened. Scroll callbacks do nothing.
 */
package com.synolor.common.wxShare;

import androidx.viewpager.widget.ViewPager;

class IllustrationPageListener implements ViewPager.OnPageChangeListener
{
    final ShareDialog dialog;
    IllustrationPageListener(ShareDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Dimming all three first clears the previous highlight; a position outside 0 to 2 leaves
        // every dot at 0.3.
        dialog.firstDot.setAlpha((float)0.3);
        dialog.secondDot.setAlpha((float)0.3);
        dialog.thirdDot.setAlpha((float)0.3);
        switch (position)
        {
            case 0:
                dialog.firstDot.setAlpha((float)0.7);
                break;
            case 1:
                dialog.secondDot.setAlpha((float)0.7);
                break;
            case 2:
                dialog.thirdDot.setAlpha((float)0.7);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
