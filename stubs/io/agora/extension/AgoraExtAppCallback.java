/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.extension;

public interface AgoraExtAppCallback<T> {
    void onSuccess(T result);

    void onFail(Throwable throwable);
}
