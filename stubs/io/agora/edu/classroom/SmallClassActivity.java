/*
 * Stand-in for the small-class classroom screen of the Agora Flexible Classroom SDK
 * (io.agora.edu.classroom), which no registry serves. There is no classroom engine: the screen is
 * empty, and AgoraEduSDK reports the classroom destroyed when it closes.
 */
package io.agora.edu.classroom;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.agora.edu.launch.AgoraEduSDK;

public class SmallClassActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            AgoraEduSDK.onClassroomDestroyed();
        }
    }
}
