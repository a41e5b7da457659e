/*
 * When a result-tips dialog is dismissed, reopens the review activity for a chapter, using the
 * chapter id, name, flag, question list and position captured at construction. The review starts
 * only if the user confirmed.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

final class ChapterReviewDismissListener implements DialogInterface.OnDismissListener {

    final Context context;
    final String chapterId;
    final String chapterName;
    final boolean flag;
    final ArrayList questionList;
    final int position;

    ChapterReviewDismissListener(Context context, String chapterId, String chapterName, boolean flag, ArrayList questionList,
            int position) {
        this.context = context;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.flag = flag;
        this.questionList = questionList;
        this.position = position;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The cast means this listener may only be attached to a WtTimuResultTipsDialog; any other
        // dialog type throws ClassCastException here. Dismissing without confirming just closes
        // the tips.
        if (((WtTimuResultTipsDialog) dialog).isConfirmed()) {
            WtTimuReviewActivity.startFromChapter(context, chapterId, chapterName, flag, questionList, position);
        }
    }
}
