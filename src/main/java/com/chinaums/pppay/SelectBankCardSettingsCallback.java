/*
 * ActionCallback whose execute passes the SelectBankCardActivity to PayUtil.openSettings.
 */
package com.chinaums.pppay;


import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.PayUtil;

/**
 * 选择银行卡页面 打开设置
 */
final class SelectBankCardSettingsCallback implements ActionCallback {

    final SelectBankCardActivity activity;

    SelectBankCardSettingsCallback(SelectBankCardActivity selectBankCardActivity) {
        this.activity = selectBankCardActivity;
    }

    @Override
    public void execute() {
        PayUtil.openSettings(activity);
    }
}
