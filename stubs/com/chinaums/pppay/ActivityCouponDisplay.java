package com.chinaums.pppay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chinaums.pppay.model.CouponInfo;

import java.util.List;

/**
 * Stand-in for the payment SDK's ActivityCouponDisplay (com.chinaums.pppay; the SDK is not served
 * by any registry). Only the members the code calls.
 */
public class ActivityCouponDisplay extends BasicActivity {
    public class CouponAdapter extends BaseAdapter {
        private final List<CouponInfo> coupons;

        /** listType 1 is the list of all coupons, 0 the regular one; both show the same rows. */
        public CouponAdapter(List<CouponInfo> coupons, int listType) {
            this.coupons = coupons;
        }

        @Override
        public int getCount() {
            return coupons == null ? 0 : coupons.size();
        }

        @Override
        public Object getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            view.setText(String.valueOf(getItem(position)));
            return view;
        }
    }

    public ListView allCouponListView;
    public CouponAdapter couponAdapter;
    public ListView couponListView;
}
