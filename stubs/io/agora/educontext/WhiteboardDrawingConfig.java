/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.educontext;

public class WhiteboardDrawingConfig {
    public int activeAppliance;
    public int color;
    public int fontSize;
    public int thick;
}
