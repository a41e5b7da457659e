/*
 * Holds this package's R.layout ids as static fields, so other code can inflate common layouts
 * through LayoutRes. An id is meant for calls such as Activity.setContentView or
 * LayoutInflater.inflate, and the view tree is built only at that call. Each field is only an int,
 * so an entry nobody inflates creates no views.
 */
package com.synolor.common;

/**
 * The common layouts, under their R names.
 */
public final class LayoutRes {
    /**
     * Entries are kept in alphabetical order by name, so a new layout goes at its sorted position
     * without moving any other entry.
     */
    public static final int activity_album = R.layout.activity_album;
    public static final int activity_album_folder = R.layout.activity_album_folder;
    public static final int activity_base_webview = R.layout.activity_base_webview;
    public static final int activity_crop = R.layout.activity_crop;
    public static final int activity_images_preview = R.layout.activity_images_preview;
    public static final int activity_modify_info_list = R.layout.activity_modify_info_list;
    public static final int activity_modify_name = R.layout.activity_modify_name;
    public static final int activity_my_info = R.layout.activity_my_info;
    public static final int activity_preview = R.layout.activity_preview;
    public static final int common_dialog_grade_choose = R.layout.common_dialog_grade_choose;
    public static final int common_dialog_grade_choose_grid_item = R.layout.common_dialog_grade_choose_grid_item;
    public static final int common_dialog_grade_choose_item = R.layout.common_dialog_grade_choose_item;
    public static final int common_image_text_text_tips = R.layout.common_image_text_text_tips;
    public static final int common_image_text_text_tips_scale = R.layout.common_image_text_text_tips_scale;
    public static final int dialog_modify_materail = R.layout.dialog_modify_materail;
    public static final int dialog_modify_materail_replace = R.layout.dialog_modify_materail_replace;
    public static final int dialog_share = R.layout.dialog_share;
    public static final int dialog_share_ten_kqyx = R.layout.dialog_share_ten_kqyx;
    public static final int dialog_take_picture = R.layout.dialog_take_picture;
    public static final int dialog_update = R.layout.dialog_update;
    public static final int dots_layout = R.layout.dots_layout;
    /**
     * When a fragment layout is inflated with its parent container and attachToRoot false, the
     * layout's own layout_* params still apply, while attaching the view is left to the
     * FragmentManager.
     */
    public static final int fragment_preview_picture = R.layout.fragment_preview_picture;
    /**
     * The five input_layout_* fields are separate edit-field layouts, and each is inflated by its
     * own id.
     */
    public static final int input_layout_bind_captcha_edit = R.layout.input_layout_bind_captcha_edit;
    public static final int input_layout_bind_phone_edit = R.layout.input_layout_bind_phone_edit;
    public static final int input_layout_captcha_edit = R.layout.input_layout_captcha_edit;
    public static final int input_layout_name_edit = R.layout.input_layout_name_edit;
    public static final int input_layout_password_edit = R.layout.input_layout_password_edit;
    public static final int item_album_folder = R.layout.item_album_folder;
    public static final int item_album_grid = R.layout.item_album_grid;
    public static final int item_choice_version_list = R.layout.item_choice_version_list;
    public static final int item_modify_info_list = R.layout.item_modify_info_list;
    public static final int layout_loading_image = R.layout.layout_loading_image;
    /**
     * The twelve login_* ids are grouped by prefix. By name, login_bind_student_fail_dialog
     * matches the dialog_bind_student_fail style in StyleIds.
     */
    public static final int login_activity = R.layout.login_activity;
    public static final int login_bind_student_activity = R.layout.login_bind_student_activity;
    public static final int login_bind_student_fail_dialog = R.layout.login_bind_student_fail_dialog;
    public static final int login_bind_student_select_item = R.layout.login_bind_student_select_item;
    public static final int login_bind_student_select_view = R.layout.login_bind_student_select_view;
    public static final int login_captcha_input_activity = R.layout.login_captcha_input_activity;
    public static final int login_choose_student_activity = R.layout.login_choose_student_activity;
    public static final int login_create_or_bind_activity = R.layout.login_create_or_bind_activity;
    public static final int login_info_activity = R.layout.login_info_activity;
    public static final int login_item_choose_student = R.layout.login_item_choose_student;
    public static final int login_password_input_activity = R.layout.login_password_input_activity;
    public static final int login_phone_input_activity = R.layout.login_phone_input_activity;
    /**
     * There are five title_* layout ids; the TitleBar and DoubleTextTitle attribute indexes are in
     * AttrsRes.
     */
    public static final int title_double_text = R.layout.title_double_text;
    public static final int title_limage_rimage = R.layout.title_limage_rimage;
    public static final int title_limage_rtext = R.layout.title_limage_rtext;
    public static final int title_limage_rtext_full_screen = R.layout.title_limage_rtext_full_screen;
    public static final int title_ltext_rtext = R.layout.title_ltext_rtext;
    /**
     * user_switch_student_activity is held here, but the list-row layout user_switch_student_item
     * is held by LayoutIds, so code that needs both ids reads two classes.
     */
    public static final int user_switch_student_activity = R.layout.user_switch_student_activity;
    public static final int view_loading_circle = R.layout.view_loading_circle;
    public static final int view_main_commin_tips = R.layout.view_main_commin_tips;
    public static final int view_tips_gif = R.layout.view_tips_gif;
    public static final int view_x_toast = R.layout.view_x_toast;
    /**
     * The xlistview footer and header layouts are listed here, while the xlistview_header_height
     * dimension is in CommonResources.
     */
    public static final int xlistview_footer = R.layout.xlistview_footer;
    public static final int xlistview_header = R.layout.xlistview_header;

    /**
     * The private constructor prevents instances; the class holds only static layout ids.
     */
    private LayoutRes() {
    }
}
