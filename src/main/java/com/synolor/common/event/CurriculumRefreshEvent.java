package com.synolor.common.event;

/**
 * RxBus 事件: 我的课程需要刷新. 不带数据, 发出即为全部信息.
 */
public class CurriculumRefreshEvent {
}
