/*
 * Constants shared by follow-read code: recording-state labels, two integer score thresholds and
 * string keys for assignment, course, class and video-list values.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise;

/**
 * 跟读相关常量
 */
public class FollowReadConstants {
    /**
     * 录制完成
     */
    public static final String RECORD_COMPLETE = "record_complete";

    /**
     * The state labels are plain strings, so they must be compared with equals() rather than ==.
     */
    public static final String RECORDING = "recording";

    public static final String NO_RECORD = "no_record";

    public static final int STANDARD_SCORE = 20;

    public static final int STANDARD_SCORE_YOU = 80;

    public static final String KEY_ASSIGNMENT_ID = "assignmentId";

    public static final String KEY_COURSE_NUM = "courseNum";

    public static final String KEY_CLASSNAME = "className";

    public static final String KEY_COURSE_ID = "courseId";

    public static final String KEY_MINICLASSCOURSEID = "miniClassCourseId";

    public static final String KEY_VIDEO_LIST = "videoList";

}
