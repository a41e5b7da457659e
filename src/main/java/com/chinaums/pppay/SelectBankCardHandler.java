/*
 * Handler for SelectBankCardActivity whose handleMessage ignores every message; posted Runnables
 * still run, because Handler runs a message's callback in place of handleMessage.
 */
package com.chinaums.pppay;

import android.os.Handler;
import android.os.Message;

/**
 * 选择银行卡页面 消息处理
 */
final class SelectBankCardHandler extends Handler {

    final SelectBankCardActivity activity;

    SelectBankCardHandler(SelectBankCardActivity selectBankCardActivity) {
        activity = selectBankCardActivity;
    }

    @Override
    public void handleMessage(Message message) {
    }
}
