/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.agoraactionprocess;

public enum AgoraActionType {
    AgoraActionTypeApply(1),
    AgoraActionTypeInvitation(2),
    AgoraActionTypeAccept(3),
    AgoraActionTypeReject(4),
    AgoraActionTypeCancel(5);

    private final int value;

    AgoraActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
