package com.synolor.framework.widget.scroll;

// Reports the scroll as idle once no scroll event arrived for 150 ms, otherwise checks again later.
class ScrollEndChecker implements Runnable{
    final ObservableScrollView scrollView;
    ScrollEndChecker(ObservableScrollView scrollView){
        this.scrollView = scrollView;
    }
    @Override
    public void run() {
        // The 150 ms quiet threshold is fixed here and does not follow idleTimeout.
        if(System.currentTimeMillis() - scrollView.lastScrollTime > 150) {
            // Reset before notifying so the next scroll change starts a new burst.
            scrollView.lastScrollTime = -1;
            scrollView.notifyScrollIdle();
        } else {
            scrollView.postDelayed(this, scrollView.idleTimeout);
        }
    }
}
