/*
 * String constants grouped into file type codes, course states, tab keys, a PDF preview key and
 * material types; the class holds no state or behavior.
 */
package com.syvatro.live.config;

public class GfConstants {
    /**
     * File type codes are strings holding multiples of ten, not ints, so callers must compare them
     * with equals.
     */
    public static final String GF_FILE_TYPE_IMAGE = "10";
    public static final String GF_FILE_TYPE_VIDEO = "20";
    public static final String GF_FILE_TYPE_PDF = "30";
    public static final String GF_FILE_TYPE_AUDIO = "40";

    public static final String GF_COURSE_WAIT_FOR_CLASS = "WAIT_FOR_CLASS";
    public static final String GF_COURSE_IN_CLASS = "IN_CLASS";
    public static final String GF_COURSE_FINISH = "FINISH";

    public static final String GF_TAB_MINI_CLASS = "tab_min_class";
    public static final String GF_TAB_TEXT_BOOK = "tab_text_book";

    public static final String GF_PDF_PREVIEW = "pdf_preview";

    /**
     * Material type values match their constant names, except the extra-course type, which holds
     * EXTRA_V2.
     */
    public static final String MATERIAL_TYPE_NOTES = "NOTES";       // 笔记
    public static final String MATERIAL_TYPE_REPLAYS = "REPLAYS";   // 回放
    public static final String MATERIAL_TYPE_PREVIEW = "PREVIEW";
    public static final String MATERIAL_TYPE_WORDS = "WORDS";
    public static final String MATERIAL_TYPE_SENTENCE_READ = "SENTENCE_READ";   // 每日一句
    public static final String MATERIAL_TYPE_EXTRA = "EXTRA_V2";   //拓展课
    public static final String MATERIAL_TYPE_LISTENING_RESOURCE = "LISTENING_RESOURCE"; // 课前任务

    public static final String MATERIAL_TYPE_TEST_AFTER_CLASS_EXPLAIN = "TEST_AFTER_CLASS_EXPLAIN"; // 真人讲评

    public static final String AI_READ = "AI_READ"; // AI 朗读
}
