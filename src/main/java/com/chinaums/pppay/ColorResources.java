/*
 * Holds the pay plugin's color resource IDs as int constants, so other code can refer to them by
 * name. Each value is an Android resource ID, not an ARGB color, and the actual color has to be
 * read through the app's Resources. The class has no methods or state, and nothing in it depends
 * on call order.
 */
package com.chinaums.pppay;

/**
 * These static final ints set from constants are compile-time constants, which Java copies into
 * each class that uses them, so a changed value reaches a caller only after that caller is
 * recompiled.
 */
public final class ColorResources {

	/**支付插件系统配色*/
	public static final int black = 0x7f06002c;
	/**
	 * Every ID here shares the 0x7f06 high half. The low half must equal the entry that the
	 * packaged resources give each name, or a lookup returns a different color or throws
	 * Resources.NotFoundException.
	 */
	public static final int lightgreen = 0x7f0600b4;
    public static final int lineColor = 0x7f0600b5;
    public static final int result_ok_color = 0x7f06012b;
    public static final int result_false_color = 0x7f06012a;
    public static final int result_phone_color = 0x7f06012c;
    public static final int textColor = 0x7f060179;
    public static final int unselectTxt = 0x7f0601ba;
    public static final int white = 0x7f0601be;
    public static final int white_f5 = 0x7f0601bf;
    
	public static final int transparent = 0x7f060193;
	public static final int orange_ff6125 = 0x7f060100;
    public static final int orange_ff7711 = 0x7f060101;
    public static final int orange_ff4127 = 0x7f0600ff;
    public static final int orange_ea5a18 = 0x7f0600fe;
	/**
	 * Within a name family the low halves rise in name order: gray is 0x91, gray_3c 0x92, gray_96
	 * 0x93, up to gray_f7f3f2 at 0x9b, so the order follows the characters of the names and not
	 * the shade.
	 */
	public static final int gray = 0x7f060091;
    public static final int gray_dd = 0x7f060099;
    public static final int gray_3c = 0x7f060092;
	public static final int gray_aca8a8 = 0x7f060095;
    public static final int gray_c1bdbd = 0x7f060097;
    public static final int gray_b9b4ae = 0x7f060096;
    public static final int gray_96 = 0x7f060093;
	public static final int gray_f7f3f2 = 0x7f06009b;
	public static final int gray_dc = 0x7f060098;
	public static final int gray_999999 = 0x7f060094;
	public static final int gray_eef2f5 = 0x7f06009a;
	public static final int red_ed3137 = 0x7f060127;
	public static final int black_333333 = 0x7f06002e;
	public static final int black_282626 = 0x7f06002d;
	public static final int textcolor_blue = 0x7f06017a;
	public static final int red_ed2d32 = 0x7f060126;
	public static final int color_7ec99e = 0x7f060050;
	public static final int color_373737 = 0x7f06004b;
	public static final int color_2a2927 = 0x7f06004a;
	public static final int pay_settings_color_textcolor_blue = 0x7f060104;
	public static final int color_d15964 = 0x7f060055;
	public static final int color_e47f4d = 0x7f060056;
	public static final int blue_press = 0x7f060030;
	public static final int blue_release = 0x7f060031;
	public static final int red_press = 0x7f060128;
	public static final int red_release = 0x7f060129;
	public static final int red_EE5964 = 0x7f060125;
	public static final int btn_text_red = 0x7f060038;
	public static final int bg_red = 0x7f060028;
	public static final int bg_gray_dfd9d9 = 0x7f060027;
	public static final int public_color_dark_gray = 0x7f060113;
	public static final int color_a1a1a1 = 0x7f060053;
	public static final int public_color_textcolor_url_blue = 0x7f060123;
	public static final int public_color_textcolor_gray = 0x7f06011e;
	public static final int public_color_textcolor_darkblue_two = 0x7f06011d;
	public static final int public_color_textcolor_gray_one = 0x7f060120;
	/**
	 * Each home_page_bg entry is followed by its _select variant at the next ID, running from 0xa0
	 * through 0xa5.
	 */
	public static final int home_page_bg1 = 0x7f0600a0;
	public static final int home_page_bg1_select = 0x7f0600a1;
	public static final int home_page_bg2 = 0x7f0600a2;
	public static final int home_page_bg2_select = 0x7f0600a3;
	public static final int home_page_bg3 = 0x7f0600a4;
	public static final int home_page_bg3_select = 0x7f0600a5;
	/**
	 * The order is by character code, so uppercase sorts first: color_F7F7F7 is 0x52 and
	 * color_a1a1a1 is 0x53, with color_blue_light_3295E8 at 0x54.
	 */
	public static final int color_F7F7F7 = 0x7f060052;
	public static final int color_5280F6 = 0x7f06004e;
	public static final int color_blue_light_3295E8 = 0x7f060054;
	
	public static final int login_bg = 0x7f0600bb;
	public static final int line_bg_blue_theme = 0x7f0600b6;
	public static final int color_666666 = 0x7f06004f;
	public static final int color_3A99E9 = 0x7f06004c;
	public static final int color_3D3E3E = 0x7f06004d;
	public static final int color_D7D4CF = 0x7f060051;
	public static final int dialog_textcolor_selector = 0x7f060084;
	public static final int public_color_textcolor_dark_blue = 0x7f06011b;
	public static final int public_color_textcolor_darkblue_one = 0x7f06011c;
	public static final int public_color_textcolor_about_black = 0x7f06011a;
	public static final int public_color_textcolor_gray_three = 0x7f060121;
	public static final int public_color_textcolor_gray_four = 0x7f06011f;
	public static final int public_color_textcolor_gray_two = 0x7f060122;
	
	public static final int button_background_color_selector = 0x7f06003d;
	/**
	 * Declaration order does not matter: unionpay_main_bg_red_theme is declared first but has
	 * 0x1b9, after the blue one at 0x1b8, just as top_title_blue_theme 0x191 comes before the red
	 * one at 0x192.
	 */
	public static final int top_title_blue_theme = 0x7f060191;
	public static final int top_title_red_theme = 0x7f060192;
	public static final int unionpay_main_bg_red_theme = 0x7f0601b9;
	public static final int unionpay_main_bg_blue_theme = 0x7f0601b8;
	public static final int public_color_blue_black = 0x7f060111;
	public static final int public_color_money_orange = 0x7f060119;
	public static final int public_color_gray_layout_bg_one = 0x7f060115;
	public static final int public_color_layout_bg = 0x7f060117;
	public static final int dialog_ani_line_blue = 0x7f060081;
	public static final int public_color_gray_layout_bg = 0x7f060114;
	public static final int public_color_gray_line = 0x7f060116;
	public static final int public_color_light_gray = 0x7f060118;
	public static final int advert_page_bg = 0x7f06001b;
	public static final int advert_page_text = 0x7f06001c;
	public static final int public_color_blue_light_one = 0x7f060112;
	public static final int help_bg_color = 0x7f06009d;
	public static final int chinaums_gray_line = 0x7f060045;
}
