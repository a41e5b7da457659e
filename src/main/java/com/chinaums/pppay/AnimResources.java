package com.chinaums.pppay;

/**
 * Animation resource ids written as fixed int literals. They must match the built resources.
 */
public final class AnimResources {
    public static final int slide_in = 2130772021;
    public static final int slide_out = 2130772025;
    public static final int display_view_setting_slide_in = 2130772005;
    public static final int display_view_setting_slide_out = 2130772006;
    public static final int slide_in_hce = 2130772022;
}
