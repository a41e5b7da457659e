package com.synolor.framework.bus;

import d.a.i.b_2;
import d.a.i_2;

/**
 * Rx事件订阅器
 */
public class RxBus {

    private final b_2<Object> bus = d.a.i.a_2.g();

    private static class SingletonHolder {
        /**
         * The holder class is initialised only on the first getInstance call, so INSTANCE is
         * created lazily and exactly once without explicit locking.
         */
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getInstance() {
        return RxBus.SingletonHolder.INSTANCE;
    }

    /**
     * 提供了一个新的事件
     */
    public void post(Object event) {
        bus.a(event);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
     */
    public <T> i_2<T> toObservable(Class<T> eventType) {
        return bus.b(eventType).a(d.a.a.b.b_2.a());
    }
}
