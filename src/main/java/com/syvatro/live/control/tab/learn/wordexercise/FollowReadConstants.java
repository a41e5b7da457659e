/*
 * Holds shared constants for the follow-read word exercise: recording status labels, keys, text
 * sizes, request codes, playback speeds, score values and match tags. Every member is a public
 * static final String, int or float set from a literal, so each is a compile-time constant copied
 * into the code that reads it, and the class keeps no state and has no methods.
 */
package com.syvatro.live.control.tab.learn.wordexercise;

public class FollowReadConstants {

    /**
     * The four recording states are distinct strings, so they must be compared by value with
     * equals rather than by reference.
     */
    public static final String NO_RECORD = "no_record";
    public static final String RECORDING = "recording";
    public static final String RECORD_COMPLETE = "record_complete";
    public static final String RECORD_ERROR = "record_error";

    public static final String KEY_EN_SIZE = "en_size";
    public static final String KEY_NEWSPEED = "isReset";

    public static final int EN_POINT_IS_OPEN = 1;

    /**
     * The three text sizes step down by 4 each, from 24 through 20 to 16.
     */
    public static final int TEXT_FOLLOW_BIG_SIZE = 24;
    public static final int TEXT_FOLLOW_MIDDLE_SIZE = 20;
    public static final int TEXT_FOLLOW_SMALL_SIZE = 16;

    public static final String KEY_TITLE = "title";
    public static final String KEY_CLASSNAME = "className";

    public static final String KEY_RECORDID = "recordId";
    public static final String KEY_ORAL_TYPE = "oral_type";

    public static final String KEY_TEXTBOOKSENTENCEREADID = "textbookSentenceReadId";
    public static final String KEY_MINICLASSCOURSEID = "miniClassCourseId";
    public static final String KEY_SENTENCEREADTOPICID = "sentenceReadTopicId";
    public static final String KEY_ISRESET = "newSpeed";
    public static final String KEY_TEXTBOOK_CONTENT_RESOURCEID = "textbookContentResourceId";


    public static final String KEY_SPEED = "speed";
    public static final String KEY_AUDIO_TYPE = "audioType";

    /**
     * 判断是否是词库的 单词跟读
     */
    public static final String KEY_IS_WORDFOLLOWREAD = "isWordFollowRead";

    public static final String DOMAIN = "https://oss-bucket.example";

    /**
     * The request and result codes are consecutive but distinct ints, 25137 and 25138.
     */
    public static final int SET_AUDIO_SPEED_REQUEST_CODE = 25137;
    public static final int SET_AUDIO_SPEED_RESULT_CODE = 25138;

    /**
     * The slow and fast speeds sit 0.4 either side of the normal speed of 1.0.
     */
    public static final float AUDIO_SPEED_06X = 0.6f;
    public static final float AUDIO_SPEED_10X = 1.0f;
    public static final float AUDIO_SPEED_14X = 1.4f;

    public static final String KEY_TEXTBOOKWORDEXERCISEID = "textbookWordExerciseId";

    public static final String KEY_READ_CONFIG_ID = "readConfigId";
    public static final String KEY_STUDENTSENTENCEREADTOPICID = "studentSentenceReadTopicId";

    public static final int STANDARD_SCORE = 20;
    public static final int STANDARD_SCORE_YOU = 80;

    /** 分数转化系数 */
    public static final float SCORE_COEFF = 2f;

    /**
     * The five match tags run from 0 to 4 without gaps, so each tag is distinct.
     */
    public static final int MATCHTAG_CORRECT = 0;
    public static final int MATCHTAG_ADD = 1;
    public static final int MATCHTAG_LACK = 2;
    public static final int MATCHTAG_ERROR = 3;
    public static final int MATCHTAG_NONE = 4;

}
