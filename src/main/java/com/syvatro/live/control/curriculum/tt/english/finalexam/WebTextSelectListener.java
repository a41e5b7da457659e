/*
 * Turns an option chosen in the question web view into a submitted answer for the fragment.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam;

import com.syvatro.live.common.widget.timu.BaseWebView;

import java.util.ArrayList;

class WebTextSelectListener implements BaseWebView.TimuWebListener {
    final FinalExamTimuFragment fragment;

    WebTextSelectListener(FinalExamTimuFragment f) {
        this.fragment = f;
    }

    @Override
    public void onOptionsSelected(ArrayList<String> options) {
        if (!fragment.isActive()) {
            return;
        }
        // Only the first selected option is submitted; a null or empty list and an inactive
        // fragment are ignored, and image clicks do nothing.
        if (options != null && !options.isEmpty()) {
            fragment.submitAnswer(options.get(0));
        }
    }

    @Override
    public void onAnswerImageClick() {

    }
}
