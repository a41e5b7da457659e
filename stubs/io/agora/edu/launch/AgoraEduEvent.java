/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.edu.launch;

public enum AgoraEduEvent {
    AgoraEduEventFailed(0),
    AgoraEduEventReady(1),
    AgoraEduEventDestroyed(2);

    private final int value;

    AgoraEduEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
