package com.syvatro.live.config;

/**
 * Page templates are query strings appended to a base address and filled with String.format.
 */
public class XpetConstants {
    /** 积分页 */
    public static final String XPET_WEB_URL_INTEGRAL = "?page=integral&token=%s";
    public static final String XPET_WEB_URL_EXPLAIN = "?page=explain&token=%s"; //积分说明
    /**
     * Takes two arguments in order: the token, then the showguide value.
     */
    public static final String XPET_WEB_URL_PET = "?page=pet&token=%s&showguide=%s"; //宠物页
    public static final String XPET_WEB_URL_INTRODUCE = "?page=introduce&token=%s"; //介绍页

    /** 课中 直播 100%完成本次课环节 */
    public static final int ID_ZB_KHZY_RIGHT_100 = 30;
    /** 课中 直播 课环节学习时长大于等于15分钟 */
    public static final int ID_ZB_KHZY_15MIN = 29;
    /** 课前语文 100%完成 */
    public static final int ID_PY_KQYX_COMPLETE_100 = 42;
    /** 课前语文 答对 */
    public static final int ID_PY_KQYX_RIGHT = 43;

    /**课前英语 100%完成*/
    public static final int ID_TEN_KQYX_COMPLETE_100 = 34;
    /**课前英语 答对*/
    public static final int ID_TEN_KQYX_RIGHT = 35;
    /**课后英语提分 (提交)*/
    public static final int ID_TEN_KTFX_SUBMIT = 36;
    /**课后英语【共性】 100%完成本次课环节*/
    public static final int ID_TEN_KHZY_COMPLETE_100 = 37;
    /**课后英语【共性】 作业正确率100%*/
    public static final int ID_TEN_KHZY_RIGHT = 38;

    /** 课前预习 答对100% */
    public static final int ID_ZB_KQYX_RIGHT_100 = 41;

    /** 遗忘单词 */
    public static final int ID_REVIEW_WRONG_TITLE=19;

    /** 泰泰课后作业 100%完成本次课环节*/
    public static final int ID_TT_KHZY_COMPLETE_100 = 47;
    /** 泰泰课后作业 作业正确率100%  */
    public static final int ID_TT_KHZY_RIGHT = 48;

    /** 泰泰 课前预习 100%完成 */
    public static final int ID_TT_KQYX_COMPLETE_100 = 45;
    /** 泰泰 课前预习 答对 */
    public static final int ID_TT_KQYX_RIGHT = 46;

    /** 课前英语 完成每日一句+AI口语对话阅读答对 */
    public static final int ID_TT_WORDPASS_BEFORE=56;
    /** 课前英语 全答对 */
    public static final int ID_TT_WORDPASS_AFTER=57;
    /** 课前英语第一次完成 */
    public static final int ID_TT_PHONICS_BEFORE=58;
    /** 课前英语第二次完成 */
    public static final int ID_TT_PHONICS_AFTER=59;


    /** 课后英语完成错题复习*/
    public static final int ID_OO_WRONG_QUESTION_REVIEW=60;
    /** 课后英语完成100%课程并且固本练习全对*/
    public static final int ID_TT_KHZY_ENGLISH=61;

    /** 十岁英语课前预习完成100%+答对 */
    public static final int ID_TEN_ENGLISH_WORD=62;
    /** 十岁英语课前预习完成100%+答对 */
    public static final int ID_TEN_ENGLISH_PHONICS=63;

    /** 十岁英语课后作业：15个亲听亲读题目 */
    public static final int ID_TEN_ENGLISH_LISTINING=64;
    /** 十岁英语课后作业：35个听和说题目  */
    public static final int ID_TEN_ENGLISH_LISTEN_SPEAK=65;
    //泰泰  课前英语：完成预习，每次全对增加X个宠物积分
    public static final int ID_TT_ENGLISH_KQYX_RESULT=68;

    /** 课后练习 提交 */
    public static final int ID_TEN_KHLX_SUBMIT = 70;

}
