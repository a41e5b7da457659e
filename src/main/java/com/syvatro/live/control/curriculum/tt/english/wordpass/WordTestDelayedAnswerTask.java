/*
 * Posted by WordTestFragment.submitAnswer with a 600 ms delay after a correct answer. When it runs
 * on a still-active fragment, it starts the result animation for the stored outcome.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass;

/**
 * 延迟显示答案任务
 */
class WordTestDelayedAnswerTask implements Runnable{

    final WordTestFragment fragment;
    final boolean correct;

    WordTestDelayedAnswerTask(WordTestFragment fragment, boolean correct) {
        this.fragment = fragment;
        this.correct = correct;
    }


    @Override
    public void run() {
        if (!fragment.isActive()) {
            return;
        }
        fragment.playResultAnimation(correct);
    }
}
