/*
 * Listener for SvgaAnimCache.loadXpoint that, once the animation is ready, shows an
 * XpointGotDialog with the stored points and text and then plays the dialog's sound.
 */
package com.syvatro.live.control.others;

import android.content.Context;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.framework.util.NetworkUtils;

import java.lang.ref.WeakReference;

final class XpointGotDialogShower implements SvgaAnimCache.OnAnimLoadedListener {
    /**
     * Raw WeakReference; its referent is cast to Context each time it is read.
     */
    final WeakReference activityRef;
    final int points;
    final String text;

    XpointGotDialogShower(WeakReference activityRef, int points, String text) {
        this.activityRef = activityRef;
        this.points = points;
        this.text = text;
    }

    @Override
    public void onAnimLoaded(SVGAVideoEntity entity) {
        if (activityRef != null && activityRef.get() != null) {
            // The dialog and sound are skipped when the network is unavailable at the moment the
            // animation is delivered.
            if (!NetworkUtils.isNetworkAvailable((Context) activityRef.get())) {
                return;
            }
            XpointGotDialog dialog = new XpointGotDialog((Context) activityRef.get(), points, text, entity);
            dialog.show();
            XpointGotDialog.playSound((Context) activityRef.get());
        }
    }
}
