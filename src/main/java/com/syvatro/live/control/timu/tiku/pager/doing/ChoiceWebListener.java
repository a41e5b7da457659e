/*
 * Receives option selections from the question web view of a TimuTikuDoingNoSubFragment. While the
 * fragment is inactive, selections are ignored. Otherwise the selected options replace the answer
 * list, and the pager activity saves the choice answer for this position with sub-index 0.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

import java.util.ArrayList;

class ChoiceWebListener implements BaseWebView.TimuWebListener {
    final TimuTikuDoingNoSubFragment fragment;

    ChoiceWebListener(TimuTikuDoingNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelected(ArrayList<String> options) {
        if (!fragment.isActive()) {
            return;
        }
        // setAnswers stores the given list object itself as the entity's answer list.
        fragment.answerEntity.setAnswers(options);
        // 保存选择题答案
        ((TimuTikuPagerActivity) fragment.getActivity()).updateChoiceAnswerPreferences(fragment.position, 0);
    }

    @Override
    public void onAnswerImageClick() {

    }
}
