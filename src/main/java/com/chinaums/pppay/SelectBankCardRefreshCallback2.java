/*
 * ActionCallback whose execute calls access$3300 on the SelectBankCardActivity passed to the
 * constructor.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * 选择银行卡页面 回调
 */
final class SelectBankCardRefreshCallback2 implements ActionCallback {

    final SelectBankCardActivity activity;

    SelectBankCardRefreshCallback2(SelectBankCardActivity selectBankCardActivity) {
        this.activity = selectBankCardActivity;
    }

    @Override
    public void execute() {
        SelectBankCardActivity.access$3300(activity);
    }

}
