package com.syvatro.live.common.activity;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.syvatro.live.R;

import d.a.j;
import d.a.k;

class TypefaceLoader implements k<Typeface[]> {
    final XPetWebActivity activity;

    TypefaceLoader(XPetWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j<Typeface[]> emitter) throws Exception {
        Typeface[] result = new Typeface[2];
        result[0] = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.hongleiluoleishenti);
        result[1] = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.bold_shi_shang_qi_ti_gb18030_2_large);
        emitter.a(result);
        emitter.onComplete();
    }
}
