package com.github.florent37.camerafragment.internal.ui;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for BaseAnncaFragment of the CameraFragment library (a fork, not served by any
 * registry): the base of CameraFragment, with the callback a touch-to-focus request reports to.
 */
public abstract class BaseAnncaFragment extends Fragment {

    /**
     * Told when focusing at a touch point starts and whether it succeeded.
     */
    public interface OnFocusListener {
        void onStart();

        void onFocusFinished(boolean success);
    }
}
