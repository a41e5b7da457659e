/*
 * Restores the answer button's selectable background; AnswerCheckCallback posts it to the UI
 * thread after a successful upload.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import com.syvatro.live.R;

class ResetSubmitBackgroundRunnable implements Runnable {
    final AnswerCheckCallback owner;

    ResetSubmitBackgroundRunnable(AnswerCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.answerButton.setBackgroundResource(R.drawable.common_sel_btn);
    }
}
