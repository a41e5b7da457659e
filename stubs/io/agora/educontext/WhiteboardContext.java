/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.educontext;

import io.agora.educontext.eventHandler.IWhiteboardHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhiteboardContext {
    private final List<IWhiteboardHandler> handlers = new ArrayList<>();
    private final Map<String, Object> globalState = new HashMap<>();

    public void addHandler(IWhiteboardHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(IWhiteboardHandler handler) {
        handlers.remove(handler);
    }

    public Map<String, Object> getWhiteboardGlobalState() {
        return globalState;
    }
}
