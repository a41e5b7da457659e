/*
 * Holds shared string and int constants for routing with the ARouter library: a route group, page
 * paths, a request code, and the keys under which callers and target pages put and read extras.
 * Senders and receivers agree only when both use the same constant, since key and path strings are
 * matched exactly, case included. The three nested annotation types have CLASS retention, so they
 * are kept in the class file but cannot be read by reflection at runtime.
 */
package com.synolor.common.arouter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ARouter 常量
 */

public class ArouterConstant {
    /**
     * group 服务资源分组
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Group {
    }

    /**
     * Group and path values each start with a slash, so concatenating GROUP_APP + PATH_MAIN yields
     * "/app/main". That is the two-level form ARouter expects, and it takes the first segment as
     * the group.
     */
    public static final String GROUP_APP = "/app";

    /**
     * path 服务资源路径
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Path {
    }

    public static final String PATH_MAIN = "/main";
    /**
     * The mixed case here and the lowercase in the next constant both matter, because a route
     * lookup for "/ookhlx" would not match "/ooKHLX".
     */
    public static final String PATH_OO_KHLX = "/ooKHLX";
    public static final String PATH_TEN_TKKHLX = "/tkkhlx";
    public static final String PATH_OO_CURRICULUM_DETAIL = "/ooCurriculumDetail";
    public static final String PATH_TEN_CURRICULUM_DETAIL = "/tenCurriculumDetail";
    public static final String PATH_LIVE_CURRICULUM_DETAIL = "/liveCurriculumDetail";
    public static final String PATH_LIVE_ROOM = "/liveRoom";
    public static final String PATH_TT_CURRICULUM_DETAIL = "/ttCurriculumDetail";
    public static final String PATH_ALI_VIDEO = "/aliVideo";
    public static final String PATH_MY_CURRICULUM = "/myCurriculum";
    public static final String PATH_SCREEN_SHOT = "/screen_shot";
    public static final String PATH_PERSONAL_CALENDAR = "/calendar";
    public static final String PATH_PERSONAL_INCORRECT = "/incorrect";
    public static final String PATH_PERSONAL_XPET = "/xpet";

    /**
     * requestCode
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface RequestCode {
    }

    /**
     * Hex 0x001 is simply 1, and a returned result is recognised by comparing its request code
     * against this same value.
     */
    public static final int RRQUEST_CODE_APP_MAIN = 0x001;

    /**
     * START
     * ================================1v1练习详情传参========================================
     */
    public static final String KEY_APP_SUB_TIKUID = "oo_khlx_sub_tikuid";
    // 业务id
    public static final String KEY_APP_TIKUID = "oo_khlx_tikuid";
    // 业务title
    public static final String KEY_APP_TITLE = "title";
    //业务介绍
    public static final String KEY_APP_INTRODUCE = "introduce";
    // 课程节id
    public static final String KEY_APP_LESSON_ID = "lessonId";
    public static final String KEY_APP_REPORT_ID = "reportId";
    public static final String KEY_APP_COURSE_NUM = "courseNum";
    // 课程id
    public static final String KEY_APP_COURSE_ID = "courseId";
    public static final String KEY_APP_ASSIGNMENT_ID = "assignmentId";
    public static final String KEY_APP_IS_DOING = "isDoing";
    public static final String KEY_APP_FROM_CLASS = "isfromClass";
    public static final String KEY_APP_QRCODE_RESULT = "qrCodeResult";
    public static final String KEY_APP_LESSON_PLAN_ID = "lessonPlanId";
    /**
     * END
     * ================================1v1练习详情传参========================================
     */

    public static final String KEY_APP_LESSON_NUM = "lessonNum";
    public static final String KEY_APP_PART_ID = "partId";
    public static final String KEY_APP_PART_TOTAL_NUM = "partTotalNum";
    public static final String KEY_APP_CLASS_ID = "classId";
    public static final String KEY_APP_PART_ITEM_LIST = "partItemList";


    //唯一id
    public static final String KEY_APP_UNIQUE_ID = "uniqueId";

    public static final String KEY_APP_SHARECONTENT = "shareContent";
    public static final String KEY_APP_MAIN_DEFAULT_POS = "default_position";
    public static final String KEY_APP_PAGE_TYPE = "pageType";
    /**
     * PAGE_TYPE and SUB_PAGE_TYPE are distinct strings, so one Bundle can carry both extras
     * without one overwriting the other.
     */
    public static final String KEY_APP_SUB_PAGE_TYPE = "subPageType";

    /**
     * START
     * ================================课程详情传参========================================
     */
    // grade_id
    public static final String KEY_APP_CURRICULUM_GRADE_ID = "grade_id";
    // subject_id
    public static final String KEY_APP_CURRICULUM_SUBJECT_ID = "subject_id";
    // subject_name
    public static final String KEY_APP_CURRICULUM_SUBJECT_NAME = "subject_name";
    //课程类型
    public static final String KEY_APP_CURRICULUM_TYPE = "curriculumType";
    //课程id
    public static final String KEY_APP_CURRICULUM_ID = "curriculumId";
    //是否是1对n
    public static final String KEY_APP_CURRICULUM_ONE_ON_N = "one_on_n";

    /**
     * END
     * ================================课程详情传参========================================
     */

    public static final String KEY_APP_FEED_TYPE = "feedType";
    public static final String KEY_APP_FEED_NAME = "feedName";
    public static final String KEY_APP_RECOURSE_NAME = "resourceName";
    // 资源url
    public static final String KEY_APP_RECOURSE_URL = "resourceUrl";
    // 描述
    public static final String KEY_APP_DESCRIPTION = "decription";
    // 是否是看错题
    public static final String KEY_APP_IS_CHECK_WRONG = "isCheckWrong";

    public static final String KEY_APP_FILE_TYPE = "fileType";

    /**
     * The stored value "mSSRecorded" differs from the constant's name, so any code that reads the
     * raw string must use this exact value.
     */
    public static final String KEY_APP_TT_CURRICULUM_DETAIL_CLASS_RECORDED = "mSSRecorded";
    public static final String KEY_APP_TT_CURRICULUM_DETAIL_CLASS_ID = "class_Id";
    /**
     * This is the same string as KEY_APP_CURRICULUM_SUBJECT_NAME, so a value stored under either
     * constant is read back by the other. If both are put into one Bundle, only the later value
     * remains.
     */
    public static final String KEY_APP_TT_CURRICULUM_DETAIL_SUBJECT_NAME = "subject_name";
    public static final String KEY_APP_TT_CURRICULUM_IS_MERGE = "isMerge";


    public static final String KEY_APP_TT_AFTER_CLASS_ENTITY = "twoTeacherAfterClassEntity";
    /**
     * This shares "curriculumId" with KEY_APP_CURRICULUM_ID, so the two constants are
     * interchangeable when reading extras.
     */
    public static final String KEY_APP_CURRICULUM_DETAIL_ID = "curriculumId";
    //课程名称
    public static final String KEY_APP_CURRICULUM_DETAIL_Name = "curriculum_name";
    //直播回放videoId
    public static final String KEY_APP_VIDEO_ID = "videoId";
    // 直播课班级id
    public static final String KEY_APP_LIVE_ROOM_MAIN_CLASS_ID = "mainClassId";
    //合同id
    public static final String KEY_APP_LIVE_ROOM_CONTRACT_PRODUCT_ID = "contractProductId";
    /**
     * This shares "contractProductId" with the live-room key above, so a single put satisfies a
     * get made with either constant.
     */
    public static final String KEY_APP_CURRICULUM_CONTRACT_PRODUCT_ID = "contractProductId";
    public static final String KEY_APP_URL = "url";

    //    截屏用文件路径存储key
    public static final String KEY_APP_SCREEN_SHOT_FILE_PATH = "file_path";

    // 是否需要作为已读消息上报服务端
    public static final String KEY_APP_NEED_SET_HAS_READ = "need_set_has_read";
    /**
     * These answer-sheet keys lack the KEY_APP prefix but share the same flat Bundle key space as
     * every other extra key in this class.
     */
    public static final String KEY_QUESTION_ANSWER_SHEETS_BUSINESS_TYPE = "businessType";
    public static final String KEY_QUESTION_ANSWER_SHEETS_QUESTIONS = "questions";
    public static final String KEY_QUESTION_ANSWER_SHEETS_ANSWERS = "answers";
    public static final String KEY_APP_TEACH_MODEL_NAME = "teachModelName";

    /**
     * The prefixed snake-case value keeps this key distinct from the generic "title" and name keys
     * defined above.
     */
    public static final String KEY_APP_TEN_TKKHLX_GROUP_NAME = "ten_tkkhlx_group_name";
}
