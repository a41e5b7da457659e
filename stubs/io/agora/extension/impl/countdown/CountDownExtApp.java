/*
 * Stand-in for the count-down extension app of the Agora Flexible Classroom SDK
 * (io.agora.extension.impl.countdown), which no registry serves. It shows no timer.
 */
package io.agora.extension.impl.countdown;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import io.agora.extension.AgoraExtAppBase;
import io.agora.extension.R;

import java.util.Map;

public class CountDownExtApp extends AgoraExtAppBase {

    public static String getAppIdentifier() {
        return "io.agora.countdown";
    }

    public static int getAppIconResource() {
        return R.drawable.agora_tool_icon_countdown;
    }

    @Override
    public View onCreateView(Context content) {
        return new FrameLayout(content);
    }

    @Override
    public void onPropertyUpdated(Map<String, Object> properties, Map<String, Object> cause) {
    }

    @Override
    public void onExtAppUnloaded() {
    }
}
