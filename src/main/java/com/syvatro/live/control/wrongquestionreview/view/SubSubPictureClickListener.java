/*
 * Limits how many photos an answer can hold: a tap on the fragment's upload layout starts the
 * activity's picture flow unless the answer already holds nine images.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.Gravity;
import android.view.View;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;

/**
 * 上传图片点击监听器
 * <p>
 * 作为 WQRSubSubFragment 的 uploadLayout 点击监听器
 * </p>
 * <p>
 * 功能：
 * 1. 处理上传图片按钮的点击事件
 * 2. 最多可上传9张图片，超过限制显示提示"一道题最多上传9张"
 * 3. 未达上限时调用 CommonActivity 的拍照功能
 * </p>
 */
class SubSubPictureClickListener extends DebouncedClickListener {

    final WQRSubSubFragment fragment;

    SubSubPictureClickListener(WQRSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == fragment.uploadLayout) {
            // A null entity counts as no images. The test is strictly below 9, so eight images
            // still allow one more and nine show the toast instead. The request tag joins the
            // positions: big 2 and small 0 give 2_0.
            if (fragment.answerEntity == null || fragment.answerEntity.getImagePaths().size() < 9) {
                ((CommonActivity) fragment.getActivity()).takePicture(1, null, null, fragment.bigPosition + "_" + fragment.smallPosition);
                return;
            }
            ToastUtils.showToastWithDefaultOffset(fragment.getActivity(), "一道题最多上传9张", null, Gravity.NO_GRAVITY, 1);
        }
    }
}
