/*
 * ActionCallback for SelectBankCardActivity whose execute does nothing, so running it has no side
 * effect.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * 选择银行卡页面 空回调接口实例
 */
final class SelectBankCardEmptyCallback2 implements ActionCallback {

    final SelectBankCardActivity activity;

    SelectBankCardEmptyCallback2(SelectBankCardActivity selectBankCardActivity) {
        this.activity = selectBankCardActivity;
    }

    @Override
    public void execute() {
        // do nothing
    }
}
