package com.github.florent37.camerafragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultAdapter;

/**
 * Stand-in for CameraFragment of the CameraFragment library (a fork, not served by any registry).
 * Camera preview and QR decoding are device work: this fragment shows an empty preview area,
 * keeps what it is given and never reports a decoded code.
 */
public class CameraFragment extends Fragment {
    private static final String ARG_CONFIGURATION = "configuration";

    private CameraFragmentResultAdapter resultListener;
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
}
