/*
 * Fills ChoiceVersionChapterActivity's two lists from the book-version reply: all versions go to
 * versionAdapter, and the chapters of one chosen version go to chapterAdapter. A failed call or an
 * empty list shows the error state instead. The chosen id and name are written back to the
 * activity, so later steps see a concrete selection.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.text.TextUtils;

import com.synolor.common.network.bean.response.wrongtitle.BookVersion;
import com.synolor.common.network.ApiSubscriber;

import java.util.ArrayList;

class BookVersionCallback extends ApiSubscriber<ArrayList<BookVersion>> {
    final ChoiceVersionChapterActivity activity;

    BookVersionCallback(ChoiceVersionChapterActivity choiceVersionChapterActivity) {
        activity = choiceVersionChapterActivity;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
        activity.showErrorState();
    }

    @Override
    public void onSuccess(ArrayList<BookVersion> arrayList) {
        if (arrayList.size() < 1) {
            activity.showErrorState();
            return;
        }
        activity.showContent();
        activity.versionAdapter.setVersions(arrayList);
        // Scrolls to the entry matching the saved id; because the loop never breaks, the last
        // match wins if ids repeat.
        for (int i = 0; i < arrayList.size(); i++) {
            BookVersion bookVersion = arrayList.get(i);
            if (!TextUtils.isEmpty(bookVersion.getId()) && bookVersion.getId().equals(activity.selectedBookVersionId)) {
                activity.versionListView.setSelection(i);
            }
        }
        BookVersion selectedVersion = null;
        for (int i = 0; i < arrayList.size(); i++) {
            if (!TextUtils.isEmpty(activity.selectedBookVersionId) && activity.selectedBookVersionId.equals(arrayList.get(i).getId())) {
                selectedVersion = arrayList.get(i);
            }
        }
        // Example: if selectedBookVersionId is null or absent from the reply, entry 0 becomes the
        // selection and its chapters are shown.
        if (selectedVersion == null) {
            selectedVersion = arrayList.get(0);
        }
        activity.selectedBookVersionId = selectedVersion.getId();
        activity.selectedBookVersionName = selectedVersion.getName();
        activity.chapterAdapter.setChapters(selectedVersion.getChapterList());
    }
}
