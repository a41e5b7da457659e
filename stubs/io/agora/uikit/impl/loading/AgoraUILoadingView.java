/*
 * Stand-in for AgoraUILoadingView of the Agora Flexible Classroom SDK (io.agora.uikit.impl.loading),
 * which no registry serves: a spinner shown while loading.
 */
package io.agora.uikit.impl.loading;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgoraUILoadingView extends FrameLayout {
    private final ProgressBar progressBar;

    public AgoraUILoadingView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setContent(boolean isLoading) {
        progressBar.setVisibility(isLoading ? VISIBLE : GONE);
    }
}
