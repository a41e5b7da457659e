/*
 * A NestedScrollView that forwards every scroll position change to one listener given through
 * setListener. It uses the library's OnScrollChangeListener signature with this view passed as the
 * source. The listener is kept in this class's own private field.
 */
package com.synolor.framework.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class SimpleListenerScrollView extends NestedScrollView {
    public SimpleListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private NestedScrollView.OnScrollChangeListener listener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener, changes are simply not reported, and setListener(null) turns the
        // reporting off again.
        if(listener != null){
            listener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public void setListener(NestedScrollView.OnScrollChangeListener listener){
        this.listener = listener;
    }

    public SimpleListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
