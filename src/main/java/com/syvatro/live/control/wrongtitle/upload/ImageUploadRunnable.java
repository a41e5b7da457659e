/*
 * Turns an upload result into the image list that goes with the add request.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.graphics.Point;

import com.synolor.common.network.bean.reponse.wrongtitle.TitleImageInfo;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

class ImageUploadRunnable implements Runnable {
    private final ImageRecognitionCallback callback;
    private final List images;

    ImageUploadRunnable(ImageRecognitionCallback callback, List images) {
        this.callback = callback;
        this.images = images;
    }

    @Override
    public void run() {
        // If no file was uploaded, the dialog closes and a retry toast appears.
        if (images == null || images.isEmpty()) {
            callback.activity.dismissProgressDialog();
            ToastUtils.showToast(callback.activity, "添加失败，请重试", null, 0, 1);
        } else {
            ArrayList<TitleImageInfo> titles = new ArrayList<>();
            TitleImageInfo info = new TitleImageInfo();
            // Only the first result is used. Its remote URL is paired with the width and height
            // read from the local image that was uploaded.
            info.setUrl(((OssUploader.UploadResult)images.get(0)).getUrl());
            Point imageSize = BitmapUtil.getImageSize(callback.imageUrl);
            info.setWidth(imageSize.x);
            info.setHeight(imageSize.y);
            titles.add(info);
            // The progress dialog stays up here; AddTitleSubscriber dismisses it when the add
            // request finishes.
            callback.activity.uploadImages(titles);
        }
    }
}
