package com.syvatro.live.control.wrongtitle.timu;

import android.text.TextUtils;

import com.synolor.common.network.ApiClient;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;

import java.util.ArrayList;

/**
 * Keeps the similar-question dialog's answer state in step with the option picker. Each selection
 * replaces the stored student answer and restyles the submit button. Any submission still in
 * flight is dropped so a new one can start.
 */
class AnswerChangeListener implements BaseWebView.TimuWebListener {

    final WtTimuSimilarDialog dialog;

    AnswerChangeListener(WtTimuSimilarDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Runs before any submit on a fresh choice. Disposing the pending request and clearing
     * submitting lets submitAnswer send the new answer. Without it the guard would block until the
     * old reply came back.
     */
    @Override
    public void onOptionsSelected(ArrayList<String> answers) {
        ApiClient.dispose(dialog.submitCallback);
        dialog.submitting = false;

        // Selections are stored comma-joined, for example ["A","C"] becomes "A,C"; an empty list
        // stores "".
        dialog.detailInfo.setStudentAnswer(dialog.joinAnswers(answers));
        if (TextUtils.isEmpty(dialog.detailInfo.getStudentAnswer())) {
            dialog.submitButton.setBackgroundResource(R.drawable.label_bg_submit_disabled);
        } else {
            dialog.submitButton.setBackgroundResource(R.drawable.label_bg_submit_enabled);
        }
    }

    /**
     * Clicks on answer images are deliberately ignored in this dialog.
     */
    @Override
    public void onAnswerImageClick() {
    }
}
