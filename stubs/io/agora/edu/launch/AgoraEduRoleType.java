/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.edu.launch;

public enum AgoraEduRoleType {
    AgoraEduRoleTypeStudent(2);

    private final int value;

    AgoraEduRoleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
