/*
 * Re-exposes the module's generated dimension resource ids as constants, for use with
 * getDimensionPixelSize and similar calls.
 */
package com.synolor.framework;

/**
 * The framework's dimensions, under their R names.
 */
public final class DimenIds {
    public static final int xlistview_footer_height = R.dimen.xlistview_footer_height;
    public static final int xlistview_header_height = R.dimen.xlistview_header_height;
    public static final int xlistview_header_max_height = R.dimen.xlistview_header_max_height;

    private DimenIds() {
    }
}
