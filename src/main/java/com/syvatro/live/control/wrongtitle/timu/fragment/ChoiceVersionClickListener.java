/*
 * Opens the textbook-version picker for the question shown by the owning sub-question fragment,
 * debounced against repeated taps.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.control.wrongtitle.upload.ChoiceVersionActivity;
import com.syvatro.live.control.wrongtitle.upload.ChoiceVersionChapterActivity;

class ChoiceVersionClickListener extends DebouncedClickListener {
    final WtTimuReviewSubSubFragment fragment;

    ChoiceVersionClickListener(WtTimuReviewSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // With no book version yet, only the publisher/version screen opens. Otherwise the chapter
        // screen opens directly, pre-filled with the question's stored publisher and book version
        // IDs and names.
        if (!fragment.timuInfo.hasBookVersion()) {
            ChoiceVersionActivity.startForResult(this.fragment, fragment.subjectId, fragment.subjectName,
                    null);
        } else {
            ChoiceVersionChapterActivity.startForResult(this.fragment, this.fragment.subjectId,
                    fragment.timuInfo.getPublishVersionID(), fragment.timuInfo.getBookVersionID(),
                    this.fragment.subjectName, fragment.timuInfo.getPublishVersionName(),
                    fragment.timuInfo.getBookVersionName(), null, false);
        }
    }
}
