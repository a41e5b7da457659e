/*
 * Gives code a single place to read animation resource ids: each public static int copies the
 * generated R.anim id of the same name.
 */
package com.synolor.common;

public final class AnimRes {
    /**
     * Each field is the generated R.anim id of the same name, so no id may be computed by adding an
     * offset to another field.
     */
    public static final int abc_fade_in = R.anim.abc_fade_in;
    public static final int abc_fade_out = R.anim.abc_fade_out;

    /**
     * Enter and exit ids come in matching pairs, such as abc_popup_enter and abc_popup_exit, so
     * renaming one resource means renaming both fields.
     */
    public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;
    public static final int abc_popup_enter = R.anim.abc_popup_enter;
    public static final int abc_popup_exit = R.anim.abc_popup_exit;

    public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;
    public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
    public static final int abc_slide_in_top = R.anim.abc_slide_in_top;

    public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
    public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
    public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;
    public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;
    public static final int big_picture_in = R.anim.big_picture_in;
    public static final int big_picture_out = R.anim.big_picture_out;
    /**
     * These ids split each checkbox transition into separate parts (box inner, box outer, check
     * path, icon). Each part is its own anim resource, and every one must exist or R will lack the
     * field and this class will not compile.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = R.anim.btn_checkbox_to_checked_box_inner_merged_animation;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = R.anim.btn_checkbox_to_checked_box_outer_merged_animation;
    public static final int btn_checkbox_to_checked_icon_null_animation = R.anim.btn_checkbox_to_checked_icon_null_animation;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = R.anim.btn_checkbox_to_unchecked_icon_null_animation;
    /**
     * The radio button ids follow the same per-part scheme, with one on set and one off set of dot
     * group, ring outer and ring outer path.
     */
    public static final int btn_radio_to_off_mtrl_dot_group_animation = R.anim.btn_radio_to_off_mtrl_dot_group_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = R.anim.btn_radio_to_on_mtrl_dot_group_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;
    /**
     * This id has no matching exit field in this class.
     */
    public static final int common_grade_dialog_in = R.anim.common_grade_dialog_in;

    /**
     * Bottom sheet and snackbar ids are paired in/out like the abc_ group.
     */
    public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;
    public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;
    public static final int design_snackbar_in = R.anim.design_snackbar_in;
    public static final int design_snackbar_out = R.anim.design_snackbar_out;
    public static final int login_slide_out_bottom = R.anim.login_slide_out_bottom;

    /**
     * The share dialog uses this in/out pair.
     */
    public static final int share_dialog_in = R.anim.share_dialog_in;

    public static final int share_dialog_out = R.anim.share_dialog_out;

    /**
     * These four ids cover entering and leaving on both the left and right sides.
     */
    public static final int slide_in_left = R.anim.slide_in_left;
    public static final int slide_in_right = R.anim.slide_in_right;
    public static final int slide_out_left = R.anim.slide_out_left;
    public static final int slide_out_right = R.anim.slide_out_right;

    /**
     * The toast in/out pair closes the list.
     */
    public static final int x_toast_in = R.anim.x_toast_in;
    public static final int x_toast_out = R.anim.x_toast_out;
}
