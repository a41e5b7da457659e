/*
 * Holds the string keys that both sides of a hand-off between screens must use, so that the name
 * under which a value is put matches the name under which it is read. Each constant is only a
 * literal key; the type of the value stored under it is settled by the code that puts and reads
 * it.
 */
package com.syvatro.live.config;

/**
 * 跨Activity传参key
 */
public class GfKeys {

    public static final String KEY_VIDEO_TYPE = "videoType";


    public static final String KEY_CONTRACT_PRODUCT_ID = "contractProductId";

    /**
     * The list and its preview variant have distinct keys, so both can travel in the same bundle
     * without overwriting each other.
     */
    public static final String KEY_VIDEO_LIST = "videoList";
    public static final String KEY_VIDEO_LIST_PREVIEW = "videoListPreview";

    /**
     * One key that any screen can reuse for its title value.
     */
    public static final String KEY_TITLE = "title";


    /**
     * 作为key
     */
    public static final String KEY_POSITION = "position";


    /**
     * 班级名称
     */
    public static final String KEY_CLASS_NAME = "className";

    /**
     * 课程数量
     */
    public static final String KEY_COURSE_NUM = "courseNum";

    /**
     * 课时数量
     */
    public static final String KEY_COURSE_TIME = "courseTime";

    /**
     * 课程记录实体类信息
     */
    public static final String KEY_DATA_LIST = "dataList";

    /**
     * TabType
     */
    public static final String KEY_TAB_TYPE = "tabType";



    /**
     * 点击事件消息类型
     */

    public static final String KEY_EVENT_TYPE = "eventType";
    /**
     * 是否已结课
     */
    public static final String KEY_COURSE_STUDENT_STATUS = "courseStudentStatus";


    /**
     * 资讯Id
     */
    public static final String KEY_INFORMATION_ID = "informationId";

    /**
     * 资讯标题
     */
    public static final String KEY_INFORMATIO_NNAME = "informationName";


    /**
     * 课次名称
     */
    public static final String KEY_VIDEO_NAME = "videoName";
    /**
     * eventId
     */
    public static final String KEY_EVENT_ID = "eventId";


    /**
     * 小班课课次ID
     */
    public static final String KEY_MINI_CLASS_COURSE_ID = "miniClassCourseId";

    /**
     * 小班课ID
     */
    public static final String KEY_MINI_CLASS_ID = "miniClassId";

    /**
     * The field name and the key string differ here; the value actually stored is under
     * "classData".
     */
    public static final String KEY_APP_CLASS_DATA = "classData";
    public static final String KEY_RESOURCE_ID = "resourceId";

    /**
     * The three resource-ID keys are separate strings, so a mini-class course resource, a textbook
     * content resource and an extra resource can be passed together.
     */
    public static final String KEY_MINI_CLASS_COURSE_RESOURCE_ID = "miniClassCourseResourceId";
    public static final String KEY_TEXTBOOK_CONTENT_RESOURCE_ID = "textbookContentResourceId";
    /**
     * The constant's spelling differs from the key it holds, which is "textbookExtraResourceId".
     */
    public static final String KEY_TEXTBOOK_EXTRA_RESOURCEID = "textbookExtraResourceId";


}
