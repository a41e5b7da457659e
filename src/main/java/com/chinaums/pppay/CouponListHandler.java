/*
 * Handler that switches which coupon list the ActivityCouponDisplay shows. Message 0 hides the
 * short list and fills the full list, and message 1 does the reverse. Each switch builds a fresh
 * CouponAdapter from the shared static coupon lists on BasicActivity and attaches it to the list
 * that is now visible. Every visibility change is mirrored to VdsAgent.
 */
package com.chinaums.pppay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

final class CouponListHandler extends Handler {
    final ActivityCouponDisplay activity;

    CouponListHandler(ActivityCouponDisplay activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                this.activity.couponListView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this.activity.couponListView, View.GONE);
                this.activity.allCouponListView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this.activity.allCouponListView, View.VISIBLE);
                // The full list puts extraCouponList first and couponList after it, in a new
                // ArrayList, so the static lists themselves are not changed; e.g. 2 extra and 3
                // regular coupons give 5 rows.
                ArrayList list = new ArrayList(BasicActivity.extraCouponList);
                list.addAll(BasicActivity.couponList);
                this.activity.couponAdapter = this.activity.new CouponAdapter(list, 1);
                this.activity.allCouponListView.setAdapter(this.activity.couponAdapter);
                break;
            // This branch rebuilds the adapter over BasicActivity.couponList itself, not a copy,
            // with 0 as the second argument. Message codes other than 0 and 1 fall through the
            // switch and are ignored.
            case 1:
                this.activity.allCouponListView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this.activity.allCouponListView, View.GONE);
                this.activity.couponListView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this.activity.couponListView, View.VISIBLE);
                this.activity.couponAdapter = this.activity.new CouponAdapter(BasicActivity.couponList, 0);
                this.activity.couponListView.setAdapter(this.activity.couponAdapter);
        }

    }
}
