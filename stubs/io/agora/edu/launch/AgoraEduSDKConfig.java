/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.edu.launch;

public class AgoraEduSDKConfig {
    public String appId;
    public int eyeCare;

    public AgoraEduSDKConfig(String appId, int eyeCare) {
        this.appId = appId;
        this.eyeCare = eyeCare;
    }
}
