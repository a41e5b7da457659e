/*
 * Shows the section-finish dialog once the animation from SvgaAnimCache.loadPart is ready. It
 * holds the activity only weakly, along with the section index, section count and dismiss
 * callback, and passes them with the loaded entity into a TimuPartFinishDialog.
 */
package com.syvatro.live.control.others;

import android.app.Dialog;
import android.content.Context;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.framework.util.NetworkUtils;

import java.lang.ref.WeakReference;

final class PartFinishDialogShower implements SvgaAnimCache.OnAnimLoadedListener {
    final WeakReference activityRef;
    final int partIndex;
    final int partCount;
    final TimuPartFinishDialog.DismissCallback listener;

    PartFinishDialogShower(WeakReference activityRef, int partIndex, int partCount, TimuPartFinishDialog.DismissCallback listener) {
        this.activityRef = activityRef;
        this.partIndex = partIndex;
        this.partCount = partCount;
        this.listener = listener;
    }

    @Override
    public void onAnimLoaded(SVGAVideoEntity entity) {
        // Nothing is shown if the activity has been collected by the time the animation arrives.
        if (activityRef != null && activityRef.get() != null) {
            // Network availability is checked when the animation is delivered, not when the load
            // began; with no network the dialog is skipped.
            if (!NetworkUtils.isNetworkAvailable((Context) activityRef.get())) {
                return;
            }
            Dialog dialog = new TimuPartFinishDialog((Context) activityRef.get(), partIndex, partCount, entity, listener);
            dialog.show();
            // Reports the dialog to VdsAgent after it is shown.
            VdsAgent.showDialog(dialog);
        }
    }
}
