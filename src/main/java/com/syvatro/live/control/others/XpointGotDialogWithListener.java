/*
 * Works like XpointGotDialogShower but adds a dismiss hook. The dialog is built as an anonymous
 * XpointGotDialog subclass whose onDismiss runs the base handling and then the caller's listener.
 * The activity is held weakly and cast to Context on each read.
 */
package com.syvatro.live.control.others;

import android.content.Context;
import android.content.DialogInterface;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.framework.util.NetworkUtils;

import java.lang.ref.WeakReference;

final class XpointGotDialogWithListener implements SvgaAnimCache.OnAnimLoadedListener {
    final WeakReference activityRef;
    final int points;
    final String text;
    final DialogInterface.OnDismissListener dismissListener;

    XpointGotDialogWithListener(WeakReference activityRef, int points, String text, DialogInterface.OnDismissListener dismissListener) {
        this.activityRef = activityRef;
        this.points = points;
        this.text = text;
        this.dismissListener = dismissListener;
    }

    @Override
    public void onAnimLoaded(SVGAVideoEntity entity) {
        // When the activity is gone or the network check fails, no dialog is created, so the
        // caller's dismiss listener is never called in those cases.
        if (activityRef != null && activityRef.get() != null) {
            if (!NetworkUtils.isNetworkAvailable((Context) activityRef.get())) {
                return;
            }
            XpointGotDialog dialog = new XpointGotDialog((Context) activityRef.get(), points, text, entity) {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Base handling runs before the outside listener is told.
                    super.onDismiss(dialog);
                    if (dismissListener != null) {
                        // Passes null instead of the dialog, so the listener must not rely on its
                        // argument.
                        dismissListener.onDismiss(null);
                    }
                }
            };
            dialog.show();
            XpointGotDialog.playSound((Context) activityRef.get());
        }
    }
}
