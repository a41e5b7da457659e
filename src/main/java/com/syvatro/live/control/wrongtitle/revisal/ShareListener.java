package com.syvatro.live.control.wrongtitle.revisal;

import com.tencent.tauth.b_2;
import com.tencent.tauth.d_2;

/**
 * Every callback is empty, so the share result changes nothing. The dialog has already dismissed
 * itself.
 */
class ShareListener implements b_2 {
    final CourseOrChapterSharePdfDialog dialog;

    ShareListener(CourseOrChapterSharePdfDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void a(Object response) {
    }

    @Override
    public void a(d_2 e) {
    }
}
