/*
 * Tracks a stream of uploaded items and then reports what is left in the list to the activity.
 * Each emitted string is removed from the caller's list in place. On completion or error,
 * onImagesSelected gets the remaining list and the activity's extraInfo.
 */
package com.synolor.common.base.view.activity;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

class UploadResultObserver extends DisposableObserver<String> {

    final CommonActivity activity;
    final ArrayList pendingList;
    final boolean forceComplete;

    UploadResultObserver(CommonActivity activity, ArrayList pendingList, boolean forceComplete) {
        this.activity = activity;
        this.pendingList = pendingList;
        this.forceComplete = forceComplete;
    }

    @Override
    public void onComplete() {
        // An empty list is reported only when forceComplete is set. For example, three pending
        // items that all arrive leave size 0, and nothing is reported unless the flag is true.
        if (pendingList.size() <= 0 && !forceComplete) {
            return;
        }
        activity.onImagesSelected(pendingList, activity.extraInfo);
    }

    @Override
    public void onError(Throwable t) {
        // Errors end the stream the same way as completion, so items that never arrived stay in
        // the list that is reported.
        onComplete();
    }

    @Override
    public void onNext(String s) {
        // Removes by equality from the shared list, so the caller sees the list shrink as each
        // item arrives.
        pendingList.remove(s);
    }
}
