/*
 * Click handler for a TimuTikuDoingNoSubFragment's bottom view. It blocks a new photo once the
 * answer already holds nine entries. Otherwise it starts a picture request tagged with the
 * fragment position and sub-index 0, for example "3_0" for position 3.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.util.ToastUtils;

class TakePhotoClickListener implements View.OnClickListener {
    final TimuTikuDoingNoSubFragment fragment;

    TakePhotoClickListener(TimuTikuDoingNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view == fragment.bottomView) {
            // The count includes images that are still uploading or have failed, because all of
            // them sit in the answer list.
            if (fragment.answerEntity != null && fragment.answerEntity.getAnswers().size() >= 9) {
                // 一道题不超过9张图片
                ToastUtils.showToastWithDefaultOffset(fragment.getActivity(), "一道题最多上传9张", null, 0, 1);
                return;
            }
            ((CommonActivity) fragment.getActivity()).takePicture(1, null, null, fragment.position + "_0");
        }
    }
}
