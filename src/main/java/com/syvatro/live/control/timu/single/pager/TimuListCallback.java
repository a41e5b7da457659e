/*
 * Receives the question list, builds the activity's pages, shows the content and installs a fresh
 * pager adapter positioned at the saved page. A failure shows the retry state instead.
 */
package com.syvatro.live.control.timu.single.pager;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData;

import java.util.List;

class TimuListCallback extends ApiBeanSubscriber<List<TenEnglishTimuData>> {
    final TimuSinglePagerActivity activity;

    TimuListCallback(TimuSinglePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(List<TenEnglishTimuData> timuList) {
        this.activity.buildPages(timuList);
        this.activity.showContentState();
        // A new adapter is made on every load. Its second argument is 1 while isDoing is set,
        // otherwise 0.
        this.activity.pagerAdapter = this.activity.new TimuPagerAdapter(this.activity.getSupportFragmentManager(), this.activity.isDoing ? 1 : 0);
        this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
        // false jumps straight to currentBigIndex without a scroll animation.
        this.activity.viewPager.setCurrentItem(this.activity.currentBigIndex, false);
        // selectPage is called directly instead of relying on a page-change callback, so
        // currentBigIndex must be a valid page index.
        this.activity.selectPage(this.activity.currentBigIndex, this.activity.currentSmallIndexes[this.activity.currentBigIndex]);
        // After a restore the flag is cleared once, and the adapter refresh is posted to the
        // pager's queue so it runs after the current work.
        if (this.activity.restored) {
            this.activity.restored = false;
            this.activity.viewPager.post(new NotifyAdapterRunnable(this));
        }
    }

    @Override
    public void onFailed(int errorType, String errorMsg, boolean netErrorShown) {
        this.activity.showRetryState();
    }
}
