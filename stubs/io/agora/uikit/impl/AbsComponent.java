/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.uikit.impl;

import android.graphics.Rect;

public abstract class AbsComponent {
    public abstract void setRect(Rect rect);
}
