/*
 * Opens the phonics final page. It uses the same finished-exam redirect as the other start
 * routine. When page type 1, 3 or 4 is still being answered and preferences mark the exam as
 * finished, it shows that type's result screen. Otherwise it starts this activity with its
 * arguments as extras. It passes no completion percentage or tracking map.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics;

import android.content.Context;
import android.content.Intent;

import com.synolor.common.sharedPreferences.curriculum.ten.english.TenEnglishPreferences;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenListeningKQYXAnswerResultActivity;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenPhonicsKQYXAnswerResultActivity;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenWordKQYXAnswerResultActivity;
import com.syvatro.live.control.timu.single.pager.TimuSinglePagerActivity;

public class TenPhonicsFinalActivity extends TimuSinglePagerActivity {

    /**
     * 启动某一页
     */
    public static void start(Context context, int pageType, int assignmentId, String lessonId, boolean isDoing, int defaultPosition) {

        //判断期终是否答题完成
        if ((1 == pageType || 3 == pageType || 4 == pageType) && isDoing && TenEnglishPreferences.INSTANCE.isFinalExamFinished(context, String.valueOf(assignmentId))) {
            // Only types 1, 3 and 4 reach this switch. Each opens its own result screen with the
            // mode value 1, 0 or 2.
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
            // The extras use the same keys as the other start routine. Whatever reads them finds
            // no completionPercentage or trackMap.
            Intent intent = new Intent(context, TenPhonicsFinalActivity.class);
            intent.putExtra("pageType", pageType);
            intent.putExtra("lessonId", lessonId);
            intent.putExtra("assignmentId", assignmentId);
            intent.putExtra("isDoing", isDoing);
            intent.putExtra("defaultPosition", defaultPosition);
            context.startActivity(intent);
        }
    }
}
