/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.extension;

public class AgoraExtAppLayoutParam {
    public int width;
    public int height;

    public AgoraExtAppLayoutParam(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
