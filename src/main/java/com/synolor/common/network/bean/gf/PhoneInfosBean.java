/*
 * Holds scoring data for one phone: the phone and its reference phone, a reference letter, a
 * double accuracy, a match tag, integer begin and end time values and two stress flags.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

public class PhoneInfosBean implements IGsonBean {
    private boolean DetectedStress;
    private int MatchTag;
    /**
     * Begin and end are stored exactly as given; nothing here ties one value to the other.
     */
    private int MemBeginTime;
    private int MemEndTime;
    private String Phone;
    /**
     * Accuracy is a double here, unlike the int accuracy in MatchingTextBean.
     */
    private double PronAccuracy;
    private String ReferenceLetter;
    private String ReferencePhone;
    private boolean Stress;

    public int getMatchTag() {
        return MatchTag;
    }

    public int getMemBeginTime() {
        return MemBeginTime;
    }

    public int getMemEndTime() {
        return MemEndTime;
    }

    public String getPhone() {
        return Phone;
    }

    public double getPronAccuracy() {
        return PronAccuracy;
    }

    public String getReferenceLetter() {
        return ReferenceLetter;
    }

    public String getReferencePhone() {
        return ReferencePhone;
    }

    /**
     * isDetectedStress and isStress read two separate fields, and both default to false.
     */
    public boolean isDetectedStress() {
        return DetectedStress;
    }

    public boolean isStress() {
        return Stress;
    }

    public void setDetectedStress(boolean DetectedStress) {
        this.DetectedStress = DetectedStress;
    }

    public void setMatchTag(int MatchTag) {
        this.MatchTag = MatchTag;
    }

    public void setMemBeginTime(int MemBeginTime) {
        this.MemBeginTime = MemBeginTime;
    }

    public void setMemEndTime(int MemEndTime) {
        this.MemEndTime = MemEndTime;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setPronAccuracy(double PronAccuracy) {
        this.PronAccuracy = PronAccuracy;
    }

    public void setReferenceLetter(String ReferenceLetter) {
        this.ReferenceLetter = ReferenceLetter;
    }

    public void setReferencePhone(String ReferencePhone) {
        this.ReferencePhone = ReferencePhone;
    }

    public void setStress(boolean Stress) {
        this.Stress = Stress;
    }
}
