/*
 * Sorts numeric question-type codes into single-choice, double-choice, multiple-choice and
 * fill-in-the-blank sets, and derives a display label and a selectable-option count from those
 * sets. isTypeChoice accepts exactly the union of the three choice sets.
 */
package com.synolor.common.util;

public class TimuTypeUtil {

    public static String getChoiceShowName(int questionType) {
        String temp = "";
        // Code 10 gets the double-choice label. Within the multiple set, 1 gets the
        // indefinite-choice label and 13 the multiple-choice label, and every other code gives an
        // empty string.
        if (TimuTypeUtil.isTypeDoubleChoice(questionType)) {
            temp = "(双选题)";
        } else if (TimuTypeUtil.isTypeMultipleChoice(questionType)) {
            if (questionType != 13) {
                temp = "(不定项选择题)";
            } else {
                temp = "(多选题)";
            }
        }
        return temp;
    }

    /**
     *
     * @param type 要判断的类型
     * @param optionTotalCount 选项卡总数
     * @return 类型的可选项数量
     */
    public static int getChooseAbleCount(int type, int optionTotalCount) {
        int count = 0;
        if (TimuTypeUtil.isTypeSingleChoice(type)) {
            // Single and double choice are capped by the option count, e.g. a double-choice type
            // with 1 option returns 1. Multiple choice allows every option, and unrecognized types
            // return 0.
            count = Math.min(1, optionTotalCount);
        } else if (TimuTypeUtil.isTypeDoubleChoice(type)) {
            count = Math.min(2, optionTotalCount);
        } else if (TimuTypeUtil.isTypeMultipleChoice(type)) {
            count = optionTotalCount;
        }
        return count;
    }

    /**
     * 是否是选择型
     *
     * @param type
     * @return
     */
    public static boolean isTypeChoice(int type) {
        return type == 1 || type == 37 || type == 52 || type == 9 || type == 10 || type == 13 || type == 14;
    }


    /**
     * 是否为双选 题型
     *
     * @param type
     * @return
     */
    public static boolean isTypeDoubleChoice(int type) {
        return type == 10;
    }

    /**
     * 是否是填空类型
     *
     * @param type
     * @return
     */
    public static boolean isTypeFillBlank(int type) {
        return type == 12 || type == 46 || type == 53;
    }

    /**
     * 是否是多选类型
     *
     * @param type
     * @return
     */
    public static boolean isTypeMultipleChoice(int type) {
        return type == 1 || type == 13;
    }

    /**
     * 是否是单选类型
     *
     * @param type
     * @return
     */
    public static boolean isTypeSingleChoice(int type) {
        return type == 9 || type == 14 || type == 37 || type == 52;
    }
}
