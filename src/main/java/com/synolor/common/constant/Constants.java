/*
 * Shared constants: paging and load-mode codes, course and class type codes, teaching types, image
 * limits, settings keys, and a subject-code-to-string-resource table. getSubjectName turns a
 * subject code into its localized label through that table.
 */
package com.synolor.common.constant;

import android.content.Context;
import android.text.TextUtils;

import com.synolor.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class Constants {


    public static final int PAGE_SIZE = 10;

    //设置无穷大的值
    public static final int INF = 1 << 30;

    //小于此值，拍照不可用
    public final static int MIN_TAKE_PHOTO_SD_SPACE = 1024 * 1024 * 6;

    /**
     * 点击sendCaptcha间隔。
     */
    public final static int SEND_CAPTCHA_INTERVAL = 60 * 1000;

    /**
     * 获取用户设置时的字符串
     */
    public static final String EYE_PROTECTION = "eye_protection";
    public static final String PUSH_SWITCH = "push_switch";

    /**
     * The three load modes are distinct values 1, 2 and 3, so they can be compared with ==.
     */
    public static final int LOAD_TYPE_FIRST_LOAD = 1;
    public static final int LOAD_TYPE_REFRESH = 2;
    public static final int LOAD_TYPE_MORE = 3;

    //私教一对一
    public static final String CURRICULUM_TYPE_OO = "xhOneOnOne";
    //双师课
    public static final String CURRICULUM_TYPE_TWO_TEACHER = "shuangshi";
    //学霸1对n
    public static final String CURRICULUM_TYPE_ONE_ON_N = "xhOneOnN";
    //直播课
    public static final String CURRICULUM_TYPE_LIVE = "xhLive";
    //十人课堂
    public static final String CURRICULUM_TYPE_TEN = "shiRenKeTang";

    /**
     * The class type codes are unique values from 1 to 10 but are declared out of numeric order; 9
     * appears before 8, and 1 and 10 come last.
     */
    public static final int CLASS_TYPE_SS = 2;
    public static final int CLASS_TYPE_SS_RECORDED = 3;
    // 10人课堂
    public static final int CLASS_TYPE_TEN = 4;
    // 10人课堂-小班
    public static final int CLASS_TYPE_TEN_MINI_LIVE = 5;
    // 10人课堂-直播课
    public static final int CLASS_TYPE_TEN_LIVE = 6;
    // 10人课堂-回看课
    public static final int CLASS_TYPE_TEN_RECORDED = 7;
    public static final int CLASS_TYPE_ONE_ON_N = 9;
    // 10人课堂-答疑
    public static final int CLASS_TYPE_TEN_ANSWER = 8;
    // 1对1
    public static final int CLASS_TYPE_OO = 1;
    // 两师课堂
    public static final int CLASS_TYPE_TT_MERGE = 10;

    /**
     * CLASS retention keeps the annotation in the class file but not at runtime for reflection. It
     * has no members, so it marks values without restricting them.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ClassType {
    }

    /**
     * A 0/1 flag pair.
     */
    public static final int TT_STATUS_NOT_ZZSK = 0;
    public static final int TT_STATUS_ZZSK = 1;

    //1、面授,2、直播课，3、录播,4、答疑
    public static final int TEACHING_TYPE_MIANSHOU = 1;
    public static final int TEACHING_TYPE_MINI_LIVE = 2;
    public static final int TEACHING_TYPE_RECORD = 3;
    public static final int TEACHING_TYPE_ANSWER = 4;

    @Retention(RetentionPolicy.CLASS)
    public @interface CurriculumType {
    }

    public static final int IMAGE_COMPRESS_RATIO = 95;
    public static final int IMAGE_MAX_WIDTH = 1080;
    public static final int IMAGE_MAX_HEIGHT = 2340;

    /**
     * 单消息最大限制
     */
    public static final int MESSAGE_MAX_COUNT = 99;

    //上传头像的最大值。
    public static final int MAX_AVATAR_SIZE_BYTE = 10 * 1024 * 1024;
    //分享图标地址。
    public static final String XHJY_SHARE_ICON = "https://cdn.example/file/logo/share_logo.png";

    /**
     * Keys are lowercase English subject codes and values are string resource ids. The static
     * block fills the map once, when the class is first loaded.
     */
    public static final Map<String, Integer> SUBJECT_NAME = new HashMap<>();

    static {
        SUBJECT_NAME.put("chinese", R.string.chinese);
        SUBJECT_NAME.put("math", R.string.math);
        SUBJECT_NAME.put("english", R.string.english);
        SUBJECT_NAME.put("physics", R.string.physics);
        SUBJECT_NAME.put("chemistry", R.string.chemistry);
        SUBJECT_NAME.put("biology", R.string.biology);
        SUBJECT_NAME.put("history", R.string.history);
        SUBJECT_NAME.put("geography", R.string.geography);
        SUBJECT_NAME.put("politics", R.string.politics);
    }

    /**
     * Returns null for a null context, a null or empty subject, or a code missing from the map;
     * otherwise it resolves the resource id to text. Lookup is exact and case sensitive: "math"
     * resolves R.string.math, while "Math" returns null.
     */
    public static String getSubjectName(Context context, String subject) {
        if (context == null || TextUtils.isEmpty(subject)) {
            return null;
        }
        Integer resId = SUBJECT_NAME.get(subject);
        if (resId == null) {
            return null;
        }
        return context.getResources().getString(resId);
    }
}
