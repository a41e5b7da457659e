package com.synolor.framework.base.view.fragment;

/**
 * Fragment 的基本能力
 */
public interface IBaseFragment {

    /**
     * Fragment 仍依附于存活的 Activity
     */
    boolean isAlive();
}
