package com.chinaums.pppay;

/**
 * Runs access$3300 on the activity held by a RemoveBindCardCallback2.
 */
final class SelectBankCardRunnable implements Runnable {

    final RemoveBindCardCallback2 holder;

    SelectBankCardRunnable(RemoveBindCardCallback2 runnable) {
        this.holder = runnable;
    }

    @Override
    public void run() {
        SelectBankCardActivity.access$3300(holder.activity);
    }
}
