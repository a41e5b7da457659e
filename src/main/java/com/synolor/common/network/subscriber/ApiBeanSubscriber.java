/*
 * Unwraps an ApiGsonBean response and routes it: failures go to onFailed, and usable data goes to
 * the subclass's handleData.
 */
package com.synolor.common.network.subscriber;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.ResultCheckable;
import com.synolor.common.network.bean.reponse.ApiGsonBean;

public abstract class ApiBeanSubscriber<T> extends ApiSubscriber<ApiGsonBean<T>> {

    @Override
    public void onSuccess(ApiGsonBean<T> tApiGsonBean) {
        // do nothing
    }

    /**
     * The checks run in a fixed order: a null bean, then the bean's own isWrong flag with its
     * errorCode and msg, then data that is a ResultCheckable reporting isWrong. handleData runs
     * only when all three pass, and it may then receive null data. The null-bean case and the data
     * case both use -999998, so only the message tells them apart.
     */
    @Override
    public void onNext(ApiGsonBean<T> tApiGsonBean) {
        ApiGsonBean<T> bean = tApiGsonBean;
        if (bean == null) {
            onFailed(-999998, "bean null", false);
            return;
        }

        if (bean.isWrong()) {
            onFailed(bean.errorCode, bean.msg, false);
            return;
        }

        T data = bean.data;
        if (data != null &&
                data instanceof ResultCheckable &&
                ((ResultCheckable) data).isWrong()
        ) {
            onFailed(-999998, bean.data.toString(), false);
            return;
        }

        handleData(bean.data);
    }

    @Override
    protected String getTag() {
        return "BaseNewSubscriber";
    }

    public abstract void handleData(T data);
}
