/*
 * Adapts a whiteboard SDK Promise to abstract success and failure callbacks, caching the latest
 * result in t.
 */
package io.agora.whiteboard.netless.manager;

import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.SDKError;

public abstract class NetlessManager<T> {
    public T t;
    public Promise<T> promise = new Promise<T>() {
        @Override
        public void catchEx(SDKError t) {
            onFail(t);
        }

        @Override
        public void then(T t) {
            // Stored before onSuccess runs, so the callback can already read t.
            NetlessManager.this.t = t;
            onSuccess(t);
        }
    };

    public abstract void onSuccess(T t);

    public abstract void onFail(SDKError sdkError);
}
