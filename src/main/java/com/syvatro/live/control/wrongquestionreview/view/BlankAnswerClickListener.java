/*
 * Handles a tap on a fill-in-blank answer item. It marks the item as being edited, then asks the
 * host activity to open its input panel with three callbacks. All three callbacks reach the
 * fragment through this listener. The submit callback later reverses the editing marks set here.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.InputLayoutHost;

/**
 * 填空题答案选择点击监听器
 * <p>
 * 功能：
 * 1. 处理选项点击事件，更新选项的选中状态
 * 2. 打开输入面板供用户输入答案
 * 3. 设置输入面板的回调（Cancel/Confirm）
 * 4. 键盘显示时自动滚动到底部
 * </p>
 */
class BlankAnswerClickListener extends DebouncedClickListener {

    /**
     * Shared with the callbacks created on each click, which read the answer entity, scroll view
     * and positions through it.
     */
    final WQRSubSubFragment fragment;

    BlankAnswerClickListener(WQRSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The cast happens before the null check, so a fragment with no activity makes the click
        // do nothing.
        InputLayoutHost activity = (InputLayoutHost) fragment.getActivity();
        if (activity == null) {
            return;
        }
        ImageView imageView = view.findViewById(R.id.item_empty_image);
        TextView textView = view.findViewById(R.id.item_content);
        view.setBackgroundResource(R.drawable.cornerrect_1aad90_alpha40);
        ViewAnimUtils.fadeOut(fragment.getContext(), imageView);
        textView.setSelected(true);
        // Disabling the item stops further taps from opening a second panel;
        // BlankAnswerSubmitListener enables it again on confirm.
        view.setEnabled(false);
        // The panel is seeded with slot 0 of imagePaths, which is where BlankAnswerSubmitListener
        // stores the typed text, or with an empty string when the entity reports no answer.
        activity.showInputLayout(fragment.answerEntity.isEmptyAnswer() ? "" : fragment.answerEntity.getImagePaths().get(0), new InputCancelCallback(this, textView), new BlankAnswerSubmitListener(this, view, imageView, textView), new SubSubKeyboardVisibilityListener(this));
    }
}
