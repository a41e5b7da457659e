/*
 * Carries one English question item that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Gson maps every public field through @SerializedName, including four
 * nested lists of small beans, while writeToParcel and the Parcel constructor copy only the int
 * and String fields, in one fixed order. CREATOR lets Android rebuild the object by calling that
 * constructor, so writing and reading must stay in step field by field.
 */
package com.synolor.common.network.bean.request.timu.single.beforeQuestion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

public class EnglishCommonPattern implements IGsonBean, Parcelable {
    /**
     * englishType is declared first but is fifth in the parcel order; declaration order does not
     * matter here, only the read and write order.
     */
    @SerializedName("englishType")
    public int englishType;
    @SerializedName("rightFlag")
    public int rightFlag;
    @SerializedName("studentAnswer")
    public String studentAnswer;
    @SerializedName("tikuId")
    public int tikuId;
    @SerializedName("tikuSubQuestionId")
    public int tikuSubQuestionId;
    @SerializedName("oriIndex")
    public int oriIndex;
    @SerializedName("audioUrl")
    public String audioUrl;
    @SerializedName("explanation")
    public String explanation;
    @SerializedName("papQuestionId")
    public int papQuestionId;
    @SerializedName("picUrl")
    public String picUrl;
    @SerializedName("questionId")
    public int questionId;
    @SerializedName("questionIndex")
    public int questionIndex;
    @SerializedName("questionIndexStr")
    public String questionIndexStr;
    @SerializedName("score")
    public int score;
    @SerializedName("sentence")
    public String sentence;
    @SerializedName("sentenceId")
    public int sentenceId;
    @SerializedName("sentencePatternId")
    public int sentencePatternId;
    @SerializedName("stuAudioUrl")
    public String stuAudioUrl;
    @SerializedName("name")
    public String name;
    @SerializedName("spellName")
    public String spellName;
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("symbolSplitJson")
    public String symbolSplitJson;
    @SerializedName("type")
    public int type;
    @SerializedName("spellId")
    public int spellId;
    @SerializedName("spellTestId")
    public int spellTestId;
    @SerializedName("videoUrl")
    public String videoUrl;
    @SerializedName("word")
    public String word;
    @SerializedName("wordId")
    public int wordId;
    @SerializedName("refText")
    public String refText;
    @SerializedName("coreType")
    public String coreType;
    // The lists below are not written to the parcel
    @SerializedName("exampleList")
    public List<ExampleListBean> exampleList;
    @SerializedName("speechPartList")
    public List<SpeechPartListBean> speechPartList;
    @SerializedName("explanationList")
    public List<ExplanationListBean> explanationList;
    @SerializedName("sentenceList")
    public List<SentenceListBean> sentenceList;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel has no keys, so the
     * sequence is the only link. For example, if a new int were written after rightFlag but not
     * read here, studentAnswer would read from that int's slot and every later field would shift.
     * Strings may be null, since writeString and readString carry null through.
     */
    public EnglishCommonPattern(Parcel in) {
        rightFlag = in.readInt();
        studentAnswer = in.readString();
        tikuId = in.readInt();
        tikuSubQuestionId = in.readInt();
        englishType = in.readInt();
        oriIndex = in.readInt();
        audioUrl = in.readString();
        explanation = in.readString();
        papQuestionId = in.readInt();
        picUrl = in.readString();
        questionId = in.readInt();
        questionIndex = in.readInt();
        questionIndexStr = in.readString();
        score = in.readInt();
        sentence = in.readString();
        sentenceId = in.readInt();
        sentencePatternId = in.readInt();
        stuAudioUrl = in.readString();
        name = in.readString();
        spellName = in.readString();
        symbol = in.readString();
        symbolSplitJson = in.readString();
        type = in.readInt();
        spellId = in.readInt();
        spellTestId = in.readInt();
        videoUrl = in.readString();
        word = in.readString();
        wordId = in.readInt();
        refText = in.readString();
        // The four lists are not rebuilt here, so an unparceled copy has them null.
        coreType = in.readString();
    }

    /**
     * Required by Android to unparcel this type; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<EnglishCommonPattern> CREATOR = new Creator<EnglishCommonPattern>() {
        @Override
        public EnglishCommonPattern createFromParcel(Parcel in) {
            return new EnglishCommonPattern(in);
        }

        @Override
        public EnglishCommonPattern[] newArray(int size) {
            return new EnglishCommonPattern[size];
        }
    };

    /**
     * The order of writes here is the contract with the Parcel constructor; flags is unused, so
     * the output is the same for every call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rightFlag);
        dest.writeString(studentAnswer);
        dest.writeInt(tikuId);
        dest.writeInt(tikuSubQuestionId);
        dest.writeInt(englishType);
        dest.writeInt(oriIndex);
        dest.writeString(audioUrl);
        dest.writeString(explanation);
        dest.writeInt(papQuestionId);
        dest.writeString(picUrl);
        dest.writeInt(questionId);
        dest.writeInt(questionIndex);
        dest.writeString(questionIndexStr);
        dest.writeInt(score);
        dest.writeString(sentence);
        dest.writeInt(sentenceId);
        dest.writeInt(sentencePatternId);
        dest.writeString(stuAudioUrl);
        dest.writeString(name);
        dest.writeString(spellName);
        dest.writeString(symbol);
        dest.writeString(symbolSplitJson);
        dest.writeInt(type);
        dest.writeInt(spellId);
        dest.writeInt(spellTestId);
        dest.writeString(videoUrl);
        dest.writeString(word);
        dest.writeInt(wordId);
        dest.writeString(refText);
        dest.writeString(coreType);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nested beans have no parcel support and do not implement IGsonBean; Gson fills them by
     * reflection from the matching list key.
     */
    public static class ExampleListBean {
        @SerializedName("example")
        public String example;
        @SerializedName("exampleExplanation")
        public String exampleExplanation;
    }

    public static class SpeechPartListBean {
        @SerializedName("explanation")
        public String explanation;
        @SerializedName("speechPart")
        public String speechPart;
    }

    /**
     * Same fields and keys as SpeechPartListBean, but a separate type bound to "explanationList",
     * so the two lists stay distinct in code.
     */
    public static class ExplanationListBean {
        @SerializedName("explanation")
        public String explanation;
        @SerializedName("speechPart")
        public String speechPart;
    }

    /**
     * This audioUrl belongs to one sentence and is separate from the top-level audioUrl field.
     */
    public static class SentenceListBean {
        @SerializedName("sentence")
        public String sentence;
        @SerializedName("explanation")
        public String explanation;
        @SerializedName("audioUrl")
        public String audioUrl;
    }
}
