/*
 * Debounced tap handler that opens a textbook picker for the question, passing the fragment as the
 * starter for the result. Which picker opens depends on whether the question already has a book
 * version.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.control.wrongtitle.upload.ChoiceVersionActivity;
import com.syvatro.live.control.wrongtitle.upload.ChoiceVersionChapterActivity;

class NoSubVersionClickHandler extends DebouncedClickListener {
    final WtTimuReviewNoSubFragment fragment;

    NoSubVersionClickHandler(WtTimuReviewNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Passed as null to both pickers.
        String moduleType = null;
        // With no book version, only the subject is sent and the version picker opens.
        if (!this.fragment.wtTimuInfo.hasBookVersion()) {
            ChoiceVersionActivity.startForResult(this.fragment, this.fragment.subjectId, this.fragment.subjectName, moduleType);
            return;
        }
        String publishVersionID = this.fragment.wtTimuInfo.getPublishVersionID();
        String bookVersionID = this.fragment.wtTimuInfo.getBookVersionID();
        String subjectName = this.fragment.subjectName;
        String publishVersionName = this.fragment.wtTimuInfo.getPublishVersionName();
        String bookVersionName = this.fragment.wtTimuInfo.getBookVersionName();
        // Otherwise the chapter picker opens, seeded with the current publish and book version ids
        // and names, with false as its last argument.
        ChoiceVersionChapterActivity.startForResult(this.fragment, this.fragment.subjectId, publishVersionID, bookVersionID, subjectName, publishVersionName, bookVersionName, moduleType, false);
    }
}
