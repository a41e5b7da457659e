/*
 * Holds the integer ids of drawable resources as static final fields, whose values rise as the
 * list goes down. Fields that get their value in the declaration are compile-time constants. The
 * rest are blank finals that the static initializer fills in when the class is initialized. Gaps
 * between values have no field in this class.
 */
package com.chinaums.pppay;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    /**
     * ad_del_img is the first blank final. It gets 2131230812 in the static block below, and each
     * blank final must be assigned there exactly once or the class does not compile.
     */
    public static final int ad_del_img;
    public static final int ad_image;
    /**
     * A field with an initializer like this is a constant variable, so javac copies its value into
     * each class that reads it; after changing such a value those classes must be recompiled or
     * they keep the old id.
     */
    public static final int ani_pos_bg = 2131230818;
    public static final int ani_user_bg = 2131230819;
    public static final int app_icon = 2131230838;
    public static final int arrow_down = 2131230840;
    public static final int bank_logo_default;
    /**
     * bankimg_beijing to bankimg_zhongxin take the unbroken run 2131230847 to 2131230870, all
     * assigned in the static block.
     */
    public static final int bankimg_beijing;
    public static final int bankimg_dongya;
    public static final int bankimg_dongying;
    public static final int bankimg_gongshang;
    public static final int bankimg_guangda;
    public static final int bankimg_guangfa;
    public static final int bankimg_hengfeng;
    public static final int bankimg_huaqi;
    public static final int bankimg_huaxia;
    public static final int bankimg_jianshe;
    public static final int bankimg_jiaotong;
    public static final int bankimg_minsheng;
    public static final int bankimg_nongye;
    public static final int bankimg_pingan;
    public static final int bankimg_quanminhua;
    public static final int bankimg_shanghai;
    public static final int bankimg_shanghaipufa;
    public static final int bankimg_shenfa;
    public static final int bankimg_xingye;
    public static final int bankimg_youchu;
    public static final int bankimg_zhada;
    public static final int bankimg_zhaoshang;
    public static final int bankimg_zhongguo;
    public static final int bankimg_zhongxin;
    /**
     * The two kinds sit side by side: bg_common_title_bar is a constant while bg_list_coupon_item
     * below is a blank final, and only the constant kind can serve as a switch case label.
     */
    public static final int bg_common_title_bar = 2131230889;
    public static final int bg_list_coupon_item;
    public static final int bg_list_coupon_selector = 2131230903;
    public static final int bg_shadow_blur;
    public static final int bg_shadow_white;
    public static final int bg_shape_btn_rounded_rect_gray;
    public static final int bg_shape_btn_rounded_rect_red = 2131230933;
    public static final int bg_shape_btn_rounded_rect_red_pressed = 2131230934;
    public static final int bg_shape_btn_rounded_rect_red_selector;
    public static final int bg_shape_display_view_bottom = 2131230936;
    public static final int bg_shape_display_view_divider = 2131230937;
    public static final int bg_shape_display_view_homepage = 2131230938;
    public static final int bg_shape_display_view_homepage_bottom = 2131230939;
    public static final int bg_shape_display_view_password = 2131230940;
    public static final int bg_shape_display_view_root;
    public static final int bg_shape_display_view_setting_bottom = 2131230942;
    public static final int bg_shape_display_view_setting_cancel = 2131230943;
    public static final int bg_shape_display_view_setting_top = 2131230944;
    public static final int bg_shape_display_view_top = 2131230945;
    public static final int bg_shape_nfc_container = 2131230946;
    public static final int bg_test;
    public static final int bluetooth = 2131230988;
    public static final int brush_checkbox_false = 2131230991;
    public static final int brush_checkbox_true = 2131230992;
    public static final int btn_bg_color_shape_gray = 2131230993;
    public static final int btn_color = 2131230998;
    public static final int btn_color_blue_theme = 2131230999;
    public static final int btn_color_blue_theme_dialog = 2131231000;
    public static final int btn_common_bg_blue = 2131231001;
    public static final int button_blue_normal = 2131231006;
    public static final int button_blue_press = 2131231007;
    public static final int button_initail;
    public static final int button_status_nfc;
    public static final int button_status_qr;
    public static final int card_info_icon = 2131231011;
    public static final int checkbox_coupon_choice_selector = 2131231012;
    public static final int checkbox_coupon_choiced = 2131231013;
    public static final int checkbox_coupon_no_choiced = 2131231014;
    public static final int click_pwd = 2131231027;
    public static final int code_logo = 2131231030;
    public static final int codelist_splitline_bg = 2131231031;
    public static final int color_cursor = 2131231032;
    public static final int count_down_bg = 2131231061;
    public static final int count_down_disable_bg = 2131231062;
    public static final int count_down_normal_bg = 2131231063;
    public static final int countdown_bg = 2131231064;
    public static final int coupon_add_icon = 2131231065;
    public static final int coupon_disuse;
    public static final int coupon_expired;
    public static final int coupon_icon = 2131231068;
    public static final int coupon_item_bg;
    public static final int coupon_right_arrow = 2131231070;
    public static final int coupon_split_arrow_line = 2131231071;
    public static final int coupon_used;
    public static final int coupon_used_item__bg;
    public static final int dialog_ani_pos_bg = 2131231103;
    public static final int dialog_ani_user_bg = 2131231104;
    public static final int dialog_bg = 2131231105;
    public static final int dialog_btn_blue = 2131231106;
    public static final int dialog_btn_white = 2131231107;
    public static final int dialog_input_paypwd_bg = 2131231108;
    public static final int dialog_internet_bg = 2131231109;
    public static final int dialog_internet_gray_bg = 2131231110;
    public static final int dialog_pospassport_background = 2131231111;
    /**
     * The gif fields follow string order, not number order: gif10 to gif12 sit between gif1 and
     * gif2 and take 2131231138 to 2131231140, so gif2 is 2131231141.
     */
    public static final int gif1 = 2131231137;
    public static final int gif10 = 2131231138;
    public static final int gif11 = 2131231139;
    public static final int gif12 = 2131231140;
    public static final int gif2 = 2131231141;
    public static final int gif3 = 2131231142;
    public static final int gif4 = 2131231143;
    public static final int gif5 = 2131231144;
    public static final int gif6 = 2131231145;
    public static final int gif7 = 2131231146;
    public static final int gif8 = 2131231147;
    public static final int gif9 = 2131231148;
    public static final int hce_finish_animation = 2131231161;
    public static final int help_normal = 2131231162;
    public static final int home_btn_blue = 2131231164;
    public static final int home_icon = 2131231165;
    public static final int home_page_bind_card_bg = 2131231166;
    public static final int home_page_detail_bg = 2131231167;
    public static final int home_page_devices_bg = 2131231168;
    public static final int icon_add_bank_card = 2131231178;
    public static final int icon_add_bankcard = 2131231179;
    public static final int icon_back_orange = 2131231181;
    public static final int icon_change_pay = 2131231182;
    public static final int icon_close_fullscreen_qr = 2131231183;
    public static final int icon_coupon_more = 2131231184;
    public static final int icon_coupon_switch = 2131231185;
    public static final int icon_delete;
    public static final int icon_display_view_free_pwd = 2131231187;
    public static final int icon_download_right_away = 2131231188;
    public static final int icon_expired = 2131231192;
    public static final int icon_expiring = 2131231193;
    public static final int icon_list_coupon_item_default = 2131231194;
    public static final int icon_nfc_logo = 2131231195;
    public static final int icon_nfc_show = 2131231196;
    public static final int icon_not_select_coupon;
    public static final int icon_orange_back = 2131231198;
    public static final int icon_qrcode_logo = 2131231199;
    public static final int icon_select_coupon = 2131231200;
    public static final int icon_support_bank_card;
    public static final int icon_unsupport_bank_card;
    public static final int icon_used = 2131231203;
    public static final int icon_white_back;
    public static final int icon_yinlian = 2131231206;
    public static final int image_home_page_bind_card = 2131231211;
    public static final int image_home_page_detail = 2131231212;
    public static final int image_home_page_devices = 2131231213;
    public static final int input_bg = 2131231219;
    public static final int input_bg_current = 2131231220;
    public static final int input_bg_init = 2131231221;
    public static final int input_icon_clear_input = 2131231226;
    public static final int item_coupon_blue = 2131231227;
    public static final int item_coupon_gray;
    public static final int list_item_check_box_dark = 2131231282;
    public static final int load_anim = 2131231286;
    public static final int load_anim_blue = 2131231287;
    public static final int load_anim_rotation = 2131231288;
    public static final int load_anim_rotation_special = 2131231289;
    public static final int loading_dialog_gray = 2131231290;
    public static final int login_btn = 2131231300;
    public static final int login_btn_select = 2131231301;
    public static final int login_btn_unselect = 2131231302;
    public static final int login_input_bg = 2131231304;
    public static final int login_logo = 2131231305;
    public static final int login_psd = 2131231309;
    public static final int login_user = 2131231312;
    public static final int micro_freepwd_checkbox = 2131231328;
    public static final int micro_freepwd_radiobutton = 2131231329;
    public static final int microfreepwd_switch_off = 2131231330;
    public static final int microfreepwd_switch_on = 2131231331;
    public static final int microfreepwd_virtual_line = 2131231332;
    public static final int nfc_close_normal_blue_theme = 2131231340;
    public static final int nfc_open_normal_blue_theme = 2131231341;
    public static final int nfc_switch_checkbox = 2131231342;
    public static final int nfc_switch_off = 2131231343;
    public static final int nfc_switch_on = 2131231344;
    /**
     * none is an ordinary drawable with the real id 2131231345, not a zero or missing marker.
     */
    public static final int none = 2131231345;
    /**
     * The numberpicker fields are seventeen constants with consecutive ids 2131231395 to
     * 2131231411: down variants first, then input, then up.
     */
    public static final int numberpicker_down_btn = 2131231395;
    public static final int numberpicker_down_disabled = 2131231396;
    public static final int numberpicker_down_disabled_focused = 2131231397;
    public static final int numberpicker_down_normal = 2131231398;
    public static final int numberpicker_down_pressed = 2131231399;
    public static final int numberpicker_down_selected = 2131231400;
    public static final int numberpicker_input = 2131231401;
    public static final int numberpicker_input_disabled = 2131231402;
    public static final int numberpicker_input_normal = 2131231403;
    public static final int numberpicker_input_pressed = 2131231404;
    public static final int numberpicker_input_selected = 2131231405;
    public static final int numberpicker_up_btn = 2131231406;
    public static final int numberpicker_up_disabled = 2131231407;
    public static final int numberpicker_up_disabled_focused = 2131231408;
    public static final int numberpicker_up_normal = 2131231409;
    public static final int numberpicker_up_pressed = 2131231410;
    public static final int numberpicker_up_selected = 2131231411;
    public static final int pay_help_2 = 2131231445;
    public static final int pay_help_3 = 2131231446;
    public static final int pay_help_4 = 2131231447;
    public static final int pay_help_5 = 2131231448;
    public static final int pay_help_6 = 2131231449;
    public static final int pay_help_7 = 2131231450;
    public static final int pay_help_icon = 2131231451;
    public static final int pay_type_splitline = 2131231452;
    public static final int pos_icon = 2131231508;
    public static final int pos_pos_tong_logo = 2131231509;
    public static final int pos_pos_tong_logo_move_pay;
    public static final int pos_pos_tongzhifu_delete = 2131231511;
    public static final int pos_tong_logo = 2131231512;
    public static final int pos_tong_logo_special = 2131231513;
    public static final int pos_wangjimima_zhuyi = 2131231514;
    public static final int pos_zhifufangshi_add;
    public static final int pos_zhifufangshi_back = 2131231516;
    public static final int pos_zhifufangshi_choice;
    public static final int pos_zhifufangshi_set_up = 2131231518;
    public static final int ppplugin_addcard_img = 2131231519;
    public static final int ppplugin_icon_warn = 2131231520;
    public static final int ppplugin_query_bankcardlist_img = 2131231521;
    public static final int ppplugin_tips_img = 2131231522;
    public static final int promotion_right_arrow = 2131231524;
    public static final int public_listview_or_layout_bg = 2131231525;
    public static final int purse_icon = 2131231526;
    public static final int pwd_item_bg = 2131231527;
    public static final int qmf_icon;
    public static final int radiobutton_not_select = 2131231529;
    public static final int radiobutton_selected = 2131231530;
    public static final int red_dot = 2131231531;
    public static final int remind_icon = 2131231532;
    public static final int result_page_false;
    public static final int result_page_ok;
    public static final int return_btn_blue = 2131231535;
    public static final int return_normal = 2131231536;
    public static final int rightarrow = 2131231537;
    public static final int segment = 2131231538;
    public static final int selector_cb_pay_check = 2131231557;
    public static final int selector_white_blue = 2131231596;
    public static final int send_massage = 2131231610;
    /**
     * sendmassage_1 is 2131231611 but sendmassage_2 is 2131231618, because sendmassage_10 to
     * sendmassage_15 come between them in string order; sendmassage_last closes the run at
     * 2131231626.
     */
    public static final int sendmassage_1 = 2131231611;
    public static final int sendmassage_10 = 2131231612;
    public static final int sendmassage_11 = 2131231613;
    public static final int sendmassage_12 = 2131231614;
    public static final int sendmassage_13 = 2131231615;
    public static final int sendmassage_14 = 2131231616;
    public static final int sendmassage_15 = 2131231617;
    public static final int sendmassage_2 = 2131231618;
    public static final int sendmassage_3 = 2131231619;
    public static final int sendmassage_4 = 2131231620;
    public static final int sendmassage_5 = 2131231621;
    public static final int sendmassage_6 = 2131231622;
    public static final int sendmassage_7 = 2131231623;
    public static final int sendmassage_8 = 2131231624;
    public static final int sendmassage_9 = 2131231625;
    public static final int sendmassage_last = 2131231626;
    public static final int setting_btn_blue = 2131231630;
    public static final int splitline_pay = 2131231648;
    public static final int support_none_card_flag = 2131231728;
    public static final int support_some_card_flag = 2131231729;
    /**
     * The step from support_some_card_flag at 2131231729 to 2131232193 here is a gap with no field
     * in this class.
     */
    public static final int unionpay_plug_main_bg = 2131232193;
    public static final int unionpay_plug_share_btn = 2131232194;
    public static final int unionpay_plug_share_btn_selector = 2131232195;
    public static final int unionpay_plug_share_btn_unselector = 2131232196;
    public static final int update_btn_blue_theme = 2131232197;
    public static final int update_disable_blue_theme = 2131232198;
    public static final int update_normal_blue_theme = 2131232199;
    public static final int update_pressed_blue_theme = 2131232200;
    public static final int welcome_bg = 2131232203;
    /**
     * zlogonew, the last field, has the highest id, 2131232318, and is set in the static block.
     */
    public static final int zlogonew;

    static {
        // Runs once while DrawableIds is initialized, before any blank final can be read. A read
        // of one of these fields from another class goes through the field at run time and can
        // start this initializer, unlike a read of the constants.
        ad_del_img = 2131230812;
        ad_image = 2131230813;
        bank_logo_default = 2131230846;
        bankimg_beijing = 2131230847;
        bankimg_dongya = 2131230848;
        bankimg_dongying = 2131230849;
        bankimg_gongshang = 2131230850;
        bankimg_guangda = 2131230851;
        bankimg_guangfa = 2131230852;
        bankimg_hengfeng = 2131230853;
        bankimg_huaqi = 2131230854;
        bankimg_huaxia = 2131230855;
        bankimg_jianshe = 2131230856;
        bankimg_jiaotong = 2131230857;
        bankimg_minsheng = 2131230858;
        bankimg_nongye = 2131230859;
        bankimg_pingan = 2131230860;
        bankimg_quanminhua = 2131230861;
        bankimg_shanghai = 2131230862;
        bankimg_shanghaipufa = 2131230863;
        bankimg_shenfa = 2131230864;
        bankimg_xingye = 2131230865;
        bankimg_youchu = 2131230866;
        bankimg_zhada = 2131230867;
        bankimg_zhaoshang = 2131230868;
        bankimg_zhongguo = 2131230869;
        bankimg_zhongxin = 2131230870;
        // None of these assignments reads another field, so their order is free as long as every
        // blank final is covered.
        bg_list_coupon_item = 2131230902;
        bg_shadow_blur = 2131230930;
        bg_shadow_white = 2131230931;
        bg_shape_btn_rounded_rect_gray = 2131230932;
        bg_shape_btn_rounded_rect_red_selector = 2131230935;
        bg_shape_display_view_root = 2131230941;
        bg_test = 2131230959;
        button_initail = 2131231008;
        button_status_nfc = 2131231009;
        button_status_qr = 2131231010;
        coupon_disuse = 2131231066;
        coupon_expired = 2131231067;
        coupon_item_bg = 2131231069;
        coupon_used = 2131231072;
        coupon_used_item__bg = 2131231073;
        // icon_delete at 2131231186 is just below the constant icon_display_view_free_pwd at
        // 2131231187; both kinds share one id sequence, so a new id must clash with neither.
        icon_delete = 2131231186;
        icon_not_select_coupon = 2131231197;
        icon_support_bank_card = 2131231201;
        icon_unsupport_bank_card = 2131231202;
        icon_white_back = 2131231204;
        item_coupon_gray = 2131231228;
        pos_pos_tong_logo_move_pay = 2131231510;
        pos_zhifufangshi_add = 2131231515;
        pos_zhifufangshi_choice = 2131231517;
        qmf_icon = 2131231528;
        result_page_false = 2131231533;
        result_page_ok = 2131231534;
        zlogonew = 2131232318;
    }
}
