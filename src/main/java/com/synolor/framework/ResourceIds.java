/*
 * Holds integer resource IDs as static final fields. The values rise strictly from top to bottom,
 * with names in ASCII order (digits, then uppercase, then underscore, then lowercase), so no two
 * fields share a value. Most fields have constant initializers; three are blank finals set in the
 * static block at the end.
 */
package com.synolor.framework;

public final class ResourceIds {

    /**
     * These three have no initializer, so they are not constant variables: javac does not inline
     * them into other classes, reads go through the field at run time, and they cannot serve as
     * case labels in a switch.
     */
    public static final int CropOverlayView;
    public static final int CropProgressBar;
    public static final int ImageView_image;
    /**
     * Fields with constant initializers are inlined into classes compiled against them, so a
     * changed value here takes effect only after those classes are rebuilt.
     */
    public static final int accessibility_action_clickable_span = 2131361803;
    /**
     * The custom actions 0 to 31, thirty-two fields, follow string order, so _10 through _19 sit
     * between _1 and _2. The values still run consecutively down the list: _1 is 2131361805, _10
     * is 2131361806 and _2 is 2131361816.
     */
    public static final int accessibility_custom_action_0 = 2131361804;
    public static final int accessibility_custom_action_1 = 2131361805;
    public static final int accessibility_custom_action_10 = 2131361806;
    public static final int accessibility_custom_action_11 = 2131361807;
    public static final int accessibility_custom_action_12 = 2131361808;
    public static final int accessibility_custom_action_13 = 2131361809;
    public static final int accessibility_custom_action_14 = 2131361810;
    public static final int accessibility_custom_action_15 = 2131361811;
    public static final int accessibility_custom_action_16 = 2131361812;
    public static final int accessibility_custom_action_17 = 2131361813;
    public static final int accessibility_custom_action_18 = 2131361814;
    public static final int accessibility_custom_action_19 = 2131361815;
    public static final int accessibility_custom_action_2 = 2131361816;
    public static final int accessibility_custom_action_20 = 2131361817;
    public static final int accessibility_custom_action_21 = 2131361818;
    public static final int accessibility_custom_action_22 = 2131361819;
    public static final int accessibility_custom_action_23 = 2131361820;
    public static final int accessibility_custom_action_24 = 2131361821;
    public static final int accessibility_custom_action_25 = 2131361822;
    public static final int accessibility_custom_action_26 = 2131361823;
    public static final int accessibility_custom_action_27 = 2131361824;
    public static final int accessibility_custom_action_28 = 2131361825;
    public static final int accessibility_custom_action_29 = 2131361826;
    public static final int accessibility_custom_action_3 = 2131361827;
    public static final int accessibility_custom_action_30 = 2131361828;
    public static final int accessibility_custom_action_31 = 2131361829;
    public static final int accessibility_custom_action_4 = 2131361830;
    public static final int accessibility_custom_action_5 = 2131361831;
    public static final int accessibility_custom_action_6 = 2131361832;
    public static final int accessibility_custom_action_7 = 2131361833;
    public static final int accessibility_custom_action_8 = 2131361834;
    public static final int accessibility_custom_action_9 = 2131361835;
    /**
     * action0 comes before action_bar because '0' sorts before '_'; values stay consecutive from
     * here through action_text at 2131361853.
     */
    public static final int action0 = 2131361836;
    public static final int action_bar = 2131361837;
    public static final int action_bar_activity_content = 2131361838;
    public static final int action_bar_container = 2131361839;
    public static final int action_bar_root = 2131361840;
    public static final int action_bar_spinner = 2131361841;
    public static final int action_bar_subtitle = 2131361842;
    public static final int action_bar_title = 2131361843;
    public static final int action_container = 2131361844;
    public static final int action_context_bar = 2131361845;
    public static final int action_divider = 2131361846;
    public static final int action_image = 2131361847;
    public static final int action_menu_divider = 2131361848;
    public static final int action_menu_presenter = 2131361849;
    public static final int action_mode_bar = 2131361850;
    public static final int action_mode_bar_stub = 2131361851;
    public static final int action_mode_close_button = 2131361852;
    public static final int action_text = 2131361853;
    /**
     * Values are not contiguous: 2131361854 and 2131361855 are skipped between action_text and
     * actions, and gaps like this continue through the rest of the table.
     */
    public static final int actions = 2131361856;
    public static final int activity_chooser_view_content = 2131361858;
    public static final int add = 2131361860;
    public static final int alertTitle = 2131361864;
    public static final int async = 2131361879;
    public static final int blocking = 2131361918;
    public static final int bottom = 2131361922;
    public static final int buttonPanel = 2131361955;
    public static final int cancel_action = 2131361964;
    /**
     * center, centerCrop and centerInside take three consecutive values, 2131361976 to 2131361978.
     */
    public static final int center = 2131361976;
    public static final int centerCrop = 2131361977;
    public static final int centerInside = 2131361978;
    public static final int checkbox = 2131361987;
    public static final int checked = 2131361988;
    public static final int chronometer = 2131361995;
    public static final int clamp = 2131362003;
    public static final int content = 2131362041;
    public static final int contentPanel = 2131362043;
    public static final int corner = 2131362058;
    public static final int custom = 2131362090;
    public static final int customPanel = 2131362091;
    public static final int decor_content_parent = 2131362097;
    public static final int default_activity_button = 2131362099;
    public static final int dialog_button = 2131362170;
    public static final int edit_query = 2131362210;
    public static final int end = 2131362217;
    public static final int end_padder = 2131362218;
    public static final int expand_activities_button = 2131362235;
    public static final int expanded_menu = 2131362236;
    public static final int fill = 2131362241;
    public static final int fitCenter = 2131362257;
    public static final int forever = 2131362273;
    public static final int group_divider = 2131362305;
    public static final int home = 2131362355;
    public static final int icon = 2131362366;
    public static final int icon_group = 2131362367;
    public static final int image = 2131362369;
    public static final int info = 2131362379;
    public static final int italic = 2131362392;
    public static final int item_touch_helper_previous_elevation = 2131362394;
    public static final int left = 2131362463;
    public static final int line1 = 2131362475;
    public static final int line3 = 2131362481;
    /**
     * listMode is placed before list_item because 'M' sorts before '_' in ASCII.
     */
    public static final int listMode = 2131362487;
    public static final int list_item = 2131362492;
    /**
     * The step from list_item at 2131362492 to media_actions at 2131362906, 414, is the widest gap
     * in the table.
     */
    public static final int media_actions = 2131362906;
    public static final int message = 2131362908;
    public static final int mirror = 2131362914;
    public static final int multiply = 2131362936;
    /**
     * none and normal are adjacent values, 2131362965 and 2131362966.
     */
    public static final int none = 2131362965;
    public static final int normal = 2131362966;
    /**
     * notification_background and the two notification_main_column fields are consecutive,
     * 2131362968 to 2131362970.
     */
    public static final int notification_background = 2131362968;
    public static final int notification_main_column = 2131362969;
    public static final int notification_main_column_container = 2131362970;
    public static final int off = 2131362976;
    public static final int on = 2131362978;
    public static final int onTouch = 2131362979;
    public static final int oval = 2131362987;
    public static final int parentPanel = 2131362994;
    /**
     * progress_circular and progress_horizontal hold 2131363120 and 2131363121, 126 above
     * parentPanel.
     */
    public static final int progress_circular = 2131363120;
    public static final int progress_horizontal = 2131363121;
    public static final int radio = 2131363162;
    public static final int rectangle = 2131363166;
    public static final int repeat = 2131363173;
    public static final int right = 2131363194;
    public static final int right_icon = 2131363201;
    public static final int right_side = 2131363205;
    public static final int screen = 2131363223;
    public static final int scrollIndicatorDown = 2131363225;
    public static final int scrollIndicatorUp = 2131363226;
    public static final int scrollView = 2131363227;
    /**
     * The ten search_ fields hold consecutive values, 2131363232 to 2131363241.
     */
    public static final int search_badge = 2131363232;
    public static final int search_bar = 2131363233;
    public static final int search_button = 2131363234;
    public static final int search_close_btn = 2131363235;
    public static final int search_edit_frame = 2131363236;
    public static final int search_go_btn = 2131363237;
    public static final int search_mag_icon = 2131363238;
    public static final int search_plate = 2131363239;
    public static final int search_src_text = 2131363240;
    public static final int search_voice_btn = 2131363241;
    public static final int select_dialog_listview = 2131363250;
    public static final int shortcut = 2131363279;
    public static final int spacer = 2131363292;
    public static final int split_action_bar = 2131363299;
    /**
     * src_atop, src_in and src_over are consecutive, 2131363303 to 2131363305.
     */
    public static final int src_atop = 2131363303;
    public static final int src_in = 2131363304;
    public static final int src_over = 2131363305;
    public static final int start = 2131363307;
    public static final int status_bar_latest_event_content = 2131363314;
    public static final int stroke = 2131363317;
    public static final int submenuarrow = 2131363327;
    public static final int submit_area = 2131363328;
    public static final int tabMode = 2131363347;
    /**
     * The eight tag_ fields run consecutively from 2131363352 to 2131363359.
     */
    public static final int tag_accessibility_actions = 2131363352;
    public static final int tag_accessibility_clickable_spans = 2131363353;
    public static final int tag_accessibility_heading = 2131363354;
    public static final int tag_accessibility_pane_title = 2131363355;
    public static final int tag_screen_reader_focusable = 2131363356;
    public static final int tag_transition_group = 2131363357;
    public static final int tag_unhandled_key_event_manager = 2131363358;
    public static final int tag_unhandled_key_listeners = 2131363359;
    /**
     * text, text2, textSpacerNoButtons and textSpacerNoTitle are consecutive from 2131363368, with
     * text2 ahead of the other two because digits sort before uppercase letters.
     */
    public static final int text = 2131363368;
    public static final int text2 = 2131363369;
    public static final int textSpacerNoButtons = 2131363370;
    public static final int textSpacerNoTitle = 2131363371;
    public static final int time = 2131363385;
    public static final int title = 2131363409;
    /**
     * titleDividerNoCustom precedes title_template because 'D' sorts before '_'.
     */
    public static final int titleDividerNoCustom = 2131363411;
    public static final int title_template = 2131363439;
    public static final int top = 2131363464;
    public static final int topPanel = 2131363468;
    public static final int unchecked = 2131363556;
    public static final int uniform = 2131363557;
    public static final int up = 2131363564;
    /**
     * wrap_content holds the largest value in the table and is the last field.
     */
    public static final int wrap_content = 2131363616;

    static {
        // These values, 2131361795, 2131361796 and 2131361799, are lower than every initialized
        // field, which fits their place at the head of the list; 2131361797 and 2131361798 are not
        // used anywhere in the table.
        CropOverlayView = 2131361795;
        CropProgressBar = 2131361796;
        ImageView_image = 2131361799;
    }
}
