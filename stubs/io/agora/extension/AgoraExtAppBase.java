/*
 * Stand-in for the extension-app base of the Agora Flexible Classroom SDK (io.agora.extension),
 * which no registry serves. There is no room to sync with: properties handed to updateProperties
 * are applied locally and passed back through onPropertyUpdated.
 */
package io.agora.extension;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import io.agora.educontext.EduContextPool;

import java.util.HashMap;
import java.util.Map;

public abstract class AgoraExtAppBase {
    protected String identifier = "";
    private boolean draggable = true;
    private final Map<String, Object> properties = new HashMap<>();

    public String getIdentifier() {
        return identifier;
    }

    public abstract View onCreateView(Context content);

    /** Whether the classroom lets the user drag this app's window. */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void onExtAppLoaded(Context context, RelativeLayout parent, View view, EduContextPool eduContextPool) {
    }

    public abstract void onPropertyUpdated(Map<String, Object> properties, Map<String, Object> cause);

    public abstract void onExtAppUnloaded();

    public void updateProperties(Map<String, Object> properties, Map<String, Object> cause,
                                 Map<String, Object> common, AgoraExtAppCallback<String> callback) {
        if (properties != null) {
            this.properties.putAll(properties);
        }
        onPropertyUpdated(new HashMap<>(this.properties), cause);
        if (callback != null) {
            callback.onSuccess(identifier);
        }
    }
}
