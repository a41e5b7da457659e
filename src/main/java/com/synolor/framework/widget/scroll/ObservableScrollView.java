/*
 * A ScrollView that reports scroll start, each position change and scroll idle to one listener.
 * The first change after idle, marked by lastScrollTime == -1, fires onScrollStart and posts the
 * idle checker. Every change stamps lastScrollTime. The checker reads that field, fires
 * onScrollIdle and resets it to -1 once no change arrived for 150 ms, so start and idle alternate.
 */
package com.synolor.framework.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private ScrollListener scrollListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null){
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        // A checker is posted only in the -1 "not scrolling" state, and it keeps reposting itself
        // until idle, so checks do not stack up.
        if(lastScrollTime == -1){
            notifyScrollStart();
            postDelayed(idleChecker, idleTimeout);
        }
        // The time is stamped after the start check, so the first event of a scroll both posts the
        // checker and sets the time it measures from.
        lastScrollTime = System.currentTimeMillis();
    }

    private Runnable idleChecker = new ScrollEndChecker(this);
    /**
     * The delay between idle checks, in milliseconds. It is package-private so the checker can
     * read it, along with lastScrollTime.
     */
    long idleTimeout = 150;
    long lastScrollTime = -1;

    public void setOnScrollListener(ScrollListener scrollListener){
        this.scrollListener = scrollListener;
    }

    private void notifyScrollStart(){
        if(scrollListener != null){
            scrollListener.onScrollStart();
        }
    }

    final void notifyScrollIdle(){
        if(scrollListener != null){
            scrollListener.onScrollIdle();
        }
    }

    public interface ScrollListener{
        void onScrollStart();
        void onScrollIdle();
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
