/*
 * Decides which screen opens for a lesson page. When the page type is 1, 3 or 4, the caller is
 * still answering (isDoing) and stored preferences say the final exam for this assignment is
 * finished, it opens the matching answer-result screen. Otherwise it starts this activity and
 * passes every argument as an intent extra.
 */
package com.syvatro.live.control.curriculum.ten.english;

import android.content.Context;
import android.content.Intent;

import com.synolor.common.sharedPreferences.curriculum.ten.english.TenEnglishPreferences;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenListeningKQYXAnswerResultActivity;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenPhonicsKQYXAnswerResultActivity;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenWordKQYXAnswerResultActivity;
import com.syvatro.live.control.timu.single.pager.TimuSinglePagerActivity;

import java.io.Serializable;
import java.util.Map;

public class TenTimuPageActivity extends TimuSinglePagerActivity {

    /**
     * 启动某一页
     */
    public static void start(Context context, int pageType, int assignmentId, String lessonId, boolean isDoing, int defaultPosition, double completePercentage, Map<String, String> trackMap) {

        //判断期终是否答题完成
        if ((1 == pageType || 3 == pageType || 4 == pageType) && isDoing && TenEnglishPreferences.INSTANCE.isFinalExamFinished(context, String.valueOf(assignmentId))) {
            // The outer condition lets only types 1, 3 and 4 reach this switch, so no default is
            // needed. Type 1 opens phonics results with 1, type 3 opens word results with 0, and
            // type 4 opens listening results with 2.
            switch (pageType) {
                case 1:
                    TenPhonicsKQYXAnswerResultActivity.start(context, String.valueOf(assignmentId), lessonId, 1);
                    break;
                case 3:
                    TenWordKQYXAnswerResultActivity.start(context, String.valueOf(assignmentId), lessonId, 0);
                    break;
                case 4:
                    TenListeningKQYXAnswerResultActivity.start(context, String.valueOf(assignmentId), lessonId, 2);
                    break;
            }
        } else {
            Intent intent = new Intent(context, TenTimuPageActivity.class);
            intent.putExtra("pageType", pageType);
            intent.putExtra("lessonId", lessonId);
            intent.putExtra("assignmentId", assignmentId);
            intent.putExtra("isDoing", isDoing);
            intent.putExtra("defaultPosition", defaultPosition);
            intent.putExtra("completePercentage", completePercentage);
            // The cast picks the Serializable overload of putExtra. It throws ClassCastException
            // if the map's class does not implement Serializable. A null map passes the cast.
            intent.putExtra("trackMap", (Serializable) trackMap);
            context.startActivity(intent);
        }
    }
}
