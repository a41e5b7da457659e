package com.synolor.common.event;

/**
 * RxBus 事件: 录音上传完成. 不带数据, 发出即为全部信息.
 */
public class RecordUploadedEvent {
}
