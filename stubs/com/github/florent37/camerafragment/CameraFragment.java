package com.github.florent37.camerafragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.internal.ui.BaseAnncaFragment;
import com.github.florent37.camerafragment.listeners.CameraFragmentControlsListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultAdapter;
import com.github.florent37.camerafragment.listeners.CameraFragmentStateListener;

/**
 * Stand-in for CameraFragment of the CameraFragment library (a fork, not served by any registry).
 * Camera preview and QR decoding are device work: this fragment shows an empty preview area,
 * keeps what it is given and never reports a decoded code. Once that area is laid out it reports
 * it as the preview's size, as the library does when its preview starts. It takes no photo
 * either: a capture request is answered with an error, and a focus request with nothing.
 */
public class CameraFragment extends BaseAnncaFragment {
    private static final String ARG_CONFIGURATION = "configuration";

    private CameraFragmentResultAdapter resultListener;
    private CameraFragmentControlsListener controlsListener;
    private CameraFragmentStateListener stateListener;
    private boolean landscape;
    private final int[] scanLocation = new int[8];

    public static CameraFragment newInstance(Configuration configuration) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIGURATION, configuration);
        fragment.setArguments(args);
        return fragment;
    }

    public void setResultListener(CameraFragmentResultAdapter resultListener) {
        this.resultListener = resultListener;
    }

    public CameraFragmentResultAdapter getResultListener() {
        return resultListener;
    }

    public void setControlsListener(CameraFragmentControlsListener controlsListener) {
        this.controlsListener = controlsListener;
    }

    public void setStateListener(CameraFragmentStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Keeps the landscape capture mode; pausing says the host is leaving the screen.
     */
    public void switchOrientationMode(boolean landscape, boolean pausing) {
        this.landscape = landscape;
    }

    public boolean isLandscape() {
        return landscape;
    }

    /**
     * Starts the preview again after a taken photo was dropped; there is no preview here.
     */
    public void resumePreview() {
    }

    /**
     * No camera takes the photo, so the listener is told that capturing failed.
     */
    public void takePhotoOrCaptureVideo(CameraFragmentResultAdapter listener, String directoryPath, String fileName) {
        if (listener != null) {
            listener.onPhotoTakeError(new IllegalStateException("no camera"));
        }
    }

    /**
     * Focusing at a touch point needs a camera, so the listener hears nothing.
     */
    public void focusOnTouch(int previewWidth, int previewHeight, int x, int y, int focusSize,
                             BaseAnncaFragment.OnFocusListener listener) {
    }

    /**
     * The scan window in preview coordinates and in rotated (sensor) coordinates.
     */
    public void updateScanLocation(int left, int top, int width, int height,
                                   int rotatedLeft, int rotatedTop, int rotatedWidth, int rotatedHeight) {
        scanLocation[0] = left;
        scanLocation[1] = top;
        scanLocation[2] = width;
        scanLocation[3] = height;
        scanLocation[4] = rotatedLeft;
        scanLocation[5] = rotatedTop;
        scanLocation[6] = rotatedWidth;
        scanLocation[7] = rotatedHeight;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> {
            if (stateListener != null && view.getWidth() > 0) {
                stateListener.onPreviewSizeSelected(view.getWidth(), view.getHeight());
            }
        });
    }
}
