/*
 * Receives the two loaded fonts on the main thread. It stores the first as the activity's title
 * typeface and the second as its content typeface, unless the activity is finishing or destroyed.
 */
package com.syvatro.live.common.activity;

import android.graphics.Typeface;

class TypefaceLoadCallback extends io.reactivex.observers.DisposableObserver<Typeface[]> {
    final XPetWebActivity activity;

    TypefaceLoadCallback(XPetWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Typeface[] typefaces) {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            if (typefaces != null) {
                activity.titleTypeface = typefaces[0];
                activity.contentTypeface = typefaces[1];
            }
        }
    }

    /**
     * Completion and errors are both ignored, so a failed load leaves both typefaces null.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
