package com.chinaums.pppay;

import com.chinaums.pppay.model.CouponInfo;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's SelectCouponActivity (com.chinaums.pppay; the SDK is not served by
 * any registry). Only the members the code calls.
 */
public class SelectCouponActivity extends BasicActivity {
    public class CouponItemHolder {
        public final SelectCouponActivity outer = SelectCouponActivity.this;

    }
    public ArrayList<CouponInfo> availableCoupons = new ArrayList<>();
    public ArrayList<CouponInfo> unavailableCoupons = new ArrayList<>();

    public static void access$2800(SelectCouponActivity activity) {
    }

    public void selectTab(int number) {
    }

    public void selectCoupon(int number) {
    }
}
