/*
 * Stand-in for the answer-clicker extension app of the Agora Flexible Classroom SDK
 * (io.agora.extension.impl.iclicker), which no registry serves. It shows no questions.
 */
package io.agora.extension.impl.iclicker;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import io.agora.extension.AgoraExtAppBase;
import io.agora.extension.R;

import java.util.Map;

public class IClickerExtApp extends AgoraExtAppBase {
    public static final String appIdentifier = "io.agora.answer";
    public static final int appIconResource = R.drawable.agora_tool_icon_countdown;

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
