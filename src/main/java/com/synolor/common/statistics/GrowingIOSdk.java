/*
 * Defines the string constants that name analytics events, their parameter keys and page module
 * labels, together with static entry points that report pages and events. The class has no
 * instance fields, so nothing is shared between calls apart from these constants. The
 * global-attribute setters check AccountManager for a logged-in user first and return at once for
 * a visitor session. The sendEvent and sendPage overloads take an event id or a page owner, a
 * CommonActivity or a CommonFragment. The map-based sendPage overloads copy the caller's map into
 * a fresh JSONObject one entry at a time. No call order between these methods is required by the
 * code.
 */
package com.synolor.common.statistics;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.util.KLog;

import java.util.Map;

import org.json.JSONObject;

public class GrowingIOSdk {
    /**
     * Page attribute key. The four PAGE_PARAMS values below it are Chinese module labels written
     * as literal text, so the source must keep being compiled as UTF-8 for them to stay the same
     * strings.
     */
    public static final String PAGE_KEY_module_name = "module_name";

    public static final String PAGE_PARAMS_xue_xi = "学习";
    public static final String PAGE_PARAMS_haoxue = "好学";
    public static final String PAGE_PARAMS_wo_de = "我的";
    public static final String PAGE_PARAMS_xuan_ke = "选课";

    /**
     * Event identifiers. The string value, not the constant name, is what identifies an event, so
     * a value must stay unchanged when a constant is renamed or moved.
     */
    public static final String EVENT_ID_startup_page_view = "startup_page_view";
    public static final String EVENT_ID_login_view = "login_view";
    public static final String EVENT_ID_login_wechat_click = "login_wechat_click";
    public static final String EVENT_ID_login_next_click = "login_next_click";
    public static final String EVENT_ID_logout_click = "logout_click";
    public static final String EVENT_ID_preview_click = "preview_click";
    public static final String EVENT_ID_supply_click = "supply_click";
    public static final String EVENT_ID_phonenumber_input_step1 = "phonenumber_input_step1";
    public static final String EVENT_ID_phoneinput_view = "phoneinput_view";
    public static final String EVENT_ID_phoneinput_next_click = "phoneinput_next_click";
    public static final String EVENT_ID_register_confirm_view = "register_confirm_view";
    public static final String EVENT_ID_verification_view = "verification_view";
    public static final String EVENT_ID_verification_input_step2 = "verification_input_step2";
    public static final String EVENT_ID_verification_click = "verification_click";
    public static final String EVENT_ID_password_view = "password_view";
    public static final String EVENT_ID_password_input_step2 = "password_input_step2";
    public static final String EVENT_ID_password_next_click = "password_next_click";
    public static final String EVENT_ID_phone_lookup_click = "phone_lookup_click";
    public static final String EVENT_ID_password_create_step3 = "password_create_step3";
    public static final String EVENT_ID_password_reset_click = "password_reset_click";
    public static final String EVENT_ID_register_confirm_enroll_click = "register_confirm_enroll_click";
    public static final String EVENT_ID_register_confirm_sign_click = "register_confirm_sign_click";

    /**
     * Student-management and tab events. Each of these values is written entirely in lower case.
     */
    public static final String EVENT_ID_student_create_view = "student_create_view";
    public static final String EVENT_ID_student_create_click = "student_create_click";
    public static final String EVENT_ID_student_add_view = "student_add_view";
    public static final String EVENT_ID_student_add_click = "student_add_click";
    public static final String EVENT_ID_student_choose_view = "student_choose_view";
    public static final String EVENT_ID_student_choose_click = "student_choose_click";
    public static final String EVENT_ID_student_switch_click = "student_switch_click";
    public static final String EVENT_ID_student_bind_view = "student_bind_view";
    public static final String EVENT_ID_student_bind_verify_click = "student_bind_verify_click";
    public static final String EVENT_ID_student_bind_result = "student_bind_result";
    public static final String EVENT_ID_student_bind_verify_pass = "student_bind_verify_pass";
    public static final String EVENT_ID_xuexi_tab_click = "xuexi_tab_click";
    public static final String EVENT_ID_haoxue_tab_click = "haoxue_tab_click";
    public static final String EVENT_ID_wode_tab_click = "wode_tab_click";
    public static final String EVENT_ID_xuexi_login = "xuexi_login";
    public static final String EVENT_ID_haoxue_login = "haoxue_login";
    public static final String EVENT_ID_xuanke_login = "xuanke_login";
    /**
     * These four values keep their capitalised "Tab_View" spelling. Compare by the exact value,
     * because it differs in case from the lower-case tab click ids above.
     */
    public static final String EVENT_ID_xuexi_Tab_View = "xuexi_Tab_View";
    public static final String EVENT_ID_haoxue_Tab_View = "haoxue_Tab_View";
    public static final String EVENT_ID_wode_Tab_View = "wode_Tab_View";
    public static final String EVENT_ID_xuanke_Tab_View = "xuanke_Tab_View";
    public static final String EVENT_ID_wechat_login = "wechat_login";

    public static final String EVENT_ID_xuexi_page_view = "xuexi_page_view";
    public static final String EVENT_ID_study_noclass_view = "study_noclass_view";
    public static final String EVENT_ID_information_complete = "information_complete";
    public static final String EVENT_ID_wode_page_view = "wode_page_view";
    public static final String EVENT_ID_information_create = "information_create";
    public static final String EVENT_ID_login_visit_click = "login_visit_click";
    public static final String EVENT_ID_cancel_account_click = "cancel_account_click";
    public static final String EVENT_ID_login_register_click = "login_register_click";
    public static final String EVENT_ID_xuanke_page_view = "xuanke_page_view";
    public static final String EVENT_ID_xuanke_click_city = "xuanke_click_city";
    public static final String EVENT_ID_xuanke_click_grade = "xuanke_click_grade";


    //参数名
    public static final String EVENT_PARAMS_login_enable = "login_enable";
    /**
     * Parameter keys. Like the event ids, each key is sent exactly as its value is written.
     */
    public static final String EVENT_PARAMS_next_result = "next_result";
    public static final String EVENT_PARAMS_add_type = "add_type";
    public static final String EVENT_PARAMS_input_type = "input_type";


    /**
     * From here down, event ids and parameter keys are mixed in one run. The EVENT_ID_ and
     * EVENT_PARAMS_ prefixes are the only way to tell them apart.
     */
    public static final String EVENT_PARAMS_AuthorizedResult = "AuthorizedResult";
    public static final String EVENT_ID_Findcourse_Page_View = "Findcourse_Page_View";
    public static final String EVENT_ID_Findcourse_Button_Click = "Findcourse_Button_Click";
    public static final String EVENT_ID_Switchlogin_Button_Click = "Switchlogin_Button_Click";
    public static final String EVENT_ID_Switchstudents_Page_View = "Switchstudents_Page_View";
    public static final String EVENT_ID_OneTEL_Page_View = "OneTEL_Page_View";
    public static final String EVENT_ID_MultipleTEL_Page_View = "MultipleTEL_Page_View";
    public static final String EVENT_ID_ToverifyTEL_Button_Click = "ToverifyTEL_Button_Click";
    public static final String EVENT_ID_VerificationTEL_Popups = "VerificationTEL_Popups";
    public static final String EVENT_ID_Getverificationcode_Button_Click = "Getverificationcode_Button_Click";
    public static final String EVENT_ID_Confirm_verificationcode_Button_Click = "Confirm_verificationcode_Button_Click";
    public static final String EVENT_ID_NotfoundTEL_Popups_View = "NotfoundTEL_Popups_View";
    public static final String EVENT_ID_VerifiedsuccessfullyTEL = "VerifiedsuccessfullyTEL";
    public static final String EVENT_ID_Satisfaction_Evaluation_Entrance_Show = "Satisfaction_Evaluation_Entrance_Show";
    public static final String EVENT_ID_Satisfaction_Evaluation_Entrance_Click = "Satisfaction_Evaluation_Entrance_Click";
    public static final String EVENT_ID_Successfulsharing_Page_Click = "Successfulsharing_Page_Click";
    public static final String EVENT_ID_Live_room_Return = "Live_room_Return";
    public static final String EVENT_ID_Findcourse_confirm_Button_Click = "Findcourse_confirm_Button_Click";
    public static final String EVENT_ID_Live_room_Backstage = "Live_room_Backstage";
    public static final String EVENT_ID_Takepictures_Page_View = "Takepictures_Page_View";
    public static final String EVENT_ID_Takepictures_click = "Takepictures_click";
    /**
     * The parameter values here are CamelCase while the keys above are snake_case. Callers must
     * use the constants rather than retyping the strings.
     */
    public static final String EVENT_PARAMS_CourseSubject = "CourseSubject";
    public static final String EVENT_PARAMS_CourseBussiness = "CourseBussiness";
    public static final String EVENT_PARAMS_AnswerType = "AnswerType";
    public static final String EVENT_PARAMS_QuestionType = "QuestionType";
    public static final String EVENT_ID_sharing_Text_Click = "sharing_Text_Click";
    public static final String EVENT_ID_sharing_Image_Click = "sharing_Image_Click";
    public static final String EVENT_PARAMS_subject = "subject";
    public static final String EVENT_PARAMS_group = "group";
    public static final String EVENT_PARAMS_lesson_number = "lesson_number";
    public static final String EVENT_PARAMS_video = "video";
    public static final String EVENT_PARAMS_videoIp = "videoIp";
    public static final String EVENT_PARAMS_ip = "ip";
    public static final String EVENT_PARAMS_source = "source";
    public static final String EVENT_PARAMS_ReportName = "ReportName";
    public static final String EVENT_PARAMS_PageType = "PageType";
    public static final String EVENT_PARAMS_SourcePage = "SourcePage";
    public static final String EVENT_PARAMS_duration = "duration";
    public static final String EVENT_PARAMS_time = "time";
    public static final String EVENT_PARAMS_durationTime = "durationTime";
    public static final String EVENT_PARAMS_playTime = "playTime";
    public static final String EVENT_PARAMS_XuexiNodeName = "XuexiNodeName";
    public static final String EVENT_PARAMS_mineNodeName = "mineNodeName";
    public static final String EVENT_PARAMS_StudyTimetableType = "StudyTimetableType";
    public static final String EVENT_PARAMS_StudyCourseStatus = "StudyCourseStatus";
    public static final String EVENT_PARAMS_StudyCourseStatus_Live = "StudyCourseStatus_Live";
    public static final String EVENT_PARAMS_StudyCourseTab = "StudyCourseTab";
    public static final String EVENT_PARAMS_StudyCourseTabCount = "StudyCourseTabCount";
    public static final String EVENT_PARAMS_StudyCourseTypeTab = "StudyCourseTypeTab";
    public static final String EVENT_PARAMS_StudyTaskcardProgress = "StudyTaskcardProgress";
    public static final String EVENT_PARAMS_StudyTaskType = "StudyTaskType";
    public static final String EVENT_PARAMS_StudytaskName = "StudytaskName";
    /**
     * The constant is named Studytask_State but its value is "StudyTaskStatus". Whatever uses this
     * constant sends "StudyTaskStatus".
     */
    public static final String EVENT_PARAMS_Studytask_State = "StudyTaskStatus";

    /**
     * These keys embed the name of the event they belong with, such as Message_view or
     * Report_view, in the key itself.
     */
    public static final String EVENT_PARAMS_Message_view_SourcePage = "Message_view_SourcePage";
    public static final String EVENT_PARAMS_Message_view_Duration = "Message_view_Duration";
    public static final String EVENT_PARAMS_MessageName = "MessageName";
    public static final String EVENT_PARAMS_MessageCategory = "MessageCategory";
    public static final String EVENT_PARAMS_Lingchong_homepage_view_SourcePage = "Lingchong_homepage_view_SourcePage";
    public static final String EVENT_PARAMS_Report_view_SourcePage = "Report_view_SourcePage";
    public static final String EVENT_PARAMS_Studytask_view_SourcePage = "Studytask_view_SourcePage";
    public static final String EVENT_PARAMS_SubmitStatus = "SubmitStatus";
    public static final String EVENT_ID_bind_student = "bind_student";
    public static final String EVENT_ID_bind_confirm_click = "bind_confirm_click";
    public static final String EVENT_ID_Bindsuccessfully_Popups_View = "Bindsuccessfully_Popups_View";
    public static final String EVENT_ID_Xuexi_node_click = "Xuexi_node_click";
    public static final String EVENT_ID_mine_node_click = "mine_node_click";
    public static final String EVENT_ID_Video_Collect = "Video_Collect";
    public static final String EVENT_ID_Video_Like = "Video_Like";
    public static final String EVENT_ID_Video_FeedbackSuccess = "Video_FeedbackSuccess";
    public static final String EVENT_ID_Snapfeedback_submit = "Snapfeedback_submit";
    public static final String EVENT_ID_Snapfeedback_click = "Snapfeedback_click";
    public static final String EVENT_ID_Snapfeedback_view = "Snapfeedback_view";
    public static final String EVENT_ID_ExercisesFeedback_view = "ExercisesFeedback_view";
    public static final String EVENT_ID_ExercisesFeedback_submit_success = "ExercisesFeedback_submit_success";
    public static final String EVENT_ID_Options_Popups = "Options_Popups";
    public static final String EVENT_ID_Video_Dropout = "Video_Dropout";
    public static final String EVENT_ID_Video_Dropout_completed = "Video_Dropout_completed";
    public static final String EVENT_ID_Video_duration_View = "Video_duration_View";
    public static final String EVENT_ID_Video_Play = "Video_Play";
    public static final String EVENT_ID_Video_Play_view = "Video_Play_view";
    public static final String EVENT_ID_Video_Play_retention = "Video_Play_retention";
    /**
     * The Video_ prefix is in these two constant names only. The values sent are
     * "Middle_popup_Show" and "Middle_popup_Click".
     */
    public static final String EVENT_ID_Video_Middle_popup_Show = "Middle_popup_Show";
    public static final String EVENT_ID_Video_Middle_popup_Click = "Middle_popup_Click";
    public static final String EVENT_ID_Timetable_authorized = "Timetable_authorized";
    public static final String EVENT_ID_Findcourse_Entrance_Show = "Findcourse_Entrance_Show";
    public static final String EVENT_ID_Findcourse_Entrance_Button_Click = "Findcourse_Entrance_Button_Click";

    public static final String EVENT_ID_Evaluation_entrance_View = "Evaluation_entrance_View";
    public static final String EVENT_ID_Exercisedetails_Page_View = "Exercisedetails_Page_View";
    public static final String EVENT_ID_Report_view = "Report_view";
    public static final String EVENT_ID_exercise_click = "exercise_click";
    public static final String EVENT_ID_entrance_xinghuojiaoyu_click = "entrance_xinghuojiaoyu_click";

    public static final String EVENT_ID_MessagePopupView_open = "MessagePopupView_open";
    public static final String EVENT_ID_Playback_video = "Playback_video";
    public static final String EVENT_ID_Send_comment = "Send_comment";
    public static final String EVENT_ID_Study_course_view = "Study_course_view";
    public static final String EVENT_ID_Study_coursetab_click = "Study_coursetab_click";
    public static final String EVENT_ID_Study_task_view = "Study_task_view";
    public static final String EVENT_ID_Study_taskcard_expose = "Study_taskcard_expose";
    public static final String EVENT_ID_Study_tiemtable_view = "Study_tiemtable_view";
    public static final String EVENT_ID_Studytask_Dropout = "Studytask_Dropout";
    public static final String EVENT_ID_Studytask_share_success = "Studytask_share_success";
    public static final String EVENT_ID_Studytask_submit_success = "Studytask_submit_success";
    public static final String EVENT_ID_Studytask_view = "Studytask_view";
    /**
     * The constant ends in "share" but the value sent is "Video_Share", with a capital S.
     */
    public static final String EVENT_ID_Video_share = "Video_Share";
    public static final String EVENT_ID_VideoDetail_Page_view = "VideoDetail_Page_view";
    public static final String EVENT_ID_Message_view = "Message_view";
    public static final String EVENT_ID_IP_page_view = "IP_page_view";
    public static final String EVENT_ID_IP_page_Share = "IP_page_Share";
    public static final String EVENT_ID_Lingchong_homepage_view = "Lingchong_homepage_view";
    public static final String EVENT_ID_Live_room_View = "Live_room_View";
    public static final String EVENT_ID_Live_room_Quit = "Live_room_Quit";
    public static final String EVENT_ID_Haoxue_group_click = "Haoxue_group_click";
    public static final String EVENT_ID_Snap = "Snap";

    public static final String EVENT_ID_xuanke_tab_click = "xuanke_tab_click";
    public static final String EVENT_ID_ClassButton_View = "ClassButton_View";
    public static final String EVENT_ID_ClassButton_Click = "ClassButton_Click";
    /**
     * The _ss variants are separate ids from ClassButton_View and ClassButton_Click. Reports see
     * them as distinct events.
     */
    public static final String EVENT_ID_ClassButton_View_ss = "ClassButton_View_ss";
    public static final String EVENT_ID_ClassButton_Click_ss = "ClassButton_Click_ss";
    public static final String EVENT_ID_ReplayButton_View = "ReplayButton_View";
    public static final String EVENT_ID_ReplayButton_Click = "ReplayButton_Click";


    /**
     * The login check runs before anything else. With no logged-in user the method returns without
     * touching any branch attribute.
     */
    public static void setGlobalHrmsInfo(String ssBranchId, String ssBranchName, String xhBranchId, String xhBranchName) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
    }


    public static void setVisitorLoginStatus() {
    }


    public static void setGlobalUserId(String userId) {
    }

    /**
     * The method calls AccountManager.getLoginStudent only after the login check passes. A visitor
     * session never reaches the student lookup.
     */
    public static void setGlobalStudentInfo() {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        AccountManager.getInstance().getLoginStudent();

    }

    /**
     * Like the other global setters, the method returns immediately when AccountManager reports
     * that no user is logged in.
     */
    public static void setGlobalEnrollmentCity(String enrollmentCity) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
    }


    /**
     * The method reads the three curriculum flags only after the login check. A visitor session
     * returns before reaching them.
     */
    public static void setGlobalCurriculumFlag(boolean hasTen, boolean hasTt, boolean hasOo) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
    }

    /**
     * The method logs the payload under the tag "sendPage". jsonObject must be non-null, because
     * toString is called on it outside any try block, and a null argument throws a
     * NullPointerException to the caller.
     */
    public static void sendEvent(String eventId, JSONObject jsonObject) {
        KLog.d("sendPage", "上传埋点" + jsonObject.toString());
    }


    public static void sendEvent(String eventId) {

    }


    public static void sendEvent(String eventId,Map<String, String> paramsJsonMap) {

    }

    /**
     * fragment must be non-null, because getStatisticTag is called on it while the log line is
     * built. The log line contains the fragment tag and pageName, but not pageId.
     */
    public static void sendPage(CommonFragment fragment, String pageId, String pageName) {
        KLog.d("sendPage", "页面上传growingIO，fragment：" + fragment.getStatisticTag() + "，模块名：" + pageName);

    }

    public static void sendPage(CommonActivity activity, String pageId, String pageName) {

    }

    /**
     * The method builds a JSONObject holding each entry of paramsJsonMap. The keySet call sits
     * inside the try block, so a null map raises a NullPointerException that the catch block
     * absorbs, and the method still returns normally.
     */
    public static void sendPage(CommonActivity activity, Map<String, String> paramsJsonMap) {

        JSONObject jsonBody = new JSONObject();
        try {
            for (String key : paramsJsonMap.keySet()) {
                // org.json's put removes a key when the value is null. For example,
                // {"a":"1","b":null} becomes {"a":"1"}. A null key throws inside the try block
                // instead.
                jsonBody.put(key, paramsJsonMap.get(key));
            }
        } catch (Exception e) {
            // When a put fails partway through, the keys copied before it stay in jsonBody. The
            // stack trace is printed and no exception reaches the caller.
            e.printStackTrace();
        }


    }

    /**
     * This is the fragment counterpart of the activity overload above, with the same copy loop. It
     * has the same behaviour for a null map, null values and a failed put.
     */
    public static void sendPage(CommonFragment fragment, Map<String, String> paramsJsonMap) {
        JSONObject jsonBody = new JSONObject();
        try {
            for (String key : paramsJsonMap.keySet()) {
                jsonBody.put(key, paramsJsonMap.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
