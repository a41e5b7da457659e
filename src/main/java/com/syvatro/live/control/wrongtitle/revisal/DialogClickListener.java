/*
 * Routes debounced taps on the share dialog by comparing the clicked view with the dialog's close,
 * QQ and WeChat buttons; a view that is none of them is ignored.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * 按钮点击监听
 */
class DialogClickListener extends DebouncedClickListener {
    final CourseOrChapterSharePdfDialog dialog;

    DialogClickListener(CourseOrChapterSharePdfDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == dialog.closeButton) {
            dialog.dismiss();
        } else if (v == dialog.qqShareButton) {
            dialog.shareToQq();
        } else if (v == dialog.wxShareButton) {
            dialog.shareToWx();
        }
    }
}
