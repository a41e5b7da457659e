/*
 * Starts taking an answer photo when the upload area is tapped, unless the answer already has nine
 * images, in which case a toast shows the limit.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;

class PictureClickListener extends DebouncedClickListener {
    final WQRNoSubFragment fragment;

    PictureClickListener(WQRNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == fragment.uploadLayout) {
            if (fragment.answerEntity != null && fragment.answerEntity.getImagePaths().size() >= 9) {
                ToastUtils.showToastWithDefaultOffset(fragment.getActivity(), "一道题最多上传9张", null, 0, 1);
            } else {
                ((CommonActivity) fragment.getActivity()).takePicture(1, null, null, fragment.position + "_" + 0);
            }
        }
    }
}
