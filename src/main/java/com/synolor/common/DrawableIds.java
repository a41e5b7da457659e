/*
 * Holds this package's R.drawable ids as static int fields, to be passed to calls such as
 * ImageView.setImageResource, View.setBackgroundResource or ContextCompat.getDrawable. The fields
 * hold only ids; a drawable is loaded when such a call resolves its id.
 */
package com.synolor.common;

/**
 * The common drawables, under their R names.
 */
public final class DrawableIds {
    /**
     * Each right-hand side must name an existing R.drawable field, so renaming or removing a
     * resource breaks compilation here rather than at the place where the id is used.
     */
    public static final int album_toggle = R.drawable.album_toggle;
    public static final int album_toggle_s = R.drawable.album_toggle_s;
    public static final int app_general_prompt = R.drawable.app_general_prompt;
    public static final int avatar_loading = R.drawable.avatar_loading;
    public static final int bg_loading_dot_white = R.drawable.bg_loading_dot_white;
    /**
     * The four bg_x_toast_level_* ids run from 0 to 3 by suffix. Code that picks one by level
     * number has to stay within that range, because no other level has a field.
     */
    public static final int bg_x_toast_level_0 = R.drawable.bg_x_toast_level_0;
    public static final int bg_x_toast_level_1 = R.drawable.bg_x_toast_level_1;
    public static final int bg_x_toast_level_2 = R.drawable.bg_x_toast_level_2;
    public static final int bg_x_toast_level_3 = R.drawable.bg_x_toast_level_3;
    public static final int common_sel_back_arrow = R.drawable.common_sel_back_arrow;
    public static final int common_sel_back_arrow_white = R.drawable.common_sel_back_arrow_white;
    public static final int common_sel_btn = R.drawable.common_sel_btn;
    public static final int grade_choose_dialog_selector_bg_text = R.drawable.grade_choose_dialog_selector_bg_text;
    public static final int grade_choose_dialog_selector_bg_text_dis = R.drawable.grade_choose_dialog_selector_bg_text_dis;
    public static final int ic_xiao_notice = R.drawable.ic_xiao_notice;
    /**
     * illustration_s1 to illustration_s3 are three separate fields, not an indexed array. Any
     * lookup by number has to map each number to its field itself.
     */
    public static final int illustration_s1 = R.drawable.illustration_s1;
    public static final int illustration_s2 = R.drawable.illustration_s2;
    public static final int illustration_s3 = R.drawable.illustration_s3;
    public static final int image_b_loading = R.drawable.image_b_loading;
    public static final int image_load_fail_b = R.drawable.image_load_fail_b;
    public static final int image_load_fail_w = R.drawable.image_load_fail_w;
    public static final int image_loading = R.drawable.image_loading;
    public static final int image_selector_loading = R.drawable.image_selector_loading;
    public static final int image_w_loading = R.drawable.image_w_loading;
    public static final int input_edittext_bg_editing = R.drawable.input_edittext_bg_editing;
    public static final int input_edittext_bg_error = R.drawable.input_edittext_bg_error;
    public static final int input_edittext_bg_normal = R.drawable.input_edittext_bg_normal;
    public static final int selected = R.drawable.selected;
    public static final int switch_studnet_current_bg = R.drawable.switch_studnet_current_bg;
    public static final int switch_studnet_other_bg = R.drawable.switch_studnet_other_bg;
    public static final int tips_not_net = R.drawable.tips_not_net;
    public static final int tips_not_search = R.drawable.tips_not_search;
    public static final int tips_timu_gif = R.drawable.tips_timu_gif;
    public static final int transparent = R.drawable.transparent;

    /**
     * Private constructor; no instances are created.
     */
    private DrawableIds() {
    }
}
