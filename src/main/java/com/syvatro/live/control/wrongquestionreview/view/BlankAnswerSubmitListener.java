/*
 * Receives the text confirmed in the input panel for one blank. It writes the text into the
 * fragment's answer entity and question detail, then restores the item that
 * BlankAnswerClickListener put into its editing state. Last, it tells WQRActivity to save the
 * blank answer for the fragment's big and small positions.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.InputConfirmCallback;

/**
 * 输入确认回调（提交填空答案）
 * <p>
 * 功能：
 * 1. 将用户输入的答案保存到答案实体和题目详情
 * 2. 恢复选项的背景、图标和选中状态
 * 3. 滚动到底部
 * 4. 通知 Activity 更新填空答案
 * </p>
 */
class BlankAnswerSubmitListener implements InputConfirmCallback {

    /**
     * The click listener that opened the panel; its fragment field is the only route to the answer
     * data and the scroll view.
     */
    final BlankAnswerClickListener owner;
    final View itemView;
    final ImageView imageView;
    final TextView textView;

    BlankAnswerSubmitListener(BlankAnswerClickListener owner, View view, ImageView imageView, TextView textView) {
        this.owner = owner;
        this.itemView = view;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public void onInputConfirm(String answer, boolean fromHideInputCall) {
        // Slot 0 of imagePaths holds the blank's text: the first confirm appends it and later
        // confirms overwrite it in place.
        if (owner.fragment.answerEntity.getImagePaths().isEmpty()) {
            owner.fragment.answerEntity.getImagePaths().add(answer);
        } else {
            owner.fragment.answerEntity.getImagePaths().set(0, answer);
        }
        // The detail's student answer is taken back from the entity, so both hold the same text
        // after this line.
        owner.fragment.timuDetail.setStudentAnswer(owner.fragment.answerEntity.firstImagePath());

        itemView.setBackgroundResource(R.drawable.cornerrect_1aad90);
        // An empty answer fades the empty-state icon back in; a non-empty one keeps it faded out.
        if (TextUtils.isEmpty(answer)) {
            ViewAnimUtils.fadeIn(owner.fragment.getContext(), imageView);
        } else {
            ViewAnimUtils.fadeOut(owner.fragment.getContext(), imageView);
        }
        textView.setSelected(false);
        itemView.setEnabled(true);

        // The view scrolls to the bottom before the activity is notified of the change for these
        // positions.
        owner.fragment.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        ((WQRActivity) owner.fragment.getActivity()).updateBlankAnswerPreferences(owner.fragment.bigPosition, owner.fragment.smallPosition);
    }
}
