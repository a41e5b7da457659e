/*
 * Opens the word final-exam pager screen, passing its arguments as intent extras. When the exam
 * for that assignment is already stored as finished in preferences, it opens the matching result
 * screen instead. The class adds only this launcher to the single-question pager it extends.
 */
package com.syvatro.live.control.curriculum.ten.english.word;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.synolor.common.sharedPreferences.curriculum.ten.english.TenEnglishPreferences;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenListeningKQYXAnswerResultActivity;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenPhonicsKQYXAnswerResultActivity;
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenWordKQYXAnswerResultActivity;
import com.syvatro.live.control.timu.single.pager.TimuSinglePagerActivity;

public class TenWordFinalActivity extends TimuSinglePagerActivity {

    /**
     * The finished check runs only while isDoing is true, so passing false always reaches the
     * pager, even for a finished exam. The assignment id goes to preferences and to the result
     * screens as a string, but into the intent as an int.
     */
    public static void start(Context activity, int pageType, int assignmentId, String lessonId, boolean isDoing, int defaultPosition) {
        Log.e("dczz", "TenWordFinalActivity start pageType: "  + pageType);
        // A finished final exam of page type 1, 3 or 4 goes straight to its result page
        if((pageType == 1 || pageType == 3 || pageType == 4)
                && isDoing
                && TenEnglishPreferences.INSTANCE.isFinalExamFinished(activity, String.valueOf(assignmentId))) {
            // Each case passes its own fixed last argument to its result screen, and the enclosing
            // condition keeps every other page type out of this switch.
            switch (pageType){
                case 1:
                    Log.e("dczz", "TenWordFinalActivity start1: " );
                    TenPhonicsKQYXAnswerResultActivity.start(activity, String.valueOf(assignmentId), lessonId, 1);
                break;
                case 3:
                    Log.e("dczz", "TenWordFinalActivity start2: " );
                    TenWordKQYXAnswerResultActivity.start(activity, String.valueOf(assignmentId), lessonId, 0);
                break;
                case 4:
                    Log.e("dczz", "TenWordFinalActivity start3: " );
                    TenListeningKQYXAnswerResultActivity.start(activity, String.valueOf(assignmentId), lessonId, 2);
                break;
            }

            // Returning here stops the pager from also opening on top of the result screen.
            return ;
        }

        // Reached for page types other than 1, 3 or 4, for an exam not marked finished, or when
        // isDoing is false. All five arguments travel under these key names.
        Intent intent = new Intent(activity, TenWordFinalActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("isDoing", isDoing);
        intent.putExtra("defaultPosition", defaultPosition);
        activity.startActivity(intent);
    }
}
