/*
 * Integer codes for a question's answer state: wrong, right, and graded levels of mastery, plus
 * two negative codes for an answer that is missing or waiting to be submitted. The nested
 * annotation lets lint check that an int holds one of these codes, and isDone separates answered
 * states from pending ones.
 */
package com.synolor.common.constant.timu;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 题目结果状态
 */
public class ResultType {
    /**
     * 错误
     */
    public static final int WRONG = 0;
    /**
     * 正确
     */
    public static final int RIGHT = 1;
    /**
     * 领会
     */
    public static final int HALF_RIGHT = 2;
    /**
     * 掌握
     */
    public static final int GREAT = 4;
    /**
     * 掌握+
     */
    public static final int GREATPLUS = 5;
    /**
     * 熟练
     */
    public static final int PERFECT = 6;
    /**
     * 熟练+
     */
    public static final int PERFECTPLUS = 7;

    /**
     * 未作答
     */
    public static final int NULL_COMMITED = -1;
    /**
     * 等待提交
     */
    public static final int NOT_COMMITED = -2;

    /**
     * CLASS retention keeps the annotation out of runtime reflection, and lint accepts only the
     * values listed in IntDef, so any new code must be added here too.
     */
    @Retention(RetentionPolicy.CLASS)
    @IntDef({WRONG, RIGHT, HALF_RIGHT, GREAT, GREATPLUS, PERFECT, PERFECTPLUS, NULL_COMMITED, NOT_COMMITED})
    public @interface Type {

    }

    /**
     * 是否已作答
     *
     * @param rightFlag 作答类型
     */
    public static boolean isDone(int rightFlag) {
        // Any value except the two negative codes counts as done, even one not declared here, so 3
        // or 100 returns true.
        return rightFlag != NULL_COMMITED && rightFlag != NOT_COMMITED;
    }
}
