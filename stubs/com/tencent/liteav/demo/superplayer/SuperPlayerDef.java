/*
 * Stand-in for the Tencent SuperPlayer module (com.tencent.liteav.demo.superplayer), which is
 * sample source and no registry serves: only the members the app uses.
 */
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {
    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT
    }
}
