/*
 * Callback an activity implements to be told, from BaseFragment.onAttach, which fragment just
 * attached.
 */
package com.synolor.framework.base.view.fragment;

import androidx.fragment.app.Fragment;

/**
 * Fragment绑定接口，由activity实现，在Fragment onAttach时回调
 */
public interface FragmentAttachListener {
    void onFragmentAttach(Fragment fragment);
}
