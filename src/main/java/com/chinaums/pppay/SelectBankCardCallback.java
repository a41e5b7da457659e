/*
 * ActionCallback whose execute calls showCardList on the SelectBankCardActivity given to the
 * constructor.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * 选择银行卡页面 回调
 */
final class SelectBankCardCallback implements ActionCallback {

    final SelectBankCardActivity activity;

    SelectBankCardCallback(SelectBankCardActivity selectBankCardActivity) {
        this.activity = selectBankCardActivity;
    }

    @Override
    public void execute() {
        activity.showCardList();
    }
}
