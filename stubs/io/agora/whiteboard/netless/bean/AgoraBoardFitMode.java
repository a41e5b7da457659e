/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.whiteboard.netless.bean;

public enum AgoraBoardFitMode {
    Auto,
    Retain
}
