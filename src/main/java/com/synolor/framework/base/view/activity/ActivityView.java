package com.synolor.framework.base.view.activity;

import com.synolor.framework.contract.ViewContract;
import com.synolor.framework.contract.ViewInitializer;

/**
 * 负责所有activity，包含activity之间的关系或activity内的控制，除activity外例如其它view控件或view控件集合或worker等不属于本层
 */
public interface ActivityView extends ViewInitializer, ViewContract {
}
