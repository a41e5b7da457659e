/*
 * Holds the preference file names and entry keys shared by the preference helpers, plus
 * getLoginKey, which scopes a key to the logged-in student so each account on the device keeps its
 * own values. TimuPreferences, for example, reads flags and progress from SP_NAME and answers from
 * TIMU_SP_NAME through these constants.
 */
package com.synolor.common.sharedPreferences;

import com.synolor.common.biz.user.AccountManager;

public class PreferencesKeys {

    /**
     * File used for the guide flags and progress indexes in TimuPreferences. It is separate from
     * the "xjy_base_sp_v2" file that the H5 and settings helpers open.
     */
    public static final String SP_NAME = "xjy_sp";
    public static final String LIVE_SP_NAME = "xjy_sp_live";
    /**
     * File holding saved answers, whose keys are built from KEY_TIMU_ANSWER or
     * KEY_TIMU_ANSWER_SINGLE.
     */
    public static final String TIMU_SP_NAME = "xjy_sp_timu_v2";
    public static final String KEY_HAD_SHOW_TEN_PART_GUIDE = "had_show_ten_part_guide";
    public static final String KEY_HAD_SHOW_TT_PART_GUIDE = "had_show_ten_part_guide";
    public static final String KEY_HAD_SHOW_TEN_DO_KTT_GUIDE = "had_show_ten_do_ktt_guide";
    public static final String KEY_HAD_SHOW_PY_PART_GUIDE = "had_show_py_part_guide";
    public static final String SAVE_WRONG_TITLE_COURSE_TYPE = "save_wrong_title_course_type";
    public static final String SAVE_WRONG_TITLE_COURSE_ID = "save_wrong_title_course_id";
   public static final String KEY_KHLX_HAS_SHOW_HELP = "khlx_has_show_help";

    public static final String KEY_PERSONAL_SHOP_GUIDED = "shopGuided";

    public static final String KEY_ME_PARENT_CLICK = "has_click_parent";
    public static final String KEY_VIEW_SATISFY = "view_satisfy";

    public static final String KEY_PERSONAL_MENU = "tab_personal_menu";
    public static final String KEY_PERSONAL_MENU_UPDATE_TIME = "tab_personal_menu_update_time";

    public static final String KEY_SHOW_CLASS_BEGIN_NOTICE_ONE_ON_N_LIVE = "show_class_begin_notice_one_on_n_live";

    public static final String KEY_SHOW_CLASS_BEGIN_NOTICE_TEN_BIG_LIVE = "show_class_begin_notice_ten_big_live";

    public static final String KEY_SHOW_CLASS_BEGIN_NOTICE_TEN_MINI_LIVE = "show_class_begin_notice_ten_mini_live";

    public static final String KEY_SHOW_CLASS_BEGIN_NOTICE_TEN_RECORD = "show_class_begin_notice_ten_record";

    public static final String KEY_LIVE_QUESTION_RESULT_CLOSED = "live_question_result_closed";

    /**
     * TimuPreferences reads and writes this through getLoginKey, so the flag is kept per student.
     */
    public static final String KEY_TIMU_HAD_SHOW_GUIDE = "timu_had_show_guide";
    public static final String KEY_WQR_SMALL_PROGRESS = "wqr_small_progress";
    public static final String KEY_WQR_BIG_PROGRESS = "wqr_big_progress";
    public static final String KEY_WQR_ANSWER = "wqr_answer";
    /**
     * Prefixes for answer entries. The full key appends the page type and the assignment and
     * question ids, joined by underscores, and is then scoped by getLoginKey.
     */
    public static final String KEY_TIMU_ANSWER = "timu_answer";
    public static final String KEY_TIMU_ANSWER_SINGLE = "timu_answer_single";
    /**
     * Also passed through getLoginKey, so each student has their own tips-shown flag.
     */
    public static final String KEY_WT_TIMU_RESULT_HAD_SHOW_TIPS = "wt_timu_result_had_show_tips";
    public static final String KEY_WT_TIMU_SIMILAR_HAD_SHOW_TIPS = "wt_timu_similar_had_show_tips";
    public static final String KEY_WQR_SIMILAR_HAD_SHOW_TIPS = "wqr_similar_had_show_tips";

    public static final String KEY_XPET_CHECK_PET_GUIDE = "xpet_had_check_pet_guide";

    public static final String KEY_SEARCH_INPUT_NAME = "search_input_name";
    public static final String KEY_SEARCH_INPUT_GRADE = "search_input_grade";
    public static final String KEY_SEARCH_INPUT_SCHOOL = "search_input_school";
    public static final String KEY_SEARCH_INPUT_CITY = "search_input_city";

    public static final String KEY_LEARNING_CARD = "learning_card";

    public static final String KEY_XPET_TIME_LIMIT = "xpet_time_limit";
    public static final String KEY_XPET_POINT_INFO_3_1 = "xpet_point_info_3_1";

    public static final String KEY_TAB_LEARN_SOUL_SOOTHER = "tab_learn_soul_soother";
    public static final String KEY_XPOINT_NUM_INFO = "xpoint_num_info";
    public static final String KEY_XPOINT_NUM_INFO_TIME = "xpoint_num_info_time";
    public static final String KEY_XPET_CHECK_INTRODUCE = "xpet_had_check_introduce";
    public static final String KEY_TAB_LEARN_MISSION_V2 = "tab_learn_mission_v2";

    public static final String KEY_TAB_LEARN_MSG_NUM = "tab_learn_msg_num";

    public static final String KEY_TAB_LEARN_CURRICULUM_V3 = "tab_learn_curriculum_v3";

    public static final String KEY_QUESTION_TEMPLATE_V3 = "question_template_v3";

    public static final String KEY_GUIDE = "show_guide_v1";

    /**
     * Appends "_" and the logged-in student id: "timu_had_show_guide" with id 42 becomes
     * "timu_had_show_guide_42". With no user logged in, the key is returned unchanged, so a value
     * written while logged out is not seen after login, and the reverse. Login state is read on
     * every call, so keys built before and after a login change do not match.
     */
    public static String getLoginKey(String key) {
        if (AccountManager.getInstance().hasUserLogined()) return
                key + "_" + AccountManager.getInstance().getLoginStudentId();
        else return key;
    }
}
