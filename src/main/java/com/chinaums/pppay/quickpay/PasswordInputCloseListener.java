package com.chinaums.pppay.quickpay;

/**
 * Closing password input finishes the pay activity.
 */
final class PasswordInputCloseListener implements QuickPayInputPasswordActivity.OnFinishListener {

    final DialogQuickPayActivity activity;

    PasswordInputCloseListener(DialogQuickPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

}
