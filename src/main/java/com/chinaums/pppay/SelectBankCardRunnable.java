package com.chinaums.pppay;

/**
 * Runs access$3300 on the activity held by a SelectBankCardRemoveCardCallback.
 */
final class SelectBankCardRunnable implements Runnable {

    final SelectBankCardRemoveCardCallback holder;

    SelectBankCardRunnable(SelectBankCardRemoveCardCallback callback) {
        this.holder = callback;
    }

    @Override
    public void run() {
        SelectBankCardActivity.access$3300(holder.activity);
    }
}
