/*
 * Forwards a dialog's dismiss callback to the wrapped listener once, then drops the reference so
 * the dialog no longer holds that listener.
 */
package com.synolor.common.util;

import android.content.DialogInterface;

/**
 * 包装 OnDismissListener，回调一次后释放对原监听的引用
 */
public class DetachDialogDismissListener implements DialogInterface.OnDismissListener{

    /**
     * Null means the callback has already fired or no listener was given.
     */
    public DialogInterface.OnDismissListener delegate;

    public DetachDialogDismissListener(DialogInterface.OnDismissListener delegate){
        this.delegate =delegate;
    }

    public static DetachDialogDismissListener wrap(DialogInterface.OnDismissListener delegate){
        return new DetachDialogDismissListener(delegate);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Once the delegate is cleared, later dismiss calls do nothing.
        if(delegate!=null){
            delegate.onDismiss(dialog);
            delegate = null;
        }
    }
}
