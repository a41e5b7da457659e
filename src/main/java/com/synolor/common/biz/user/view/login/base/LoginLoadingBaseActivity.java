/*
 * Base activity that keeps one loading dialog and ties its dismissal to the current network
 * request. showLoadingDialog attaches a wrapped LoadingDismissListener, and subclasses store their
 * request in requestSubscriber, so dismissing the dialog hands that subscriber to
 * ApiClient.dispose. dismissLoadingDialog and onDestroy detach the listener and drop the dialog
 * reference.
 */
package com.synolor.common.biz.user.view.login.base;

import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.util.CommonLoadingDialog;
import com.synolor.common.util.DetachDialogDismissListener;

public abstract class LoginLoadingBaseActivity extends CommonActivity  {

    private CommonLoadingDialog loadingDialog;
    private DialogInterface.OnDismissListener dismissListener = new LoadingDismissListener(this);

    public ApiSubscriber requestSubscriber;

    public void dismissLoadingDialog() {
        if (isDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.setOnDismissListener(null);
            loadingDialog = null;
        }
    }

    public void showLoadingDialog() {
        if (!isAlive()) {
            return;
        }
        // A dialog that is already showing is kept. One that exists but is no longer showing is
        // replaced by a new dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new CommonLoadingDialog(this);
        loadingDialog.setOnDismissListener(DetachDialogDismissListener.wrap(dismissListener));
        loadingDialog.show();
        VdsAgent.showDialog(loadingDialog);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before dismissing, so teardown does not go through
        // LoadingDismissListener. requestSubscriber is cleared only after super.onDestroy.
        if (loadingDialog != null) {
            loadingDialog.setOnDismissListener(null);
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
            loadingDialog = null;
        }
        dismissListener = null;
        super.onDestroy();
        requestSubscriber = null;
    }

    /**
     * Exit choices read by BindStudentActivity.finishWithAnimation: BOTTOM slides out downward,
     * NONE has no transition, and NORMAL keeps the default.
     */
    public enum ExitAnimation {
        NORMAL, BOTTOM, NONE,
    }
}
