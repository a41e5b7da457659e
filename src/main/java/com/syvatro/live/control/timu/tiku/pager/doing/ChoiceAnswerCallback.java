/*
 * Records the options picked in a question's web view into the sub-question fragment's answer
 * entity, then asks the pager activity to save that choice answer under the fragment's big and
 * small positions.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

import java.util.ArrayList;

class ChoiceAnswerCallback implements BaseWebView.TimuWebListener {

    final TimuTikuDoingSubSubFragment fragment;

    ChoiceAnswerCallback(TimuTikuDoingSubSubFragment timuTikuDoingSubSubFragment) {
        this.fragment = timuTikuDoingSubSubFragment;
    }

    @Override
    public void onOptionsSelected(ArrayList<String> options) {
        // Callbacks that arrive after the fragment stops being active are dropped.
        if (!this.fragment.isActive()) {
            return;
        }
        this.fragment.answerEntity.setAnswers(options);
        ((TimuTikuPagerActivity) this.fragment.getActivity()).updateChoiceAnswerPreferences(this.fragment.bigPosition, this.fragment.smallPosition);
    }

    @Override
    public void onAnswerImageClick() {
    }
}
