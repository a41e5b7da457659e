/*
 * Gathers the string keys used to store and read word bank values, plus two default cover image
 * addresses.
 */
package com.syvatro.live.control.tab.learn.wordbank.utils;

/**
 * Every member is a public static final String, so each value is inlined into callers at compile
 * time, and changing one means recompiling its users.
 */
public class WordBankConstants {
    public static final String KEY_WORDBANK_INFO = "WordBankInfo";

    //所有的单词列表页
    public static final String KEY_ALL_REVIEW_LIST = "allReviewList";
    public static final String KEY_WORD_STUDY_RECORD_ID = "wordStudyRecordId";
    public static final String KEY_IS_UNFAMILIAR = "isUnfamiliar";

    public static final String KEY_TYPE = "type";

    public static final String KEY_WORDLIBRARYID = "wordLibraryId";
    public static final String KEY_WORDBANK_NAME = "wordbankName";
    /**
     * Paired with DEFAULT_COVER_IMAGE below; the two addresses differ only in the file name
     * suffix.
     */
    public static final String DEFAULT_OPEN_COVER_IMAGE = "https://assets.example/app/avatar/word_bank_green_open.png";
    //封面
    public static final String DEFAULT_COVER_IMAGE = "https://assets.example/app/avatar/word_bank_green.png";

    public static final String KEY_FRAGMENT_POSITION = "fragmentPosition";
    //代表是从单词本进入的
    public static final String KEY_IS_FROM_WORDBANK = "isFromWordbank";
    public static final String KEY_WORD_COUNT = "wordCount";
    public static final String KEY_COMPLETE_COUNT = "completeCount";
    public static final String KEY_TOTAL_WORDS = "totalWords";
    public static final String KEY_WORD_POSITION = "wordPosition";
    public static final String KEY_SIGNDATE = "signDate";
    public static final String KEY_PLAN_COUNT = "planCount";
    public static final String KEY_REVIEW_STARTTIME = "reviewStartTime";
    public static final String KEY_START_STUDY_WORDBEAN = "startStudyWordBean";
    //是不是补签的
    public static final String KEY_ISMAKEUP_SIGNIN = "isMakeUpSignIn";
    //学生名称
    public static final String KEY_STUDENT_NAME = "studentName";
    //代表是自动播放
    public static final String KEY_IS_NEES_AUTOPLAY = "isNeedAutoPlay";
    /**
     * Constant names and key texts need not match: KEY_IS_NEES_AUTOPLAY above stores under
     * "isNeedAutoPlay", so reference keys through these constants rather than retyping their text.
     */
    public static final String KEY_ISREVIEW = "isReview";
}
