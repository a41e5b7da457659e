/*
 * Runs on the UI thread after ImagesUploadCallback's upload finishes. It turns the first uploaded
 * file into a one-item title list for ChoiceChapterActivity.uploadTitles. A null or empty result
 * list dismisses the progress dialog and shows the retry toast instead.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.graphics.Point;

import com.synolor.common.network.bean.reponse.wrongtitle.TitleImageInfo;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

class ImagesAddRunnable implements Runnable {
    final List images; final ImagesUploadCallback owner;

    ImagesAddRunnable(ImagesUploadCallback imagesUploadCallback, List list) {
        owner = imagesUploadCallback;
        images = list;
    }

    @Override
    public void run() {
        if (images == null || images.isEmpty()) {
            owner.activity.dismissProgressDialog();
            ToastUtils.showToastWithDefaultOffset(owner.activity, "添加失败，请重试", null, 0, 1);
            return;
        }
        ArrayList<TitleImageInfo> titles = new ArrayList<>();
        TitleImageInfo titleImageInfo = new TitleImageInfo();
        titleImageInfo.setUrl(((OssUploader.UploadResult) images.get(0)).getUrl());
        // Width and height are read from the local file at owner.path, not from the uploaded copy.
        // Only images.get(0) is used, even when more uploads succeeded.
        Point size = BitmapUtil.getImageSize(owner.path);
        titleImageInfo.setWidth(size.x);
        titleImageInfo.setHeight(size.y);
        titles.add(titleImageInfo);
        owner.activity.uploadTitles(titles);
    }
}
