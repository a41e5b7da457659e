/*
 * Handles AlbumActivity's storage permission result. A full grant starts the image loader, while a
 * partial grant shows a no-storage toast and leaves the loader unstarted.
 */
package com.synolor.common.biz.imageselector;

import com.synolor.common.StringResources;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.base.view.activity.BaseActivity;

import java.util.List;

class AlbumPermissionCallback implements BaseActivity.ActivityPermissionCallback {

    final AlbumActivity activity;

    AlbumPermissionCallback(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted(List<String> granted) {
        // Image loading begins only here, once every permission is granted.
        activity.initLoader();
    }

    @Override
    public void onPartiallyGranted(List<String> granted,
            List<String> denied) {
        ToastUtils.showToastResId(activity, StringResources.permission_no_storage, null, 0, 1);
    }
}
