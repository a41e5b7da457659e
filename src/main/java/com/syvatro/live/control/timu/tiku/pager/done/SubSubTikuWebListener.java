/*
 * Opens the student's answer pictures in a full-screen preview, starting at the first picture,
 * when the sub-question's web view reports a tap on an answer image. Option selection does
 * nothing.
 */
package com.syvatro.live.control.timu.tiku.pager.done;

import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.syvatro.live.common.widget.timu.BaseWebView;

import java.util.ArrayList;

class SubSubTikuWebListener implements BaseWebView.TimuWebListener {
    final TimuTikuDoneSubSubFragment fragment;

    SubSubTikuWebListener(TimuTikuDoneSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnswerImageClick() {
        if (!fragment.isActive()) {
            return;
        }
        ArrayList<String> urls = fragment.timuStatus.getStuAnswerPicList();
        // With no pictures there is nothing to preview, so the tap does nothing.
        if (urls.isEmpty()) {
            return;
        }
        ImagesPreviewActivity.start(fragment.contentLayout.getContext(), urls, 0, false, true, false);
    }

    @Override
    public void onOptionsSelected(ArrayList<String> options) {

    }
}
