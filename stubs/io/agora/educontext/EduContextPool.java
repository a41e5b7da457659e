/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.educontext;

public class EduContextPool {
    private final UserContext userContext = new UserContext();
    private final WhiteboardContext whiteboardContext = new WhiteboardContext();

    public UserContext userContext() {
        return userContext;
    }

    public WhiteboardContext whiteboardContext() {
        return whiteboardContext;
    }
}
