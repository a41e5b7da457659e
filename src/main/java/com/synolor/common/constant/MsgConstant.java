/*
 * Defines push-type string codes plus two local notification codes, and sorts the push types into
 * groups. getJPushTags builds the set of codes used as push tags. isMsgType and isMissionType
 * place a received code into the message group or the mission group, and the two groups share no
 * code. A few codes, such as HXTZ, MTSK, TestPush and COMMON, belong to neither group, and the two
 * local download codes appear in none of the three methods.
 */
package com.synolor.common.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;

public class MsgConstant {

    // 提醒：PUSH_TYPE_KTBG_NEW
    public static final String PUSH_TYPE_KTBG_NEW = "KTBG";
    // 提醒：PUSH_TYPE_FDFA_MARK
    public static final String PUSH_TYPE_FDFA_MARK = "FDFA";
    // 提醒：PUSH_TYPE_CSFX_MARK
    public static final String PUSH_TYPE_CSFX_MARK = "CSFX";
    // 提醒：PUSH_TYPE_JDXXBG
    public static final String PUSH_TYPE_JDXXBG = "JDXXBG";
    // 提醒：PUSH_TYPE_SSKQBG
    public static final String PUSH_TYPE_SSKQBG = "SSKQBG";
    // 提醒：PUSH_TYPE_SSKHZYBG
    public static final String PUSH_TYPE_SSKHZYBG = "SSKHZYBG";
    // 提醒：PUSH_TYPE_KHZYBGNew
    public static final String PUSH_TYPE_KHZYBGNew = "KHZYBGNew";
    // 提醒：PUSH_TYPE_RMCPG
    public static final String PUSH_TYPE_RMCPG = "RMCPG";
    // 提醒：PUSH_TYPE_CMCPG
    public static final String PUSH_TYPE_CMCPG = "CMCPG";
    // 提醒：PUSH_TYPE_KTFK
    public static final String PUSH_TYPE_KTFK = "KTFK";
    // 提醒：PUSH_TYPE_SSJDBG
    public static final String PUSH_TYPE_SSJDBG = "SSJDBG";
    // 提醒：PUSH_TYPE_KHLXPG
    public static final String PUSH_TYPE_KHLXPG = "KHLXPG";
    // 提醒：PUSH_TYPE_BJBG
    public static final String PUSH_TYPE_BJBG = "BJBG";
    // 提醒：PUSH_TYPE_SS_KQYX_PG
    public static final String PUSH_TYPE_SS_KQYX_PG = "SS_KQYX_PG";
    // 提醒：PUSH_TYPE_SS_KHZY_PG
    public static final String PUSH_TYPE_SS_KHZY_PG = "SS_KHZY_PG";
    // 提醒：PUSH_TYPE_SS_YY_KHZY_PG
    public static final String PUSH_TYPE_SS_YY_KHZY_PG = "SS_YY_KHZY_PG";
    // 提醒：PUSH_TYPE_KQYX_NEW
    public static final String PUSH_TYPE_KQYX_NEW = "KQYX";
    // 提醒：PUSH_TYPE_KQYX_NEW_PLUS
    public static final String PUSH_TYPE_KQYX_NEW_PLUS = "KQYXNew";
    // 提醒：PUSH_TYPE_KHZY_NEW
    public static final String PUSH_TYPE_KHZY_NEW = "KHZY";
    // 提醒：PUSH_TYPE_KHZYNew
    public static final String PUSH_TYPE_KHZYNew = "KHZYNew";
    // 提醒：PUSH_TYPE_TEN_KTFX
    public static final String PUSH_TYPE_TEN_KTFX = "KTFX";
    // 提醒：PUSH_TYPE_JDBG
    public static final String PUSH_TYPE_JDBG = "JDBG";
    // 提醒：PUSH_TYPE_CZBG
    public static final String PUSH_TYPE_CZBG = "CZBG";
    // 提醒：PUSH_TYPE_TLJJC
    public static final String PUSH_TYPE_TLJJC = "TLJJC";

    // 提醒：PUSH_TYPE_TSKS 提示上课
    public static final String PUSH_TYPE_TSKS = "TSKS";
    // 提醒：PUSH_TYPE_SSDCCG
    public static final String PUSH_TYPE_SSDCCG = "SSDCCG";
    // 提醒：PUSH_TYPE_SSZRPD
    public static final String PUSH_TYPE_SSZRPD = "SSZRPD";

    // 提醒：PUSH_TYPE_CTFX
    public static final String PUSH_TYPE_CTFX = "OOOCTFX";

    // 提醒：PUSH_TYPE_KHLXDHCZ,编辑客户类型后刷新
    public static final String PUSH_TYPE_KHLXDHCZ = "KHLXDHCZ";
    // 提醒：PUSH_TYPE_KHLX,正常刷新
    public static final String PUSH_TYPE_KHLX = "KHLX";

    /**
     * Both codes are in the tag set and count as missions.
     */
    public static final String PUSH_TYPE_IBXLC = "IBXLC";
    public static final String PUSH_TYPE_DCDZZ = "DCDZZ";
    // 核心通知
    public static final String PUSH_TYPE_HXTZ = "HXTZ";

    // 编辑客户类型时的专属推送类型
    public static final String PUSH_TYPE_KHLXCJ = "KHLXCJ";
    /**
     * All five CJ codes, including the New variants, are in the tag set and count as missions.
     */
    public static final String PUSH_TYPE_KQYXCJ = "KQYXCJ";
    public static final String PUSH_TYPE_NewKQYXCJ = "NewKQYXCJ";
    public static final String PUSH_TYPE_KHZYCJ = "KHZYCJ";
    public static final String PUSH_TYPE_NewKHZYCJ = "NewKHZYCJ";

    // 设置行动计划智能助手提示
    public static final String PUSH_TYPE_SRLBKTX = "SRLBKTX";
    public static final String PUSH_TYPE_SRZBKTX = "SRZBKTX";

    /**
     * These four codes without the _PG suffix are missions, while the look-alike _PG codes
     * (SS_KQYX_PG, SS_KHZY_PG, SS_YY_KHZY_PG) are messages.
     */
    public static final String PUSH_TYPE_SS_KQYX = "SS_KQYX";
    public static final String PUSH_TYPE_SS_KHZY = "SS_KHZY";
    public static final String PUSH_TYPE_SS_YY_KQYX = "SS_YY_KQYX";
    public static final String PUSH_TYPE_SS_YY_KHZY = "SS_YY_KHZY";

    /**
     * MTSK is in the tag set but returns false from both isMsgType and isMissionType.
     */
    public static final String PUSH_TYPE_MTSK = "MTSK";
    // 测试推送
    public static final String PUSH_TYPE_TEST = "TestPush";
    // 消息
    public static final String PUSH_TYPE_COMMON = "COMMON";

    // 本地推送：
    // 点击返回失败的类型通知。
    public static final String LOCAL_TYPE_DOWNLOAD_ERROR = "DLERR";
    // 点击返回完成的类型通知。
    public static final String LOCAL_TYPE_DOWNLOAD_OK = "DLOK";

    /**
     * A memberless marker with CLASS retention, so it is absent at runtime and does not restrict
     * which strings are passed.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface PushType {
    }

    /**
     * Builds a new HashSet on each call, so a caller may change its copy without affecting others.
     * It holds every PUSH_TYPE constant except JDBG and CZBG, and neither LOCAL_TYPE code. HashSet
     * keeps no insertion order.
     */
    public static Set<String> getJPushTags() {
        Set<String> set = new HashSet<>();
        set.add(PUSH_TYPE_KTBG_NEW);
        set.add(PUSH_TYPE_FDFA_MARK);
        set.add(PUSH_TYPE_CSFX_MARK);
        set.add(PUSH_TYPE_JDXXBG);
        set.add(PUSH_TYPE_SSKQBG);
        set.add(PUSH_TYPE_SSKHZYBG);
        set.add(PUSH_TYPE_KHZYBGNew);
        set.add(PUSH_TYPE_RMCPG);
        set.add(PUSH_TYPE_CMCPG);
        set.add(PUSH_TYPE_KTFK);
        set.add(PUSH_TYPE_SSJDBG);
        set.add(PUSH_TYPE_KHLXPG);
        set.add(PUSH_TYPE_BJBG);

        set.add(PUSH_TYPE_SS_KQYX_PG);
        set.add(PUSH_TYPE_SS_KHZY_PG);
        set.add(PUSH_TYPE_SS_YY_KHZY_PG);

        set.add(PUSH_TYPE_KQYX_NEW);
        set.add(PUSH_TYPE_KQYX_NEW_PLUS);
        set.add(PUSH_TYPE_KHZY_NEW);
        set.add(PUSH_TYPE_KHZYNew);
        set.add(PUSH_TYPE_TEN_KTFX);
        set.add(PUSH_TYPE_IBXLC);
        set.add(PUSH_TYPE_DCDZZ);
        set.add(PUSH_TYPE_TLJJC);
        set.add(PUSH_TYPE_TSKS);
        set.add(PUSH_TYPE_SSDCCG);
        set.add(PUSH_TYPE_SSZRPD);
        set.add(PUSH_TYPE_CTFX);

        set.add(PUSH_TYPE_KHLX);

        set.add(PUSH_TYPE_KHLXDHCZ);
        set.add(PUSH_TYPE_KHLXCJ);
        set.add(PUSH_TYPE_KQYXCJ);
        set.add(PUSH_TYPE_KHZYCJ);
        set.add(PUSH_TYPE_NewKQYXCJ);
        set.add(PUSH_TYPE_NewKHZYCJ);

        set.add(PUSH_TYPE_SRZBKTX);
        set.add(PUSH_TYPE_SRLBKTX);

        set.add(PUSH_TYPE_SS_KQYX);
        set.add(PUSH_TYPE_SS_KHZY);
        set.add(PUSH_TYPE_SS_YY_KQYX);
        set.add(PUSH_TYPE_SS_YY_KHZY);



        set.add(PUSH_TYPE_MTSK);
        set.add(PUSH_TYPE_HXTZ);
        set.add(PUSH_TYPE_TEST);
        set.add(PUSH_TYPE_COMMON);
        return set;
    }

    // 消息类推送
    public static boolean isMsgType(String pushType) {
        // A string switch on a null pushType throws NullPointerException, so callers must pass
        // non-null. Matching is exact and case sensitive: "BJBG" returns true, while "bjbg" and
        // "KQYX" return false.
        switch (pushType) {
            case PUSH_TYPE_RMCPG:
            case PUSH_TYPE_KTBG_NEW:
            case PUSH_TYPE_JDXXBG:
            case PUSH_TYPE_SSKQBG:
            case PUSH_TYPE_SSKHZYBG:
            case PUSH_TYPE_KHZYBGNew:
            case PUSH_TYPE_CMCPG:
            case PUSH_TYPE_KTFK:
            case PUSH_TYPE_SSJDBG:
            case PUSH_TYPE_KHLXPG:
            case PUSH_TYPE_BJBG:
            case PUSH_TYPE_SS_KQYX_PG:
            case PUSH_TYPE_SS_KHZY_PG:
            case PUSH_TYPE_SS_YY_KHZY_PG:
            case PUSH_TYPE_FDFA_MARK:
            case PUSH_TYPE_CSFX_MARK:
            // JDBG and CZBG count as messages here even though getJPushTags leaves them out.
            case PUSH_TYPE_JDBG:
            case PUSH_TYPE_CZBG:
                return true;
            default:
                return false;
        }
    }

    /**
     * 任务类推送
     * KQYX:课前任务
     * KHZY:课后任务
     * KTFX:课堂反馈
     * IBXLC:首次课完成提醒
     * KHLXDHCZ:编辑客户类型推送
     */
    public static boolean isMissionType(String pushType) {
        // A null pushType also throws NullPointerException here. No code accepted here is accepted
        // by isMsgType. HXTZ, MTSK, TestPush, COMMON and the local codes return false from both.
        switch (pushType) {
            // The constant named KQYX_NEW holds "KQYX" and KQYX_NEW_PLUS holds "KQYXNew"; both are
            // missions.
            case PUSH_TYPE_KQYX_NEW:
            case PUSH_TYPE_KQYX_NEW_PLUS:
            case PUSH_TYPE_KHZY_NEW:
            case PUSH_TYPE_KHZYNew:
            case PUSH_TYPE_TEN_KTFX:
            case PUSH_TYPE_IBXLC:
            case PUSH_TYPE_DCDZZ:
            case PUSH_TYPE_SSDCCG:
            case PUSH_TYPE_TLJJC:
            case PUSH_TYPE_TSKS:
            case PUSH_TYPE_SSZRPD:
            // Matches on the constant's value "OOOCTFX", so a received "CTFX" returns false.
            case PUSH_TYPE_CTFX:
            case PUSH_TYPE_KHLX:
            case PUSH_TYPE_KHLXDHCZ:
            case PUSH_TYPE_KHLXCJ:
            case PUSH_TYPE_KQYXCJ:
            case PUSH_TYPE_KHZYCJ:
            case PUSH_TYPE_NewKQYXCJ:
            case PUSH_TYPE_NewKHZYCJ:
            case PUSH_TYPE_SRLBKTX:
            case PUSH_TYPE_SRZBKTX:
            case PUSH_TYPE_SS_KQYX:
            case PUSH_TYPE_SS_KHZY:
            case PUSH_TYPE_SS_YY_KQYX:
            case PUSH_TYPE_SS_YY_KHZY:
                return true;
            default:
                return false;
        }
    }
}
