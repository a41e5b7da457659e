/*
 * Defines integer codes for answer kinds, an IntDef annotation that lets lint restrict int
 * parameters to those codes, and static predicates over a code. getChooseAbleCount builds on the
 * choice predicates to turn a code and the number of offered answers into how many answers may be
 * picked.
 */
package com.xiao.question.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnswerType {
    public static final int CHOICE_SINGLE = 1;
    public static final int CHOICE_DOUBLE = 2;
    public static final int CHOICE_MULTIPLE = 3;
    public static final int BLANK_SINGLE = 4;
    public static final int TAKE_PHOTO = 5;
    public static final int MATCH = 6;

    /**
     * 答题类型，取值为以上常量
     */
    @IntDef({CHOICE_SINGLE, CHOICE_DOUBLE, CHOICE_MULTIPLE, BLANK_SINGLE, TAKE_PHOTO, MATCH})
    @Retention(RetentionPolicy.CLASS)
    public @interface Type {
    }

    /**
     * 当前题目可选择的数量
     * @param answerTotalCount 总共答案数量
     */
    public static int getChooseAbleCount(int type, int answerTotalCount) {
        // Each choice kind is capped by the answers actually offered; for example, type 2 with
        // only 1 answer gives min(2, 1) = 1.
        if (isTypeSingleChoice(type)) {
            return Math.min(1, answerTotalCount);
        } else if (isTypeDoubleChoice(type)) {
            return Math.min(2, answerTotalCount);
        } else if (isTypeMultipleChoice(type)) {
            // Multiple choice allows picking every offered answer, so 0 answers gives 0.
            return answerTotalCount;
        }
        // Blank, photo, match and any out-of-range code cannot pick answers.
        return 0;
    }

    /**
     * True for everything that is not a choice, single blank or match code, so TAKE_PHOTO (5) and
     * unlisted values such as 0 or 7 also return true.
     */
    public static boolean isTypeJieda(int type) {
        return !isTypeChoice(type) && !isTypeSingleBlank(type) && !isTypeMatch(type);
    }


    /**
     * Matches codes 1 to 3 only.
     */
    public static boolean isTypeChoice(int type) {
        return (type == CHOICE_SINGLE ||
                type == CHOICE_DOUBLE ||
                type == CHOICE_MULTIPLE);
    }


    public static boolean isTypeDoubleChoice(int type) {
        return CHOICE_DOUBLE == type;
    }

    public static boolean isTypeMatch(int type) {
        return MATCH == type;
    }

    public static boolean isTypeMultipleChoice(int type) {
        return CHOICE_MULTIPLE == type;
    }

    public static boolean isTypeSingleBlank(int type) {
        return BLANK_SINGLE == type;
    }

    public static boolean isTypeSingleChoice(int type) {
        return CHOICE_SINGLE == type;
    }

    public static boolean isTypeTakePhoto(int type) {
        return TAKE_PHOTO == type;
    }


}
