/*
 * Source for the font observable: loads two bundled font resources through the application
 * context, emits them as one two-element array, then completes. The activity subscribes to it on
 * an io thread, so reading the fonts stays off the main thread.
 */
package com.syvatro.live.common.activity;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.syvatro.live.R;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class TypefaceLoader implements ObservableOnSubscribe<Typeface[]> {
    final XPetWebActivity activity;

    TypefaceLoader(XPetWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Typeface[]> emitter) throws Exception {
        Typeface[] result = new Typeface[2];
        // Index 0 becomes the title typeface and index 1 the content typeface in the callback, so
        // this order must match it.
        result[0] = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.hongleiluoleishenti);
        result[1] = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.bold_shi_shang_qi_ti_gb18030_2_large);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
