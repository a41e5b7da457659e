package com.synolor.framework.base.view.fragment;

import com.synolor.framework.contract.ViewContract;
import com.synolor.framework.contract.ViewInitializer;

/**
 * 负责所有Fragment，包含Fragment自身和关系，除Fragment外与其它controller的交互不属于本层
 */
public interface FragmentView extends ViewInitializer,ViewContract {
}
