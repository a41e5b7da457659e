/*
 * Receives the result of the question detail request. It moves the fragment from its loading tips
 * to an error with retry, an unsupported notice, or the rendered question.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam;

import android.text.TextUtils;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.tt.english.common.wordtimu.WordTimuDetailInfo;

import java.util.ArrayList;

class DetailRequestCallback extends ApiSubscriber<ArrayList<WordTimuDetailInfo>> {
    final FinalExamTimuFragment fragment;

    DetailRequestCallback(FinalExamTimuFragment f) {
        this.fragment = f;
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        if (!fragment.isActive()) {
            return;
        }
        fragment.showErrorRetry();
    }

    @Override
    public void onSuccess(ArrayList<WordTimuDetailInfo> details) {
        if (!fragment.isActive()) {
            return;
        }
        // Only the first detail is used, matching the single id that requestDetail sends.
        fragment.detailInfo = details.get(0);
        if (fragment.isTypeUnsupported()) {
            fragment.showUnsupportedState();
            fragment.updateNextButton();
        } else {
            // A question already answered starts at two wrong attempts, so a stored wrong answer
            // shows the right answer at once.
            if (TextUtils.isEmpty(fragment.relativeQuestion.getStudentAnswer())) {
                fragment.wrongCount = 0;
            } else {
                fragment.wrongCount = 2;
            }
            fragment.showContent();
            fragment.renderTimu();
        }
    }
}
