/*
 * Clears the stored answer and sets rightFlag to -1, which with the null answer renders the blank
 * in its unanswered form. It then rebuilds the blank view, and skips all of this if the fragment
 * is inactive.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam;

import android.content.Context;
import android.view.LayoutInflater;

class ResetAnswerTask implements Runnable {
    final FinalExamSubmitCallback task;

    ResetAnswerTask(FinalExamSubmitCallback t) {
        this.task = t;
    }

    @Override
    public void run() {
        if (!task.fragment.isActive()) {
            return;
        }
        task.fragment.relativeQuestion.setStudentAnswer(null);
        task.fragment.relativeQuestion.setRightFlag(-1);
        task.fragment.removeBlankViews();
        Context ctx = task.fragment.getContext();
        LayoutInflater inf = LayoutInflater.from(ctx);
        task.fragment.renderBlankView(ctx, inf);
    }
}
