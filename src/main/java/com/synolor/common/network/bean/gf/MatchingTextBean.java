/*
 * Holds the matching result for one word: the word text, an integer accuracy score, a match tag
 * and the MatchingPhoneInfos list for the phones within it.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

public class MatchingTextBean implements IGsonBean {
    /**
     * MatchTag is 0 when never set.
     */
    private int MatchTag;
    /**
     * Returned and stored without copying; null until set.
     */
    private List<MatchingPhoneInfos> PhoneInfos;
    private int PronAccuracy;
    private String Word;

    public int getMatchTag() {
        return MatchTag;
    }

    public List<MatchingPhoneInfos> getPhoneInfos() {
        return PhoneInfos;
    }

    public int getPronAccuracy() {
        return PronAccuracy;
    }

    public String getWord() {
        return Word;
    }

    public void setMatchTag(int matchTag) {
        MatchTag = matchTag;
    }

    public void setPhoneInfos(List<MatchingPhoneInfos> phoneInfos) {
        PhoneInfos = phoneInfos;
    }

    public void setPronAccuracy(int pronAccuracy) {
        PronAccuracy = pronAccuracy;
    }

    public void setWord(String word) {
        Word = word;
    }
}
