/*
 * Passes web-view option selections to WordTestFragment.submitAnswer, using only the first
 * selected key. Null or empty selections are ignored, as are selections made while the fragment is
 * inactive, and answer-image clicks do nothing.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass;

import com.syvatro.live.common.widget.timu.BaseWebView;

import java.util.ArrayList;

/**
 * WebView点击监听器
 */
class WordTestWebListener implements BaseWebView.TimuWebListener {

    final WordTestFragment fragment;

    WordTestWebListener(WordTestFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAnswerImageClick() {

    }

    @Override
    public void onOptionsSelected(ArrayList<String> optionsKeys) {
        if (!fragment.isActive()) {
            return;
        }
        if (optionsKeys != null && !optionsKeys.isEmpty()) {
            fragment.submitAnswer(optionsKeys.get(0));
        }
    }
}
