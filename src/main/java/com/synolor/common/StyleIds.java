/*
 * Holds this package's R.style ids, to be passed to calls such as a Dialog constructor's theme
 * argument or Window.setWindowAnimations rather than read as values.
 */
package com.synolor.common;

/**
 * The common styles, under their R names.
 */
public final class StyleIds {
    public static final int XToast_animation = R.style.XToast_animation;
    public static final int dialog_bind_student_fail = R.style.dialog_bind_student_fail;
    public static final int dialog_common_grade_select = R.style.dialog_common_grade_select;
    public static final int modify_materail_dialog_style = R.style.modify_materail_dialog_style;
    public static final int share_dialog_style = R.style.share_dialog_style;
    public static final int share_dialog_style_delblock = R.style.share_dialog_style_delblock;
    public static final int ten_kqyx_share_dialog_style_delblock = R.style.ten_kqyx_share_dialog_style_delblock;

    /**
     * Private constructor; the class holds only static ids.
     */
    private StyleIds() {
    }
}
