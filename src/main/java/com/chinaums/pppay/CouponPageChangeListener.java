/*
 * Keeps SelectCouponActivity's tabs in step with its ViewPager: when a page becomes selected, the
 * tab at the same position is selected, and scroll events are ignored.
 */
package com.chinaums.pppay;

import androidx.viewpager.widget.ViewPager;

final class CouponPageChangeListener implements ViewPager.OnPageChangeListener {
    final SelectCouponActivity couponActivity;

    CouponPageChangeListener(SelectCouponActivity couponActivity) {
        this.couponActivity = couponActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.couponActivity.selectTab(position);
    }
}
