package com.chinaums.pppay;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.chinaums.pppay.model.CouponInfo2;

import java.util.Map;

/**
 * Stand-in for the payment SDK's SelectBankCardActivity (com.chinaums.pppay; the SDK is not served
 * by any registry). Only the members the code calls.
 */
public class SelectBankCardActivity extends BasicActivity {
    public static class CardListAdapter extends BaseAdapter {
        private Map<String, CouponInfo2> salesInfo;

        public void setSalesInfo(Map<String, CouponInfo2> salesInfo) {
            this.salesInfo = salesInfo;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView;
        }
    }

    public String bankCardInfo;
    public String callerName;
    public CardListAdapter cardAdapter;
    public int cardListState;
    public Handler handler = new Handler(Looper.getMainLooper());
    public int loadStatus;
    public String pageFrom;
    public String seedData;

    public static void access$3300(SelectBankCardActivity activity) {
    }

    public void finishWithCardList() {
    }

    public void refreshCardList() {
    }

    public void showCardList() {
    }

    public void handleRandomKey(String value, boolean flag) {
    }
}
