/*
 * Bridges the question web view to the fragment: option selections become the stored answer, and a
 * tap on the answer image opens the preview at the first image.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.syvatro.live.common.widget.timu.BaseWebView;

import java.util.ArrayList;

class ImagePreviewListener implements BaseWebView.TimuWebListener {
    final WQRNoSubFragment fragment;

    ImagePreviewListener(WQRNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelected(ArrayList<String> selectedOptionList) {
        if (!fragment.isActive()) {
            return;
        }
        // Selected options replace the answer list and are mirrored to the detail as comma-joined
        // text, such as "A,C", then saved for small index 0.
        fragment.answerEntity.setImagePaths(selectedOptionList);
        fragment.timuDetail.setStudentAnswer(fragment.answerEntity.joinImagePaths());
        ((WQRActivity) fragment.getActivity()).updateChoiceAnswerPreferences(fragment.position, 0);
    }

    @Override
    public void onAnswerImageClick() {
        ImagesPreviewActivity.start(fragment.answerContainer.getContext(), fragment.answerEntity.getImagePaths(), 0, false, true, false);
    }
}
