package com.synolor.common.event;

/**
 * RxBus 事件: 错题有更新(答错的题加入错题本). 不带数据, 发出即为全部信息.
 */
public class WrongTitleUpdateEvent {
}
