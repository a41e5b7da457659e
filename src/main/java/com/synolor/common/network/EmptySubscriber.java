/*
 * No-op ApiSubscriber that ApiClient.subscribe uses when the caller passes no observer.
 */
package com.synolor.common.network;

final class EmptySubscriber extends ApiSubscriber {

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
    }

    @Override
    public void onSuccess(Object data) {
    }


}
