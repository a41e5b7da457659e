/*
 * Models one question shown in a live room. Gson fills it from snake_case keys, and it is passed
 * between components as a Parcelable. getMyAnswerLetter and getRightAnswerLetter reduce the answer
 * arrays to a single display value, falling back to ANSWER_NOT_COMMIT or ANSWER_NULL, while
 * isMyAnswer scans every chosen answer. Status -2 is the only status value this class interprets.
 */
package com.synolor.common.network.bean.response.exercise.liveroom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.common.Image;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class TimuEntity implements IGsonBean, Parcelable, CheckInterface {

    public static final String ANSWER_NULL = "空";          //答案为空
    public static final String ANSWER_NOT_COMMIT = "未做";  //题目未做

    @SerializedName("num")
    private int num;
    @SerializedName("title_img")
    private Image titleImg;
    @SerializedName("choice_num")
    private int choiceNum;
    /**
     * May hold more than one answer. The letter getters and isMyAnswerEmpty use only index 0,
     * while isMyAnswer looks at every element.
     */
    @SerializedName("my_answer")
    private String[] myAnswer;
    @SerializedName("standard_answer")
    private String[] standardAnswer;
    @SerializedName("analysis_img")
    private Image analysisImg;
    @SerializedName("countdown_in_secs")
    private double countDownSecs;   //计时器时间 注意是double
    @SerializedName("status")
    private int status;   //提交状态 未做 -2

    /**
     * Field order here must mirror writeToParcel exactly. A null array written by writeStringArray
     * comes back as null from createStringArray.
     */
    public TimuEntity(Parcel in) {
        num = in.readInt();
        titleImg = in.readParcelable(Image.class.getClassLoader());
        choiceNum = in.readInt();
        myAnswer = in.createStringArray();
        standardAnswer = in.createStringArray();
        analysisImg = in.readParcelable(Image.class.getClassLoader());
        countDownSecs = in.readDouble();
        status = in.readInt();
    }

    public static final Creator<TimuEntity> CREATOR = new Creator<TimuEntity>() {
        @Override
        public TimuEntity createFromParcel(Parcel in) {
            return new TimuEntity(in);
        }

        @Override
        public TimuEntity[] newArray(int size) {
            return new TimuEntity[size];
        }
    };

    /**
     * 我的答案
     *
     * @return 我的答案／未做／空
     */
    public String getMyAnswerLetter() {
        // Only the first element counts, so {"B","C"} yields "B". A null, empty or blank-first
        // array falls through to the status check: status -2 gives ANSWER_NOT_COMMIT, and any
        // other status, such as 0, gives ANSWER_NULL.
        if (myAnswer != null && myAnswer.length > 0 && !TextUtils.isEmpty(myAnswer[0]))
            return myAnswer[0];

        // 未做的题
        if (status == -2)
            return ANSWER_NOT_COMMIT;
        else return ANSWER_NULL;
    }

    /**
     * 正确答案
     *
     * @return 正确答案／空
     */
    public String getRightAnswerLetter() {
        // Unlike getMyAnswerLetter, this ignores status, so a missing standard answer always
        // yields ANSWER_NULL.
        if (standardAnswer != null && standardAnswer.length > 0 && !TextUtils.isEmpty(standardAnswer[0]))
            return standardAnswer[0];
        return ANSWER_NULL;
    }

    public Image getAnalysisImg() {
        return analysisImg;
    }

    public int getChoiceNum() {
        return choiceNum;
    }

    public double getCountDownSecs() {
        return countDownSecs;
    }

    public String[] getMyAnswer() {
        return myAnswer;
    }

    public int getNum() {
        return num;
    }

    public String[] getStandardAnswer() {
        return standardAnswer;
    }

    public int getStatus() {
        return status;
    }

    public Image getTitleImg() {
        return titleImg;
    }

    public void setAnalysisImg(Image analysisImg) {
        this.analysisImg = analysisImg;
    }

    public void setChoiceNum(int choiceNum) {
        this.choiceNum = choiceNum;
    }

    public void setCountDownSecs(double countDownSecs) {
        this.countDownSecs = countDownSecs;
    }

    public void setMyAnswer(String[] myAnswer) {
        this.myAnswer = myAnswer;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStandardAnswer(String[] standardAnswer) {
        this.standardAnswer = standardAnswer;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitleImg(Image titleImg) {
        this.titleImg = titleImg;
    }

    @Override
    public boolean isWrong() {
        return titleImg == null;
    }

    public boolean isMyAnswer(String answer) {
        // Empty entries are skipped, and a null argument never matches because equals(null) is
        // false. With {"A","C"}, passing "C" returns true.
        if (myAnswer != null && myAnswer.length > 0)
            for (String anAnswer : myAnswer) {
                if (!TextUtils.isEmpty(anAnswer) && anAnswer.equals(answer))
                    return true;
            }
        return false;
    }

    public boolean isMyAnswerEmpty() {
        // Checks only the first element, so {"", "A"} counts as empty even though isMyAnswer("A")
        // returns true.
        if (myAnswer != null && myAnswer.length > 0) {
            return TextUtils.isEmpty(myAnswer[0]);
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(num);
        dest.writeParcelable(titleImg, flags);
        dest.writeInt(choiceNum);
        dest.writeStringArray(myAnswer);
        dest.writeStringArray(standardAnswer);
        dest.writeParcelable(analysisImg, flags);
        dest.writeDouble(countDownSecs);
        dest.writeInt(status);
    }
}
