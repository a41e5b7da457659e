/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.edu.launch;

public interface AgoraEduLaunchCallback {
    void onCallback(AgoraEduEvent state);
}
