/*
 * Integer codes for business kinds, an IntDef annotation limiting int parameters to them, and one
 * predicate grouping some of the codes.
 */
package com.xiao.question.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 业务类型
 */
public class BusinessType {


    public static final int TT_ENGLISH_KQYX = 1;

    public static final int OO_KHLX = 2;

    public static final int TT_ZSGG_OLD = 3;

    public static final int TT_ENGLISH_ZSGG_LYL = 4;

    public static final int TT_ENGLISH_ZSGG_PYP = 5;

    public static final int TEN_TKKHLX = 6;

    @IntDef({TT_ENGLISH_KQYX, OO_KHLX, TT_ZSGG_OLD, TT_ENGLISH_ZSGG_LYL, TT_ENGLISH_ZSGG_PYP, TEN_TKKHLX})
    @Retention(RetentionPolicy.CLASS)
    public @interface Type {
    }


    public static boolean isTwoTeacher(@BusinessType.Type int businessType) {
        return businessType == TT_ENGLISH_KQYX || businessType == TT_ZSGG_OLD
                || businessType == TT_ENGLISH_ZSGG_LYL || businessType == TT_ENGLISH_ZSGG_PYP;
    }
}
