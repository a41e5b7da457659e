/*
 * Web view listener for a TimuSingleSubSubFragment that copies selected options into the
 * fragment's answerData and has the parent TimuSingleHasSubFragment save the answer for
 * smallPosition.
 */
package com.syvatro.live.control.timu.single.fragment;

import com.syvatro.live.common.widget.timu.BaseWebView;

import java.util.ArrayList;

class SubSubWebViewCallback implements BaseWebView.TimuWebListener {
    final TimuSingleSubSubFragment fragment;

    SubSubWebViewCallback(TimuSingleSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnswerImageClick() {
    }

    @Override
    public void onOptionsSelected(ArrayList<String> options) {
        // Selections that arrive after the fragment becomes inactive are dropped before anything
        // is stored or saved.
        if (!fragment.isActive()) return;
        fragment.answerData.setOptions(options);
        ((TimuSingleHasSubFragment) fragment.getParentFragment()).saveAnswer(fragment.smallPosition);
    }
}
