package com.syvatro.live.control.timu;

/**
 * Page type codes, which are not contiguous. The SUB_TYPE codes reuse 1 to 3, so they form a
 * separate set and must not be compared with the TYPE codes.
 */
public class TimuPageType {

    /**
     * 十节课 快速应用
     */
    public static final int TYPE_TEN_KQYX= 1;
    /**
     * 十节课 课后作业
     */
    public static final int TYPE_TEN_KHZY= 2;
    /**
     * 十节课 课堂反馈
     */
    public static final int TYPE_TEN_KTFX= 3;
    /**
     * 十节课 日默写
     */
    public static final int TYPE_TEN_RMC= 14;
    /**
     * 十节课 测默写
     */
    public static final int TYPE_TEN_CMC= 15;
    /**
     * 十节课 考纲分析
     */
    public static final int TYPE_OO_CTFX= 16;
    /**
     * 十节课 进行中课后作业
     */
    public static final int TYPE_TT_KHZY= 9;
    /**
     * 十节课 进行中快速应用
     */
    public static final int TYPE_TT_KQYX= 8;
    /**
     * 十节课 进行中课堂反馈
     */
    public static final int TYPE_TT_KTT= 10;

    public static final int TYPE_TEN_TKKHLX= 36;

    /**
     * 十节课 进行中课后作业 老师讲课
     */
    public static final int SUB_TYPE_TT_KHZY_LYL= 1;
    /**
     * 十节课 进行中课后作业 学生练习
     */
    public static final int SUB_TYPE_TT_KHZY_PYP= 2;
    /**
     * 十节课 语文数学 学生练习
     */
    public static final int SUB_TYPE_TT_CHINESE_MATH_KHLZ= 3;

}
