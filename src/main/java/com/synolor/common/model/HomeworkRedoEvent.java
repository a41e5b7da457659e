package com.synolor.common.model;

/**
 * RxBus 事件: 作业需要重做. 不带数据, 发出即为全部信息.
 */
public class HomeworkRedoEvent {
}
