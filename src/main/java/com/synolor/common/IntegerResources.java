/*
 * Gathers named int constants, one per field, for other code to read by name. The values step up
 * by one per field in declaration order, however each field is assigned.
 */
package com.synolor.common;

public final class IntegerResources {
    /**
     * Fields initialized in their declaration are constant variables, so callers may get the value
     * copied in at compile time and can use it as a switch case label.
     */
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int animation_default_duration = 2131427330;
    public static final int app_bar_elevation_anim_duration = 2131427331;
    public static final int bottom_sheet_slide_duration = 2131427332;
    public static final int cancel_button_image_alpha = 2131427333;
    /**
     * This blank final is set in the static block, so it is not a constant expression: readers see
     * its value only after this class initializes, and it cannot serve as a case label.
     */
    public static final int captcha_length;
    public static final int chat_edit_max_length = 2131427335;
    public static final int common_text_single_lines = 2131427336;
    public static final int common_title_max_lines = 2131427337;
    public static final int config_tooltipAnimTime = 2131427338;
    public static final int cpb_default_max_sweep_angle;
    public static final int cpb_default_min_sweep_angle;
    public static final int design_snackbar_text_max_lines = 2131427341;
    public static final int design_tab_indicator_anim_duration_ms = 2131427342;
    public static final int dynamic_image_max_count = 2131427343;
    public static final int hide_password_duration = 2131427344;
    public static final int mtrl_btn_anim_delay_ms = 2131427345;
    public static final int mtrl_btn_anim_duration_ms = 2131427346;
    public static final int mtrl_chip_anim_duration = 2131427347;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427348;
    public static final int password_max_length;
    public static final int password_min_length_input;
    public static final int password_min_length_new = 2131427351;
    public static final int password_min_length_old = 2131427352;
    public static final int password_min_length_set;
    public static final int phone_input_length;
    public static final int phone_length = 2131427355;
    public static final int phone_num_length = 2131427356;
    public static final int show_password_duration = 2131427357;
    public static final int status_bar_notification_info_maxnum = 2131427358;
    public static final int username_max_length;
    public static final int username_min_length;

    static {
        captcha_length = 2131427334;
        cpb_default_max_sweep_angle = 2131427339;
        cpb_default_min_sweep_angle = 2131427340;
        password_max_length = 2131427349;
        password_min_length_input = 2131427350;
        password_min_length_set = 2131427353;
        phone_input_length = 2131427354;
        username_max_length = 2131427359;
        username_min_length = 2131427360;
    }
}
