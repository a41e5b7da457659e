/*
 * Builds one answer per question from the activity's timuList, in list order. It switches the
 * commit layout to its submitting view first and then sends the answers through the activity.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class SubmitAnswersClickListener extends DebouncedClickListener {
    final TenKttCommitActivity activity;

    SubmitAnswersClickListener(TenKttCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A null or empty list makes the click do nothing: the layout is not changed and nothing
        // is submitted.
        if (activity.timuList != null && activity.timuList.getTimuList() != null && !activity.timuList.getTimuList().isEmpty()) {
            activity.commitLayout.showSubmitting(activity.imageLoader);
            // "1" marks a selected question, an empty string an unselected one
            String[] answers = new String[activity.timuList.getTimuList().size()];
            for (int index = 0; index < activity.timuList.getTimuList().size(); ++index) {
                // For three questions with only the second one selected, answers becomes {"", "1",
                // ""}.
                answers[index] = activity.timuList.getTimuList().get(index).isSelected() ? "1" : "";
            }
            activity.submitAnswers(answers, activity.commitLayout);
        }
    }
}
