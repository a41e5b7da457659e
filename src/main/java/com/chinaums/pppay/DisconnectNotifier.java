/*
 * Runnable that, when run, shows the WelcomeActivity error dialog held in its field, titled with
 * the string resource title_dialog_disconnect_network.
 */
package com.chinaums.pppay;

final class DisconnectNotifier implements Runnable {
    final WelcomeActivity welcomeActivity;

    DisconnectNotifier(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public final void run() {
        WelcomeActivity welcomeActivity = this.welcomeActivity;
        WelcomeActivity.showErrorDialog(welcomeActivity, welcomeActivity.getResources().getString(StringRes.title_dialog_disconnect_network));
    }
}
