/*
 * Retries a load-more after a failure when the footer content is tapped: only while the footer
 * shows the failed state does it mark the list as loading, switch the footer to its spinner and
 * call the list's load-more callback.
 */
package com.synolor.common.widget.pulltorefresh;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final XListView listView;

    LoadMoreClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        if (listView.footerView.getState() == XListViewFooter.STATE_LOAD_MORE_FAILED) {
            listView.loadingMore = true;
            listView.footerView.setState(XListViewFooter.STATE_LOADING);
            if (listView.xListViewListener != null) {
                listView.xListViewListener.onLoadMore();
            }
        }
    }
}
