/*
 * Publishes any event object through one process-wide PublishSubject, and lets subscribers receive
 * only events of a chosen class, delivered on the Android main thread.
 */
package com.synolor.framework.bus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Rx事件订阅器
 */
public class RxBus {

    private final Subject<Object> bus = PublishSubject.create();

    private static class SingletonHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getInstance() {
        return RxBus.SingletonHolder.INSTANCE;
    }

    /**
     * 提供了一个新的事件
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType keeps events that are instances of eventType, subclasses included. A
        // PublishSubject replays nothing, so events posted before a subscriber arrives are lost to
        // it.
        return bus.ofType(eventType).observeOn(AndroidSchedulers.mainThread());
    }
}
