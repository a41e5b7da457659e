/*
 * Curriculum counterpart of the chapter dismiss listener. It holds paper id, name, flag, title,
 * subtitle, question list and position. After a WtTimuResultTipsDialog closes, it opens the review
 * activity for that paper only if the user confirmed.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

final class CurriculumReviewDismissListener implements DialogInterface.OnDismissListener {

    final Context context;
    final String paperId;
    final String paperName;
    final boolean flag;
    final String title;
    final String subtitle;
    final ArrayList questionList;
    final int position;

    CurriculumReviewDismissListener(Context context, String paperId, String paperName, boolean flag, String title,
            String subtitle, ArrayList questionList, int position) {
        this.context = context;
        this.paperId = paperId;
        this.paperName = paperName;
        this.flag = flag;
        this.title = title;
        this.subtitle = subtitle;
        this.questionList = questionList;
        this.position = position;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Works only on WtTimuResultTipsDialog, because of the cast. The trailing false is passed
        // unchanged to startFromCurriculum on every confirmed dismiss.
        if (((WtTimuResultTipsDialog) dialog).isConfirmed()) {
            WtTimuReviewActivity.startFromCurriculum(context, paperId, paperName, flag, title, subtitle, questionList,
                    position, false);
        }
    }
}
