/*
 * Turns a student's stored answer string and a question's explanation array into string arrays for
 * the answer page. Only the first explanation element is ever read. Letter choices become
 * zero-based indexes.
 */
package com.xiao.question.utils;

import android.text.TextUtils;

import com.xiao.question.model.api.response.QuestionExplainBean;

public class QuestionUtil {//多次用到的方法

    public static String[] getBlankMyAnswerArray(String stuAnswer) {
        if (TextUtils.isEmpty(stuAnswer)) {
            return null;
        }
        return new String[]{stuAnswer};
    }


    /**
     * Wraps the first explanation's answer as a one-element array; null or empty explanations, or
     * a blank answer, give null.
     */
    public static String[] getBlankRightAnswerArray(QuestionExplainBean[] explainBeans) {
        if (explainBeans != null && explainBeans.length > 0 && !TextUtils.isEmpty(explainBeans[0].getQuestionAnswer())) {
            return new String[]{explainBeans[0].getQuestionAnswer()};
        }
        return null;
    }


    /**
     * Splits a comma-joined answer and maps each first letter to its index by subtracting 65:
     * "A,C" gives ["0","2"]. An empty or null answer gives null, and each comma-separated part
     * must be non-empty.
     */
    public static String[] getChoiceMyAnswerNumArray(String stuAnswer) {
        if (TextUtils.isEmpty(stuAnswer)) {
            return null;
        }
        String[] numChoices = stuAnswer.split(",");
        for (int i = 0; i < numChoices.length; i++) {
            numChoices[i] = String.valueOf(numChoices[i].charAt(0) - 65);
        }
        return numChoices;
    }


    /**
     * Same mapping for the first explanation's right answer, but an absent answer yields an empty
     * array rather than null.
     */
    public static String[] getChoiceRightAnswerNumArray(QuestionExplainBean[] explainBeans) {
        if (explainBeans != null && explainBeans.length > 0 && !TextUtils.isEmpty(explainBeans[0].getQuestionAnswer())) {
            String[] numChoices = explainBeans[0].getQuestionAnswer().split(",");
            for (int i = 0; i < numChoices.length; i++) {
                numChoices[i] = String.valueOf(numChoices[i].charAt(0) - 65);
            }
            return numChoices;
        } else {
            return new String[]{};
        }
    }


    public static String[] getJiedaRightAnswerArray(QuestionExplainBean[] explainBeans) {
        if (explainBeans != null && explainBeans.length > 0 && !TextUtils.isEmpty(explainBeans[0].getQuestionAnswer())) {
            return new String[]{explainBeans[0].getQuestionAnswer()};
        }
        return null;
    }


    /**
     * Returns the first explanation's analysis text as the solution process, or null when there is
     * none.
     */
    public static String[] getProcessArray(QuestionExplainBean[] explainBeans) {
        if (explainBeans != null && explainBeans.length > 0 && !TextUtils.isEmpty(explainBeans[0].getQuestionAnalysis())) {
            return new String[]{explainBeans[0].getQuestionAnalysis()};
        }
        return null;
    }


}
