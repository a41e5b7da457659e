/*
 * Handles each page response for OOImageListActivity, with requestType telling it whether the page
 * replaces the list (initial load or refresh) or extends it (load more). On success it stops both
 * pull indicators, updates the adapter, picks the content or empty view by item count, disables
 * load-more once the server total is reached and requests the notice-read call. On failure the
 * reaction depends on the request type.
 */
package com.syvatro.live.control.curriculum.detail.oo;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOImage;
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOImageList;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

import java.util.ArrayList;

class ImageListCallback extends ApiSubscriber<OOImageList> {
    private final OOImageListActivity activity;
    // 3 = initial load, 1 = refresh, 2 = load more
    private final int requestType;

    ImageListCallback(OOImageListActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(OOImageList object) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();

        // An initial load also enables both pull gestures, which start disabled.
        if (requestType == 3) {
            activity.adapter.setImages(object.getImageList());
            activity.listView.setPullLoadEnable(true, false);
            activity.listView.setPullRefreshEnable(true);
        } else if (requestType == 1) {
            activity.adapter.setImages(object.getImageList());
        } else {
            // An empty extra page means no more data, so pull-up is turned off.
            if (object == null || object.getImageList().size() == 0) {
                activity.listView.setPullLoadEnable(false, true);
            } else {
                // getImages returns the adapter's own list, so this appends in place; setImages
                // then rebuilds the URL list and refreshes the view.
                ArrayList<OOImage> imageList = activity.adapter.getImages();
                imageList.addAll(object.getImageList());
                activity.adapter.setImages(imageList);
            }
        }
        if (activity.adapter.getCount() > 0) {
            activity.showContent();
        } else {
            activity.showEmptyTips();
        }
        // Runs after showContent, which re-enables load-more, so this check has the last word.
        // Example: a total of 23 with 23 items loaded disables pull-up.
        if (object != null && object.getCount() <= activity.adapter.getCount()) {
            activity.listView.setPullLoadEnable(false, true);
        }

        // 请求已查看通知
        activity.requestNotice();
    }

    @Override
    public void onFailed(int errorResponseId, String errorResponseMessage, boolean netErrorShown) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (requestType == 3) {
            activity.showLoadError();
        } else if (requestType == 1) {
            // A failed refresh keeps the current list and only shows a toast.
            ToastUtils.showToastResId(activity, R.string.local_net_error, null, 0, 1);
        } else {
            // A failed load-more leaves the items in place and lets the list mark its footer as
            // failed.
            activity.listView.loadMoreFailed();
        }
    }
}
