/*
 * Connects a sub-question page's web view to its fragment. Selected image paths go into the
 * fragment's answer entity and are copied onto the question detail as the student answer, with the
 * big and small positions reported to WQRActivity. Tapping the answer image opens a preview of
 * those paths.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.syvatro.live.common.widget.timu.BaseWebView;

import java.util.ArrayList;

class AnswerImageCallback implements BaseWebView.TimuWebListener {
    final WQRSubSubFragment fragment;

    AnswerImageCallback(WQRSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelected(ArrayList<String> paths) {
        // Events that arrive while isActive() reports false are dropped, so nothing is written.
        if (!fragment.isActive()) {
            return;
        }
        fragment.answerEntity.setImagePaths(paths);
        fragment.timuDetail.setStudentAnswer(fragment.answerEntity.joinImagePaths());
        ((WQRActivity)fragment.getActivity()).updateChoiceAnswerPreferences(
                fragment.bigPosition, fragment.smallPosition);
    }

    @Override
    public void onAnswerImageClick() {
        ImagesPreviewActivity.start(fragment.answerContainer.getContext(),
                fragment.answerEntity.getImagePaths(),
                0, false,
                true, false);
    }
}
