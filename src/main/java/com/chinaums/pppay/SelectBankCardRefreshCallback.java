/*
 * ActionCallback for SelectBankCardActivity whose execute calls refresh on the PayManager instance
 * returned by getInstance.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.transaction.PayManager;
import com.chinaums.pppay.util.ActionCallback;

/**
 * 选择银行卡页面 回调
 */
final class SelectBankCardRefreshCallback implements ActionCallback {

    final SelectBankCardActivity activity;

    SelectBankCardRefreshCallback(SelectBankCardActivity selectBankCardActivity) {
        this.activity = selectBankCardActivity;
    }

    @Override
    public void execute() {
        PayManager.getInstance().refresh();
    }

}
