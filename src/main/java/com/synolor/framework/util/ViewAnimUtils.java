/*
 * Fades views in or out with a view animation, sets the final visibility and passes it to
 * VdsAgent.onSetViewVisibility. Each method acts only when the view is not already in the target
 * state, so repeated calls do not restart the animation.
 */
package com.synolor.framework.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.framework.AnimRes;

public class ViewAnimUtils {

    public static void fadeIn(Context context, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.abc_fade_in));
            view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
        }
    }

    public static void fadeOut(Context context, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.abc_fade_out));
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            view.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(view, View.INVISIBLE);
        }
    }

    public static void fadeInAnim(Context context, View view, int animResId) {
        // GONE and INVISIBLE both count as hidden here, so either one is shown. animResId replaces
        // the fixed fade resource.
        if (view.getVisibility() != View.VISIBLE) {
            view.startAnimation(AnimationUtils.loadAnimation(context, animResId));
            view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
        }
    }

    public static void fadeOutAnim(Context context, View view, int animResId) {
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(AnimationUtils.loadAnimation(context, animResId));
            view.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(view, View.INVISIBLE);
        }
    }
}
