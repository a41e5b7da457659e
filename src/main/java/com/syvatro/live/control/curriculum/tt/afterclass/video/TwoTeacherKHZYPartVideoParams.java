package com.syvatro.live.control.curriculum.tt.afterclass.video;

import android.os.Parcel;

import com.syvatro.live.control.curriculum.detail.tt.video.TwoTeacherKQYXPartVideoParams;

/**
 * The after-class (KHZY) video the player shows: the same fields as a pre-class part video (its id
 * and name, one play URL per definition and whether it has been watched to the end).
 */
public class TwoTeacherKHZYPartVideoParams extends TwoTeacherKQYXPartVideoParams {
    public static final Creator<TwoTeacherKHZYPartVideoParams> CREATOR = new TwoTeacherKHZYPartVideoParamsCreator();

    public TwoTeacherKHZYPartVideoParams() {
    }

    public TwoTeacherKHZYPartVideoParams(String videoId, String videoName, String videoPlayUrlFD,
                                         String videoPlayUrlLD, String videoPlayUrlOD, boolean finishWatch) {
        super(videoId, videoName, videoPlayUrlFD, videoPlayUrlLD, videoPlayUrlOD, finishWatch);
    }

    TwoTeacherKHZYPartVideoParams(Parcel in) {
        super(in);
    }

    public void setFinished(boolean finished) {
        setFinishWatch(finished);
    }
}
