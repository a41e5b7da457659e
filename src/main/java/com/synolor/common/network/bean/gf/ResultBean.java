/*
 * Holds a scored sentence result: double accuracy, completion, fluency and suggested score,
 * integer sentence and reference-text ids, keyword hit data of unspecified type and a list of
 * WordsBean entries. All fields are capitalized and pass through plain getters and setters.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

public class ResultBean implements IGsonBean {
    /**
     * KeyWordHits and UnKeyWordHits are typed Object, so callers must check and cast whatever they
     * hold before use.
     */
    private Object KeyWordHits;
    private double PronAccuracy;
    private double PronCompletion;
    private double PronFluency;
    private int RefTextId;
    private int SentenceId;
    /**
     * SuggestedScore is a double, whereas DetailListInfo and TextFollowReadRecordListBean keep
     * suggestedScore as int, so moving a value across needs a conversion.
     */
    private double SuggestedScore;
    private Object UnKeyWordHits;
    /**
     * Words is returned and stored without copying and is null until set.
     */
    private List<WordsBean> Words;

    public Object getKeyWordHits() {
        return KeyWordHits;
    }

    public double getPronAccuracy() {
        return PronAccuracy;
    }

    public double getPronCompletion() {
        return PronCompletion;
    }

    public double getPronFluency() {
        return PronFluency;
    }

    public int getRefTextId() {
        return RefTextId;
    }

    public int getSentenceId() {
        return SentenceId;
    }

    public double getSuggestedScore() {
        return SuggestedScore;
    }

    public Object getUnKeyWordHits() {
        return UnKeyWordHits;
    }

    public List<WordsBean> getWords() {
        return Words;
    }

    public void setKeyWordHits(Object KeyWordHits) {
        this.KeyWordHits = KeyWordHits;
    }

    public void setPronAccuracy(double PronAccuracy) {
        this.PronAccuracy = PronAccuracy;
    }

    public void setPronCompletion(double PronCompletion) {
        this.PronCompletion = PronCompletion;
    }

    public void setPronFluency(double PronFluency) {
        this.PronFluency = PronFluency;
    }

    public void setRefTextId(int RefTextId) {
        this.RefTextId = RefTextId;
    }

    public void setSentenceId(int SentenceId) {
        this.SentenceId = SentenceId;
    }

    public void setSuggestedScore(double SuggestedScore) {
        this.SuggestedScore = SuggestedScore;
    }

    public void setUnKeyWordHits(Object UnKeyWordHits) {
        this.UnKeyWordHits = UnKeyWordHits;
    }

    public void setWords(List<WordsBean> Words) {
        this.Words = Words;
    }


}
