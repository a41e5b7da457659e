package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for the SVGAPlayer library's SVGAParser (SVGAPlayer is not served by a registry).
 * It decodes no animation: an asset that exists completes with an empty entity, a missing one
 * reports an error. Callbacks arrive on the main thread.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromAssets(String name, final ParseCompletion callback) {
        boolean found = false;
        if (context != null && name != null) {
            try (InputStream ignored = context.getAssets().open(name)) {
                found = true;
            } catch (IOException e) {
                found = false;
            }
        }
        final boolean exists = found;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (exists) {
                    callback.onComplete(new SVGAVideoEntity());
                } else {
                    callback.onError();
                }
            }
        });
    }
}
