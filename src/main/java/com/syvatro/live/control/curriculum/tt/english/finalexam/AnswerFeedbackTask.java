/*
 * Plays the answer feedback on the fragment after a delay, and does nothing if the fragment is no
 * longer active by the time it runs.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam;

class AnswerFeedbackTask implements Runnable {
    final FinalExamTimuFragment fragment;
    final boolean correct;

    AnswerFeedbackTask(FinalExamTimuFragment f, boolean r) {
        this.fragment = f;
        this.correct = r;
    }

    @Override
    public void run() {
        if (!fragment.isActive()) {
            return;
        }
        fragment.playFeedback(correct);
    }
}
