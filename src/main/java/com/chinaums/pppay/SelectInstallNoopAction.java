/*
 * Action callback whose execute does no work, so running it has no effect; it keeps the
 * ActivitySelectInstall passed at construction.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class SelectInstallNoopAction implements ActionCallback {
    final ActivitySelectInstall installActivity;

    SelectInstallNoopAction(ActivitySelectInstall installActivity) {
        this.installActivity = installActivity;
    }

    @Override
    public final void execute() {
    }
}
