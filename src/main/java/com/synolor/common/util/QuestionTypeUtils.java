/*
 * Maps integer question-type codes to selection limits and hint labels. The is* predicates each
 * test a fixed set of codes, and getMaxSelectable and getTypeHint call them in order, so the first
 * matching group wins.
 */
package com.synolor.common.util;

public class QuestionTypeUtils {
    public static int getMaxSelectable(int questionType, int optionCount) {
        // Codes 9, 14, 37 and 52 allow at most one option, code 10 at most two, codes 1 and 13
        // every option, and any other code 0; an optionCount of 0 yields 0 in the first two
        // groups.
        if (isMultipleOrBlank(questionType)) {
            return Math.min(1, optionCount);
        } else if (isDoubleChoice(questionType)) {
            return Math.min(2, optionCount);
        } else if (isSingleChoice(questionType)) {
            return optionCount;
        }
        return 0;
    }

    public static String getTypeHint(int questionType) {
        if (isDoubleChoice(questionType)) {
            return "(双选题)";
        } else if (isSingleChoice(questionType)) {
            // Only codes 1 and 13 reach this line, and 13 gets a different label.
            return questionType == 13 ? "(多选题)" : "(不定项选择题)";
        }
        return "";
    }

    public static boolean isSingleOrMultiChoice(int questionType) {
        return questionType == 1 || questionType == 37 || questionType == 52 || questionType == 9 || questionType == 10 || questionType == 13 || questionType == 14;
    }

    public static boolean isDoubleChoice(int questionType) {
        return questionType == 10;
    }

    public static boolean isJudgment(int questionType) {
        return questionType == 12 || questionType == 46 || questionType == 53;
    }

    public static boolean isSingleChoice(int questionType) {
        return questionType == 1 || questionType == 13;
    }

    public static boolean isMultipleOrBlank(int questionType) {
        return questionType == 9 || questionType == 14 || questionType == 37 || questionType == 52;
    }
}
