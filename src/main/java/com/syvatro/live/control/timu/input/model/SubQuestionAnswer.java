/*
 * Holds one sub-question's answer, with the type, flag, tip and option entries. getTip and
 * getOptions replace null with an empty value on first read and store it, so callers never see
 * null; isUnanswered and getOptionsArray build on getOptions.
 */
package com.syvatro.live.control.timu.input.model;

import android.text.TextUtils;

import com.synolor.common.util.QuestionTypeUtils;

import java.util.ArrayList;

public class SubQuestionAnswer {
    private int index;
    private int type;
    private int flag;
    private String text;
    private String tip;
    private ArrayList<String> options;

    public void setText(String text) {
        this.text = text;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getText() {
        return text;
    }

    public String getTip() {
        if (tip == null) {
            tip = "";
        }
        return tip;
    }

    public int getType() {
        return type;
    }

    /**
     * An empty option list always counts as unanswered, and judgment types also count a blank
     * first entry; any other type with at least one entry counts as answered, even if that entry
     * is blank.
     */
    public boolean isUnanswered() {
        if (getOptions().isEmpty()) {
            return true;
        }
        if (QuestionTypeUtils.isJudgment(getType())) {
            return TextUtils.isEmpty(getOptions().get(0));
        }
        return false;
    }

    public ArrayList<String> getOptions() {
        if (options == null) {
            options = new ArrayList<>();
        }
        return options;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public void setType(int type) {
        this.type = type;
    }
    
    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Converts the stored letters, e.g. ["A", "C"] gives ["0", "2"].
     */
    public String[] getOptionsArray() {
        return toLetterIndices(getOptions());
    }

    // Maps option letters ("A", "B", ...) to zero-based index strings.
    public static String[] toLetterIndices(ArrayList<String> options) {
        if (options == null) {
            options = new ArrayList<>();
        }
        String[] ret = new String[options.size()];
        for (int i = 0; i < ret.length; i++) {
            // Only the first character is used and blank entries stay "", so ["B", "", "D"]
            // becomes ["1", "", "3"].
            ret[i] = options.get(i).isEmpty() ? "" : String.valueOf(options.get(i).charAt(0) - 'A');
        }
        return ret;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
