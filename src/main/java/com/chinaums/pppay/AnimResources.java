/*
 * Exposes five animation resource ids from the app's generated R class as static int constants
 * within this package.
 */
package com.chinaums.pppay;

import com.syvatro.live.R;

/**
 * Animation resource ids, taken from the app's R.
 */
public final class AnimResources {
    public static final int slide_in = R.anim.slide_in;
    public static final int slide_out = R.anim.slide_out;
    public static final int display_view_setting_slide_in = R.anim.display_view_setting_slide_in;
    public static final int display_view_setting_slide_out = R.anim.display_view_setting_slide_out;
    public static final int slide_in_hce = R.anim.slide_in_hce;
}
