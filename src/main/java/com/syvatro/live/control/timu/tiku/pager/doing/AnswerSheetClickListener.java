/*
 * Handles debounced clicks for the answer sheet by comparing the clicked view with the sheet's
 * closeButton, submitContainer and submitButton. The close button notifies onReUploadClick. The
 * submit button calls onSubmitClick only when the adapter reports every question answered;
 * otherwise it fades in submitContainer, and a click on that container fades it out again.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ViewAnimUtils;

class AnswerSheetClickListener extends DebouncedClickListener {
    final TimuTikuAnswerSheetView sheet;

    AnswerSheetClickListener(TimuTikuAnswerSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == sheet.closeButton) {
            // 关闭按钮
            if (sheet.answerSheetListener != null) {
                sheet.answerSheetListener.onReUploadClick();
            }
        } else if (v == sheet.submitContainer) {
            // 点击后隐藏submitContainer
            ViewAnimUtils.fadeOut(v.getContext(), sheet.submitContainer);
        } else if (v == sheet.submitButton) {
            // isAllAnswered returns false before any groups are set, so in that case the prompt
            // container is shown instead of submitting.
            if(sheet.answerSheetAdapter.isAllAnswered()){
                // 全部完成
                if (sheet.answerSheetListener != null) {
                    sheet.answerSheetListener.onSubmitClick();
                }
            }else{
                // 未全部完成，显示submitContainer
                ViewAnimUtils.fadeIn(v.getContext(), sheet.submitContainer);
            }
        }
    }
}
