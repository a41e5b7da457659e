/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.educontext;

public class EduContextUserInfo {
    private final String userUuid;
    private final String userName;

    public EduContextUserInfo(String userUuid, String userName) {
        this.userUuid = userUuid;
        this.userName = userName;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getUserName() {
        return userName;
    }
}
