/*
 * Runs on the UI thread for a file reported by SingleImageUploadCallback. It wraps the upload in a
 * one-item title list for WrongTitleCameraActivity.uploadTitles. A null result dismisses the
 * progress dialog and shows the retry toast instead.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.graphics.Point;

import com.synolor.common.network.bean.reponse.wrongtitle.TitleImageInfo;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.util.BitmapUtil;

import java.util.ArrayList;

class SingleImageAddRunnable implements Runnable {
    final SingleImageUploadCallback owner; final OssUploader.UploadResult result;

    SingleImageAddRunnable(SingleImageUploadCallback singleImageUploadCallback, OssUploader.UploadResult uploadResult) {
        owner = singleImageUploadCallback;
        result = uploadResult;
    }

    @Override
    public void run() {
        if (result != null) {
            ArrayList<TitleImageInfo> titles = new ArrayList<>();
            TitleImageInfo titleImageInfo = new TitleImageInfo();
            titleImageInfo.setUrl(result.getUrl());
            // Dimensions come from the local file at owner.path; only the URL is taken from the
            // upload result.
            Point size = BitmapUtil.getImageSize(owner.path);
            titleImageInfo.setWidth(size.x);
            titleImageInfo.setHeight(size.y);
            titles.add(titleImageInfo);
            owner.activity.uploadTitles(titles);
        } else {
            owner.activity.dismissProgressDialog();
            ToastUtils.showToastWithDefaultOffset(owner.activity, "添加失败，请重试", null, 0, 1);
        }
    }
}
