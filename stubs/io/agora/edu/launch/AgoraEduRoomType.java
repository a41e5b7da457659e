/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.edu.launch;

public enum AgoraEduRoomType {
    AgoraEduRoomType1V1(0),
    AgoraEduRoomTypeSmall(4),
    AgoraEduRoomTypeBig(2);

    private final int value;

    AgoraEduRoomType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
