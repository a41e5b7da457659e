/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.educontext;

public class UserContext {
    private EduContextUserInfo localUserInfo;

    public EduContextUserInfo localUserInfo() {
        return localUserInfo;
    }

    public void setLocalUserInfo(EduContextUserInfo localUserInfo) {
        this.localUserInfo = localUserInfo;
    }
}
