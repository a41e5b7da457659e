/*
 * Holds public static string constants for third-party SDK use: WeChat and QQ app ids, plus page
 * paths inside an English mini program, with each group of paths covering the three work types.
 */
package com.synolor.common.constant;

public class ThirdSdkParams {
    public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";
    public static final String QQ_APPID = "YOUR_QQ_APPID";

    // 英语小程序第三方id
   public static final String TEN_ENGLISH_APPLETS_ORIGINAL_ID = "YOUR_APPLETS_ORIGINAL_ID";

   // 电子书列表(0，语音通；1，听力；2，单词）
   public static final String TEN_ENGLISH_APPLETS_LIST_PHONETIC_URL = "/pages/work/list?workType=0";
   public static final String TEN_ENGLISH_APPLETS_LIST_LISTENING_URL = "/pages/work/list?workType=1";
   /**
    * The list pages share one path and differ only by the workType query value, so 2 here opens
    * the word list.
    */
   public static final String TEN_ENGLISH_APPLETS_LIST_WORD_URL = "/pages/work/list?workType=2";

   // 做电子书(0，语音通；1，听力；2，单词）
   public static final String TEN_ENGLISH_APPLETS_ANSWER_PHONETIC_URL = "/pages/work/phonetic/work";
   /**
    * The answer and report pages carry no query string; the work type is chosen by the path
    * segment instead.
    */
   public static final String TEN_ENGLISH_APPLETS_ANSWER_LISTENING_URL = "/pages/work/listening/work";
   public static final String TEN_ENGLISH_APPLETS_ANSWER_WORD_URL = "/pages/work/word/work";

   // 查看报告(0，语音通；1，听力；2，单词）
   public static final String TEN_ENGLISH_APPLETS_REPORT_PHONETIC_URL = "/pages/report/phonetic";
   public static final String TEN_ENGLISH_APPLETS_REPORT_LISTENING_URL = "/pages/report/listening";
   public static final String TEN_ENGLISH_APPLETS_REPORT_WORD_URL = "/pages/report/word";



}
