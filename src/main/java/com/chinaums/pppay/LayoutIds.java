/*
 * Holds layout resource ids as int constants for code that inflates views or sets content views.
 * Each value must equal the id given to that layout in the resource table the app is built with; a
 * wrong value makes inflation throw Resources.NotFoundException or load a different layout.
 * Because these are static final int literals, Java inlines them into every class that reads them,
 * so a changed value takes effect only after those classes are recompiled.
 */
package com.chinaums.pppay;

/**
 * Layout identifiers.
 */
@SuppressWarnings("unused")
public final class LayoutIds {

    public static final int unionpay_plug_title_layout = 2131558839;
    public static final int chinaums_pospassport_blue_theme = 2131558512;
    public static final int temp_trusty_devices = 2131558771;
    public static final int temp_trusty_devices_item = 2131558772;
    public static final int pay_type_list_item = 2131558751;
    public static final int list_coupon_seleted_item = 2131558703;
    public static final int list_coupon_enable_item = 2131558702;
    public static final int list_coupon_bottom = 2131558701;
    public static final int list_bank_card_footer = 2131558700;
    public static final int layout_pay_header = 2131558698;
    public static final int layout_item_right_edit = 2131558696;
    public static final int layout_item_normal_text = 2131558695;
    public static final int layout_item_install_list = 2131558694;
    public static final int layout_item_icon_normal_text = 2131558693;
    public static final int layout_item_coupon_list_disable_diver = 2131558692;
    public static final int layout_item_coupon_list = 2131558691;
    public static final int layout_dialog_micro_free_input_pay_password = 2131558689;
    public static final int item_lv_select_micro_free_amount = 2131558662;
    /**
     * A layout inflated from one of these ids must contain every view id that the inflating code
     * looks up, because findViewById returns null for an id the layout lacks.
     */
    public static final int dialog_seem_toast = 2131558587;
    public static final int dialog_progressbar_rotation_style_white = 2131558584;
    public static final int dialog_progressbar_rotation_style_can_cancel = 2131558583;
    public static final int dialog_progressbar_rotation_style_blue_special = 2131558582;
    public static final int dialog_progressbar_rotation_style_blue = 2131558581;
    public static final int dialog_progressbar_rotation_style = 2131558580;
    public static final int dialog_progressbar_can_cancel = 2131558579;
    public static final int dialog_progressbar_blue = 2131558578;
    public static final int dialog_progressbar = 2131558577;
    public static final int dialog_online_pay_success_control = 2131558575;
    public static final int dialog_input_paypwd = 2131558570;
    public static final int dialog_contains_two_buttons = 2131558565;
    public static final int dialog_contains_two_button_with_title = 2131558564;
    public static final int dialog_contains_paypwd = 2131558563;
    public static final int dialog_contains_one_button_with_title = 2131558562;
    public static final int dialog_contains_one_button = 2131558561;
    public static final int dialog_confirm_no_title = 2131558560;
    /**
     * Values are not sequential and the declaration order has no meaning. For example,
     * dialog_prompt_one is listed after dialog_confirm_no_title but holds a larger id, so no code
     * may compute one id from another.
     */
    public static final int dialog_prompt_one = 2131558585;
    public static final int custom_number_picker = 2131558543;
    public static final int common_dialog_single_button = 2131558535;
    public static final int common_dialog = 2131558530;
    public static final int default_keyboard_style = 2131558544;
    public static final int chinaums_quickpay_dialog_new = 2131558519;
    public static final int chinaums_quickpay_dialog = 2131558518;
    public static final int chinaums_pospassport_dialog_remind = 2131558517;
    public static final int chinaums_pospassport_dialog_pay_finish = 2131558516;
    public static final int chinaums_pospassport_dialog_fullscreen = 2131558515;
    public static final int chinaums_pospassport_dialog = 2131558514;
    public static final int chinaums_pospassport_blue_theme_1 = 2131558513;
    public static final int adapter_supportcard_item = 2131558511;
    public static final int adapter_coupon_item = 2131558506;
    public static final int adapter_bindcard_item_footer = 2131558505;
    public static final int adapter_bindcard_item = 2131558504;
    /**
     * Constants named activity_* can be passed to Activity.setContentView. Because the parameter
     * is a plain int, an id that is not a layout is not rejected at compile time and fails only
     * when it runs.
     */
    public static final int activity_welcome_empty = 2131558498;
    public static final int activity_welcome = 2131558497;
    public static final int activity_webview = 2131558496;
    public static final int activity_verify_smscode = 2131558495;
    public static final int activity_set_password = 2131558474;
    public static final int activity_select_micro_free_amount = 2131558472;
    public static final int activity_select_coupon_layout = 2131558471;
    public static final int activity_select_coupon = 2131558470;
    public static final int activity_select_bankcard = 2131558469;
    public static final int activity_scancode_pay_webview = 2131558468;
    public static final int activity_pay_setting = 2131558465;
    public static final int activity_pay_result = 2131558464;
    public static final int activity_pay_help = 2131558463;
    public static final int activity_pay_code_risk_verify_sms_code = 2131558462;
    public static final int activity_nfc_pay = 2131558458;
    public static final int activity_modify_paypwd = 2131558455;
    public static final int activity_modify_obligate_phone_number = 2131558454;
    public static final int activity_micro_free_pwd = 2131558451;
    public static final int activity_input_pay_password = 2131558449;
    public static final int activity_input_cardinfo = 2131558448;
    public static final int activity_identity_verify = 2131558446;
    public static final int activity_home = 2131558445;
    public static final int activity_help_protocal = 2131558444;
    public static final int activity_coupon_display = 2131558440;
    public static final int activity_coupon_disable = 2131558439;
    public static final int activity_cardlist_support = 2131558435;
    public static final int activity_addcard = 2131558429;
    public static final int activity_activity_select_install = 2131558428;

    /**
     * This last group of page, popup and picker layouts follows the same rule: a literal that
     * drifts from the resource table is not caught by the compiler.
     */
    public static final int page_pay = 2131558750;
    public static final int popup_display_view_password = 2131558758;
    public static final int popup_display_view_card_list = 2131558757;
    public static final int plugin_date_picker_for_idcard_recognition = 2131558756;
    public static final int plugin_date_picker = 2131558755;
    public static final int popup_display_view_setting = 2131558759;
    public static final int select_coupon_page = 2131558761;
    public static final int select_enable_coupon_page = 2131558765;
}
