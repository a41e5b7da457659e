/*
 * Lets callers get a render view's Android View and learn when its drawing Surface is created,
 * resized or destroyed.
 */
package com.xiao.lib_alivideoview.wdget;

import android.view.Surface;
import android.view.View;

/**
 * RenderView的定义界面
 * IRenderCallback 定义了RenderView都应该进行的回调
 */
public interface IRenderView {

    interface IRenderCallback {
        void onSurfaceCreate(Surface surface);

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroyed();
    }

    View getView();

    void addRenderCallback(IRenderCallback callback);
}
