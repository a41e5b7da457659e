package com.syvatro.live.common.activity;

import android.graphics.Typeface;

class TypefaceLoadCallback extends d.a.f.a_2<Typeface[]> {
    final XPetWebActivity activity;

    TypefaceLoadCallback(XPetWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Typeface[] typefaces) {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            if (typefaces != null) {
                activity.titleTypeface = typefaces[0];
                activity.contentTypeface = typefaces[1];
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void a(Throwable throwable) {
    }
}
