/*
 * Receives the result of a QQ share started by CourseOrChapterSharePdfDialog; cancel, completion
 * and error are accepted, and nothing is done with any of them.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener implements IUiListener {
    final CourseOrChapterSharePdfDialog dialog;

    ShareListener(CourseOrChapterSharePdfDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError e) {
    }
}
