package com.synolor.common.model;

/**
 * RxBus 事件: 页面回到前台时重新加载. 不带数据, 发出即为全部信息.
 */
public class ReloadOnResumeEvent {
}
