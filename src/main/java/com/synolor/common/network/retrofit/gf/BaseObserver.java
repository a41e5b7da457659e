package com.synolor.common.network.retrofit.gf;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer base for the gf requests: subclasses handle onNext, onError and onComplete.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * The subscription is not kept: callers subscribe these observers directly and let each
     * request run to its end.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }
}
