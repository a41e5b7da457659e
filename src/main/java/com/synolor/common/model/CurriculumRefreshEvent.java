package com.synolor.common.model;

/**
 * RxBus 事件: 课程详情需要刷新. 不带数据, 发出即为全部信息.
 */
public class CurriculumRefreshEvent {
}
