/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.edu.classroom;

import java.util.List;

public class BoardStyleParams {
    public int titleBarHeight;
    public int titleFontSize;
    public List<String> cssRules;

    public BoardStyleParams(int titleBarHeight, int titleFontSize, List<String> cssRules) {
        this.titleBarHeight = titleBarHeight;
        this.titleFontSize = titleFontSize;
        this.cssRules = cssRules;
    }
}
