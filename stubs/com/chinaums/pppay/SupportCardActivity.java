package com.chinaums.pppay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chinaums.pppay.model.BankInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the payment SDK's SupportCardActivity (com.chinaums.pppay; the SDK is not served by
 * any registry). Only the members the code calls.
 */
public class SupportCardActivity extends BasicActivity {
    public class BankComparator implements Comparator<BankInfo> {
        @Override
        public int compare(BankInfo left, BankInfo right) {
            return String.valueOf(left.bankName).compareTo(String.valueOf(right.bankName));
        }
    }

    public class BankListAdapter extends BaseAdapter {
        private final Context context;
        private final List<BankInfo> banks;

        public BankListAdapter(Context context, List<BankInfo> banks) {
            this.context = context;
            this.banks = banks;
        }

        @Override
        public int getCount() {
            return banks.size();
        }

        @Override
        public Object getItem(int position) {
            return banks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            view.setText(banks.get(position).bankName);
            return view;
        }
    }

    public ListView bankListView;

    /** The banks to show: all of them, as the stand-in knows no bank the SDK leaves out. */
    public static ArrayList<BankInfo> filterBankList(ArrayList<BankInfo> items) {
        return items;
    }
}
