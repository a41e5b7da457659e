package com.chinaums.pppay;

import android.os.Handler;
import android.os.Looper;

import com.chinaums.pppay.adapter.BankCardAdapter;

/**
 * Stand-in for the payment SDK's SelectBankCardActivity (com.chinaums.pppay; the SDK is not served
 * by any registry). Only the members the code calls.
 */
public class SelectBankCardActivity extends BasicActivity {
    public String bankCardInfo;
    public String callerName;
    public BankCardAdapter cardAdapter;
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
