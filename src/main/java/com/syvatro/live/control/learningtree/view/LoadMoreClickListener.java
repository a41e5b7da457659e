/*
 * Starts a load-more from a click on the footer content, but only while the footer state is 3. It
 * sets loading and footer state 2 before calling onLoadMore, and onScroll checks both of these, so
 * the list will not start a second load.
 */
package com.syvatro.live.control.learningtree.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 底部布局：加载更多布局的监听器
 */
class LoadMoreClickListener implements View.OnClickListener {
    final XExpandableListView view;

    LoadMoreClickListener(XExpandableListView view){
        this.view = view;
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (view.footer.getState() == 3) {
            view.loading = true;
            view.footer.setState(2);
            if (view.loadListener != null) {
                view.loadListener.onLoadMore();
            }
        }
    }
}
