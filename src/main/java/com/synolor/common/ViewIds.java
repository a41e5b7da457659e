/*
 * Republishes each int field of R.id under the same name as a public static final int on ViewIds,
 * so other code can read these values through one class. Every field is a one-to-one copy of its
 * source; nothing here computes, combines or changes a value, and there are no methods or mutable
 * state. Whether a copy is a compile-time constant depends only on its source: if R.id's field is
 * a constant variable, so is the copy; otherwise the copy is assigned when ViewIds is first
 * initialized.
 */
package com.synolor.common;

/**
 * Declared final so it cannot be subclassed; it declares no constructor, so Java supplies a public
 * no-argument one, but an instance carries nothing because every member is static. Fields are
 * listed in String.compareTo order of their names: capitals before lower case, digits before
 * underscore, underscore before lower-case letters. A new field belongs at its sorted place so the
 * list stays searchable by eye.
 */
public final class ViewIds {
  /**
   * Each field, this one included, takes exactly the value of the same-named R.id field. If that
   * source is a constant variable, javac inlines the number into every caller, so a caller
   * compiled against an older value keeps that number until it is recompiled. Capital initials
   * sort before every lower-case letter, which is why CropOverlayView, CropProgressBar and
   * ImageView_image come ahead of accessibility_action_clickable_span.
   */
  public static final int CropOverlayView = R.id.CropOverlayView;

  public static final int CropProgressBar = R.id.CropProgressBar;

  public static final int ImageView_image = R.id.ImageView_image;

  public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;

  /**
   * accessibility_custom_action_0 to _31 make a run of 32 fields. Sorted as strings, they read 0,
   * 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. No array or index lookup exists here, so a
   * caller that wants one by its number has to name that field directly.
   */
  public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;

  public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;

  /**
   * _10 lands between _1 and _2 because _1 is a prefix of _10 and so sorts first, and '0' (48) is
   * below '_'... not needed; '1' then '0' is compared against '2' only at the same position, where
   * '1' (49) < '2' (50). A gap in the 0 to 31 run would not stand out in this order, so count all
   * 32 when adding or removing one.
   */
  public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;

  public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;

  public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;

  public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;

  public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;

  public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;

  public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;

  public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;

  public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;

  public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;

  public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;

  /**
   * The twenties follow _2 for the same reason the teens follow _1: comparing _20 with _3 stops at
   * the first differing character, where '2' (50) < '3' (51).
   */
  public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;

  public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;

  public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;

  public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;

  public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;

  public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;

  public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;

  public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;

  public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;

  public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;

  public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;

  public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;

  public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;

  public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;

  public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;

  public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;

  public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;

  public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;

  public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;

  /**
   * action0 precedes action_bar because '0' (48) sorts before '_' (95).
   */
  public static final int action0 = R.id.action0;

  public static final int action_bar = R.id.action_bar;

  public static final int action_bar_activity_content = R.id.action_bar_activity_content;

  public static final int action_bar_container = R.id.action_bar_container;

  public static final int action_bar_root = R.id.action_bar_root;

  public static final int action_bar_spinner = R.id.action_bar_spinner;

  public static final int action_bar_subtitle = R.id.action_bar_subtitle;

  public static final int action_bar_title = R.id.action_bar_title;

  public static final int action_container = R.id.action_container;

  public static final int action_context_bar = R.id.action_context_bar;

  public static final int action_divider = R.id.action_divider;

  public static final int action_image = R.id.action_image;

  public static final int action_menu_divider = R.id.action_menu_divider;

  public static final int action_menu_presenter = R.id.action_menu_presenter;

  public static final int action_mode_bar = R.id.action_mode_bar;

  public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

  public static final int action_mode_close_button = R.id.action_mode_close_button;

  public static final int action_text = R.id.action_text;

  /**
   * actionbarLayoutId follows action_text because, after the shared "action", '_' (95) sorts
   * before 'b' (98).
   */
  public static final int actionbarLayoutId = R.id.actionbarLayoutId;

  public static final int actions = R.id.actions;

  /**
   * activityRootView precedes activity_chooser_view_content because 'R' (82) sorts before '_'
   * (95).
   */
  public static final int activityRootView = R.id.activityRootView;

  public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

  public static final int add = R.id.add;

  public static final int agreeTextView = R.id.agreeTextView;

  public static final int alertTitle = R.id.alertTitle;

  public static final int always = R.id.always;

  public static final int arrow_image = R.id.arrow_image;

  public static final int async = R.id.async;

  public static final int auto = R.id.auto;

  public static final int avatarImage = R.id.avatarImage;

  public static final int avatarMask = R.id.avatarMask;

  public static final int base_webview = R.id.base_webview;

  public static final int beginning = R.id.beginning;

  public static final int bgLayout = R.id.bgLayout;

  public static final int bindBtnTextView = R.id.bindBtnTextView;

  public static final int bindCaptchaEditLayout = R.id.bindCaptchaEditLayout;

  public static final int bindLayout = R.id.bindLayout;

  public static final int bindMask = R.id.bindMask;

  public static final int bindPhoneEditLayout = R.id.bindPhoneEditLayout;

  public static final int bindStudentSelectView = R.id.bindStudentSelectView;

  public static final int bindTipsTextView = R.id.bindTipsTextView;

  public static final int blocking = R.id.blocking;

  public static final int bold = R.id.bold;

  public static final int bottom = R.id.bottom;

  public static final int btnTextView = R.id.btnTextView;

  public static final int buttonPanel = R.id.buttonPanel;

  public static final int camera_textview = R.id.camera_textview;

  public static final int cancel = R.id.cancel;

  public static final int cancel_action = R.id.cancel_action;

  public static final int captchaEditLayout = R.id.captchaEditLayout;

  public static final int center = R.id.center;

  public static final int centerCrop = R.id.centerCrop;

  public static final int centerInside = R.id.centerInside;

  public static final int checkbox = R.id.checkbox;

  public static final int checked = R.id.checked;

  public static final int chronometer = R.id.chronometer;

  public static final int clamp = R.id.clamp;

  /**
   * closeImageView and close_layout are separate fields, each bound to its own R.id source;
   * nothing in this class ties their values together, so changing one source leaves the other copy
   * as it was.
   */
  public static final int closeImageView = R.id.closeImageView;

  public static final int close_layout = R.id.close_layout;

  public static final int collapseActionView = R.id.collapseActionView;

  /**
   * commonTipsView and common_tips_view differ only in case and underscores, yet Java treats them
   * as two unrelated identifiers with two unrelated sources; a caller must pick the one its code
   * expects.
   */
  public static final int commonTipsView = R.id.commonTipsView;

  public static final int common_tips_view = R.id.common_tips_view;

  public static final int container = R.id.container;

  public static final int content = R.id.content;

  public static final int contentLayout = R.id.contentLayout;

  public static final int contentPanel = R.id.contentPanel;

  public static final int content_layout = R.id.content_layout;

  public static final int coordinator = R.id.coordinator;

  public static final int copy = R.id.copy;

  public static final int corner = R.id.corner;

  public static final int count_textview = R.id.count_textview;

  public static final int cover_imageview = R.id.cover_imageview;

  public static final int createLayout = R.id.createLayout;

  public static final int crop_imageview = R.id.crop_imageview;

  public static final int current = R.id.current;

  /**
   * currentFlagImageView and current_flag_imageview are likewise two distinct fields; which value
   * each holds depends solely on its own source in R.id.
   */
  public static final int currentFlagImageView = R.id.currentFlagImageView;

  public static final int current_flag_imageview = R.id.current_flag_imageview;

  public static final int custom = R.id.custom;

  public static final int customPanel = R.id.customPanel;

  public static final int decor_content_parent = R.id.decor_content_parent;

  public static final int default_activity_button = R.id.default_activity_button;

  public static final int delImageView = R.id.delImageView;

  public static final int design_bottom_sheet = R.id.design_bottom_sheet;

  public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;

  public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;

  public static final int design_menu_item_text = R.id.design_menu_item_text;

  public static final int design_navigation_view = R.id.design_navigation_view;

  public static final int dialogContentLayout = R.id.dialogContentLayout;

  public static final int dialog_button = R.id.dialog_button;

  public static final int disableHome = R.id.disableHome;

  public static final int dividerView = R.id.dividerView;

  public static final int dot1 = R.id.dot1;

  public static final int dot2 = R.id.dot2;

  public static final int dot3 = R.id.dot3;

  public static final int dot4 = R.id.dot4;

  public static final int dot5 = R.id.dot5;

  /**
   * Java identifiers are case-sensitive, so editText and edittext, listed here with edit_query
   * between them, are three separate fields; editText sorts first because 'T' (84) < '_' (95) <
   * 't' (116).
   */
  public static final int editText = R.id.editText;

  public static final int edit_query = R.id.edit_query;

  public static final int edittext = R.id.edittext;

  public static final int end = R.id.end;

  public static final int end_padder = R.id.end_padder;

  public static final int errorTextView = R.id.errorTextView;

  public static final int error_text = R.id.error_text;

  public static final int error_text_tv = R.id.error_text_tv;

  public static final int expand_activities_button = R.id.expand_activities_button;

  public static final int expanded_menu = R.id.expanded_menu;

  public static final int fail_text = R.id.fail_text;

  public static final int fill = R.id.fill;

  public static final int filled = R.id.filled;

  public static final int finish_textview = R.id.finish_textview;

  public static final int first_dot = R.id.first_dot;

  public static final int fitCenter = R.id.fitCenter;

  public static final int fixed = R.id.fixed;

  public static final int footer_hint_textview = R.id.footer_hint_textview;

  public static final int footer_layout = R.id.footer_layout;

  public static final int footer_loadingview = R.id.footer_loadingview;

  public static final int foreground_view = R.id.foreground_view;

  public static final int forever = R.id.forever;

  public static final int forgetPasswordTextView = R.id.forgetPasswordTextView;

  public static final int fullWebView = R.id.fullWebView;

  public static final int galley_textview = R.id.galley_textview;

  public static final int ghost_view = R.id.ghost_view;

  public static final int gifTipsView = R.id.gifTipsView;

  public static final int gif_bg = R.id.gif_bg;

  public static final int gif_fail_container = R.id.gif_fail_container;

  public static final int gif_loading_container = R.id.gif_loading_container;

  public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;

  public static final int gone = R.id.gone;

  public static final int gradeLayout = R.id.gradeLayout;

  public static final int gradeTextView = R.id.gradeTextView;

  public static final int grade_divide_text = R.id.grade_divide_text;

  public static final int grade_text = R.id.grade_text;

  public static final int grade_tv = R.id.grade_tv;

  public static final int gridView = R.id.gridView;

  public static final int group_divider = R.id.group_divider;

  public static final int group_name_tv = R.id.group_name_tv;

  /**
   * A caller that statically imports ViewIds.* gets generic names like home, left, top, end and
   * start in scope; any field or local of the same name declared in that caller, or inherited by
   * it, shadows the on-demand import, so the bare name may not mean this value there.
   */
  public static final int home = R.id.home;

  public static final int homeAsUp = R.id.homeAsUp;

  public static final int icon = R.id.icon;

  public static final int icon_group = R.id.icon_group;

  public static final int ifRoom = R.id.ifRoom;

  public static final int image = R.id.image;

  public static final int image_load_fail_view = R.id.image_load_fail_view;

  public static final int imageview = R.id.imageview;

  public static final int imgRichpushBtnBack = R.id.imgRichpushBtnBack;

  public static final int imgView = R.id.imgView;

  public static final int indicator = R.id.indicator;

  public static final int info = R.id.info;

  public static final int invisible = R.id.invisible;

  public static final int italic = R.id.italic;

  public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

  public static final int items_layout = R.id.items_layout;

  public static final int iv_arrow = R.id.iv_arrow;

  /**
   * lImageRImageTitle precedes labeled because, after the shared 'l', 'I' (73) sorts before 'a'
   * (97).
   */
  public static final int lImageRImageTitle = R.id.lImageRImageTitle;

  public static final int labeled = R.id.labeled;

  public static final int largeLabel = R.id.largeLabel;

  public static final int left = R.id.left;

  public static final int left_listview = R.id.left_listview;

  public static final int left_tag = R.id.left_tag;

  public static final int line = R.id.line;

  public static final int line1 = R.id.line1;

  public static final int line3 = R.id.line3;

  public static final int listMode = R.id.listMode;

  /**
   * listView and listview are distinct fields, and list_item sits between them because 'V' (86) <
   * '_' (95) < 'v' (118).
   */
  public static final int listView = R.id.listView;

  public static final int list_item = R.id.list_item;

  public static final int listview = R.id.listview;

  public static final int load_failed_imageview = R.id.load_failed_imageview;

  public static final int load_failed_layout = R.id.load_failed_layout;

  public static final int load_failed_textview = R.id.load_failed_textview;

  public static final int load_failed_view = R.id.load_failed_view;

  public static final int load_image_view = R.id.load_image_view;

  public static final int loading_imageview = R.id.loading_imageview;

  public static final int loading_layout = R.id.loading_layout;

  public static final int loading_textview = R.id.loading_textview;

  public static final int loading_view = R.id.loading_view;

  public static final int loadingview = R.id.loadingview;

  public static final int loginBtnTextView = R.id.loginBtnTextView;

  public static final int logoImage = R.id.logoImage;

  /**
   * Names made of 'm' plus a capital, from mCircleIv to mUpdateWebView, sort ahead of
   * main_title_text because every capital sorts before 'a'.
   */
  public static final int mCircleIv = R.id.mCircleIv;

  public static final int mFailCloseImage = R.id.mFailCloseImage;

  public static final int mFailGroup = R.id.mFailGroup;

  public static final int mGifLoadingGroup = R.id.mGifLoadingGroup;

  public static final int mLoadingView = R.id.mLoadingView;

  public static final int mUpdateCloseImage = R.id.mUpdateCloseImage;

  public static final int mUpdateWebView = R.id.mUpdateWebView;

  public static final int main_title_text = R.id.main_title_text;

  public static final int masked = R.id.masked;

  public static final int media_actions = R.id.media_actions;

  public static final int message = R.id.message;

  public static final int middle = R.id.middle;

  public static final int mini = R.id.mini;

  public static final int mirror = R.id.mirror;

  public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;

  public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;

  public static final int multiply = R.id.multiply;

  public static final int my_info_avatar_imageview = R.id.my_info_avatar_imageview;

  public static final int my_info_avatar_layout = R.id.my_info_avatar_layout;

  public static final int my_info_item_gender_layout = R.id.my_info_item_gender_layout;

  public static final int my_info_item_gender_textview = R.id.my_info_item_gender_textview;

  public static final int my_info_item_grade_layout = R.id.my_info_item_grade_layout;

  public static final int my_info_item_grade_textview = R.id.my_info_item_grade_textview;

  public static final int my_info_item_material_layout = R.id.my_info_item_material_layout;

  public static final int my_info_item_name_layout = R.id.my_info_item_name_layout;

  public static final int my_info_item_name_textview = R.id.my_info_item_name_textview;

  public static final int nameEditLayout = R.id.nameEditLayout;

  public static final int nameTextView = R.id.nameTextView;

  public static final int name_textview = R.id.name_textview;

  public static final int navigation_header_container = R.id.navigation_header_container;

  public static final int never = R.id.never;

  public static final int none = R.id.none;

  public static final int normal = R.id.normal;

  public static final int notification_background = R.id.notification_background;

  public static final int notification_main_column = R.id.notification_main_column;

  public static final int notification_main_column_container = R.id.notification_main_column_container;

  public static final int off = R.id.off;

  public static final int on = R.id.on;

  public static final int onTouch = R.id.onTouch;

  public static final int outline = R.id.outline;

  public static final int oval = R.id.oval;

  public static final int packed = R.id.packed;

  public static final int parallax = R.id.parallax;

  public static final int parent = R.id.parent;

  public static final int parentPanel = R.id.parentPanel;

  public static final int parent_matrix = R.id.parent_matrix;

  public static final int passwordEditLayout = R.id.passwordEditLayout;

  public static final int percent = R.id.percent;

  public static final int phoneEditLayout = R.id.phoneEditLayout;

  public static final int pin = R.id.pin;

  public static final int popLayoutId = R.id.popLayoutId;

  public static final int progress_circular = R.id.progress_circular;

  public static final int progress_horizontal = R.id.progress_horizontal;

  public static final int progresswebview_progressbar = R.id.progresswebview_progressbar;

  public static final int progresswebview_webview = R.id.progresswebview_webview;

  /**
   * pushPrograssBar precedes every push_notification_ field because 'P' (80) sorts before '_'
   * (95); the spelling is taken as it stands in R.id and must match there for this line to
   * compile.
   */
  public static final int pushPrograssBar = R.id.pushPrograssBar;

  public static final int push_notification_bg = R.id.push_notification_bg;

  public static final int push_notification_big_icon = R.id.push_notification_big_icon;

  public static final int push_notification_content = R.id.push_notification_content;

  public static final int push_notification_content_one_line = R.id.push_notification_content_one_line;

  public static final int push_notification_date = R.id.push_notification_date;

  public static final int push_notification_dot = R.id.push_notification_dot;

  public static final int push_notification_layout_lefttop = R.id.push_notification_layout_lefttop;

  public static final int push_notification_small_icon = R.id.push_notification_small_icon;

  /**
   * push_notification_style_1 and its suffixed forms come before push_notification_style_default
   * because '1' (49) sorts before 'd' (100).
   */
  public static final int push_notification_style_1 = R.id.push_notification_style_1;

  public static final int push_notification_style_1_big_icon = R.id.push_notification_style_1_big_icon;

  public static final int push_notification_style_1_content = R.id.push_notification_style_1_content;

  public static final int push_notification_style_1_date = R.id.push_notification_style_1_date;

  public static final int push_notification_style_1_title = R.id.push_notification_style_1_title;

  public static final int push_notification_style_default = R.id.push_notification_style_default;

  public static final int push_notification_sub_title = R.id.push_notification_sub_title;

  public static final int push_notification_title = R.id.push_notification_title;

  public static final int push_root_view = R.id.push_root_view;

  public static final int qq = R.id.qq;

  public static final int qzone = R.id.qzone;

  public static final int radio = R.id.radio;

  public static final int rect = R.id.rect;

  public static final int rectangle = R.id.rectangle;

  /**
   * recyclerView and recyclerview are separate fields copied from separate sources; only R.id
   * decides whether their numbers match.
   */
  public static final int recyclerView = R.id.recyclerView;

  public static final int recyclerview = R.id.recyclerview;

  public static final int repeat = R.id.repeat;

  public static final int right = R.id.right;

  public static final int right_close_iv = R.id.right_close_iv;

  public static final int right_icon = R.id.right_icon;

  public static final int right_listview = R.id.right_listview;

  public static final int right_side = R.id.right_side;

  public static final int right_textview = R.id.right_textview;

  public static final int rlRichpushTitleBar = R.id.rlRichpushTitleBar;

  public static final int root_layout = R.id.root_layout;

  public static final int save_image_matrix = R.id.save_image_matrix;

  public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;

  public static final int save_scale_type = R.id.save_scale_type;

  public static final int screen = R.id.screen;

  /**
   * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable follow one another because
   * 'I' (73) < 'V' (86) < 'a' (97) at the character after "scroll".
   */
  public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

  public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

  public static final int scrollView = R.id.scrollView;

  public static final int scrollable = R.id.scrollable;

  public static final int search_badge = R.id.search_badge;

  public static final int search_bar = R.id.search_bar;

  public static final int search_button = R.id.search_button;

  public static final int search_close_btn = R.id.search_close_btn;

  public static final int search_edit_frame = R.id.search_edit_frame;

  public static final int search_go_btn = R.id.search_go_btn;

  public static final int search_mag_icon = R.id.search_mag_icon;

  public static final int search_plate = R.id.search_plate;

  public static final int search_src_text = R.id.search_src_text;

  public static final int search_voice_btn = R.id.search_voice_btn;

  public static final int second_dot = R.id.second_dot;

  public static final int selectImageView = R.id.selectImageView;

  public static final int select_dialog_listview = R.id.select_dialog_listview;

  /**
   * select_image precedes selected because, after "select", '_' (95) sorts before 'e' (101).
   */
  public static final int select_image = R.id.select_image;

  public static final int selected = R.id.selected;

  public static final int sendTextView = R.id.sendTextView;

  public static final int share_info = R.id.share_info;

  public static final int share_title = R.id.share_title;

  public static final int shortcut = R.id.shortcut;

  public static final int showCustom = R.id.showCustom;

  public static final int showHome = R.id.showHome;

  public static final int showTitle = R.id.showTitle;

  public static final int smallLabel = R.id.smallLabel;

  public static final int snackbar_action = R.id.snackbar_action;

  public static final int snackbar_text = R.id.snackbar_text;

  public static final int spacer = R.id.spacer;

  public static final int split_action_bar = R.id.split_action_bar;

  public static final int spread = R.id.spread;

  public static final int spread_inside = R.id.spread_inside;

  public static final int src_atop = R.id.src_atop;

  public static final int src_in = R.id.src_in;

  public static final int src_over = R.id.src_over;

  public static final int start = R.id.start;

  public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

  public static final int stretch = R.id.stretch;

  public static final int stroke = R.id.stroke;

  public static final int submenuarrow = R.id.submenuarrow;

  public static final int submit_area = R.id.submit_area;

  public static final int subtitle_text = R.id.subtitle_text;

  public static final int successGroup = R.id.successGroup;

  public static final int success_text_tv = R.id.success_text_tv;

  public static final int switchBtnTextView = R.id.switchBtnTextView;

  public static final int tabMode = R.id.tabMode;

  public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;

  public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

  public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;

  public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

  public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

  public static final int tag_transition_group = R.id.tag_transition_group;

  public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

  public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

  /**
   * The text-prefixed run orders as text, text2, textSpacerNoButtons, textSpacerNoTitle,
   * text_input_password_toggle, textinput_counter, then textview: a prefix sorts first, then '2'
   * (50) < 'S' (83) < '_' (95) < 'i' (105) < 'v' (118).
   */
  public static final int text = R.id.text;

  public static final int text2 = R.id.text2;

  public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

  public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

  public static final int text_input_password_toggle = R.id.text_input_password_toggle;

  public static final int textinput_counter = R.id.textinput_counter;

  public static final int textinput_error = R.id.textinput_error;

  public static final int textinput_helper_text = R.id.textinput_helper_text;

  public static final int textview = R.id.textview;

  public static final int third_dot = R.id.third_dot;

  public static final int time = R.id.time;

  public static final int tips1TextView = R.id.tips1TextView;

  public static final int tips2TextView = R.id.tips2TextView;

  public static final int tips_button = R.id.tips_button;

  public static final int tips_image = R.id.tips_image;

  public static final int tips_layout = R.id.tips_layout;

  public static final int tips_text = R.id.tips_text;

  /**
   * tips_text comes before tips_text0 and tips_text1 because a string that is a prefix of another
   * sorts ahead of it.
   */
  public static final int tips_text0 = R.id.tips_text0;

  public static final int tips_text1 = R.id.tips_text1;

  /**
   * title and titleBarView precede title_back_image because 'B', 'D' and 'L' all sort before '_';
   * inside the title_ group, title_back_image and title_back_layout come before title_bar_layout
   * since 'c' (99) < 'r' (114).
   */
  public static final int title = R.id.title;

  public static final int titleBarView = R.id.titleBarView;

  public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

  public static final int titleLayout = R.id.titleLayout;

  public static final int title_back_image = R.id.title_back_image;

  public static final int title_back_layout = R.id.title_back_layout;

  public static final int title_bar_layout = R.id.title_bar_layout;

  public static final int title_left_text = R.id.title_left_text;

  public static final int title_next_image = R.id.title_next_image;

  public static final int title_next_text = R.id.title_next_text;

  public static final int title_template = R.id.title_template;

  public static final int title_title_text = R.id.title_title_text;

  public static final int title_view = R.id.title_view;

  public static final int toggle_imageview = R.id.toggle_imageview;

  public static final int toolbar_sharow = R.id.toolbar_sharow;

  public static final int top = R.id.top;

  public static final int topBgImgae = R.id.topBgImgae;

  public static final int topBlankView = R.id.topBlankView;

  public static final int topPanel = R.id.topPanel;

  public static final int touch_outside = R.id.touch_outside;

  public static final int transition_current_scene = R.id.transition_current_scene;

  public static final int transition_layout_save = R.id.transition_layout_save;

  public static final int transition_position = R.id.transition_position;

  public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;

  public static final int transition_transform = R.id.transition_transform;

  public static final int tvRichpushTitle = R.id.tvRichpushTitle;

  public static final int unchecked = R.id.unchecked;

  public static final int uniform = R.id.uniform;

  public static final int unlabeled = R.id.unlabeled;

  public static final int up = R.id.up;

  public static final int useLogo = R.id.useLogo;

  public static final int view_offset_helper = R.id.view_offset_helper;

  public static final int viewpager = R.id.viewpager;

  public static final int visible = R.id.visible;

  /**
   * The order we_chat, we_chat_friend, web_view, wechatLayout, weichat, weichat_friend follows
   * from '_' (95) < 'b' (98) < 'c' (99) < 'i' (105) at the third character.
   */
  public static final int we_chat = R.id.we_chat;

  public static final int we_chat_friend = R.id.we_chat_friend;

  public static final int web_view = R.id.web_view;

  public static final int wechatLayout = R.id.wechatLayout;

  public static final int weichat = R.id.weichat;

  public static final int weichat_friend = R.id.weichat_friend;

  public static final int withText = R.id.withText;

  public static final int wrap = R.id.wrap;

  public static final int wrap_content = R.id.wrap_content;

  public static final int wvPopwin = R.id.wvPopwin;

  /**
   * x_toast_imageview and x_toast_textview precede the xlistview_ fields because '_' (95) sorts
   * before 'l' (108).
   */
  public static final int x_toast_imageview = R.id.x_toast_imageview;

  public static final int x_toast_textview = R.id.x_toast_textview;

  public static final int xlistview_footer_content_layout = R.id.xlistview_footer_content_layout;

  public static final int xlistview_footer_hint_textview = R.id.xlistview_footer_hint_textview;

  public static final int xlistview_header_content_layout = R.id.xlistview_header_content_layout;

  public static final int xlistview_header_gifTipsView = R.id.xlistview_header_gifTipsView;

  /**
   * Last field of the sorted list; a new name that sorts after xlistview_header_loadingview, such
   * as one starting with 'y' or 'z', goes below this line.
   */
  public static final int xlistview_header_loadingview = R.id.xlistview_header_loadingview;
}
