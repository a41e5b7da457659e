/*
 * A Runnable for ChapterUploadCallback that builds a one-item title list from the first uploaded
 * file. It passes that list together with owner.wrongTitles to owner.activity.uploadTitle. A null
 * or empty result list dismisses the progress dialog and shows the retry toast instead.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.graphics.Point;

import com.synolor.common.network.bean.reponse.wrongtitle.TitleImageInfo;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

class VersionImagesAddRunnable implements Runnable {
    final List images; final ChapterUploadCallback owner;

    VersionImagesAddRunnable(ChapterUploadCallback chapterUploadCallback, List list) {
        owner = chapterUploadCallback;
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
        // Size is measured from the local file named by owner.sourceTag; any results after the
        // first are ignored.
        Point size = BitmapUtil.getImageSize(owner.sourceTag);
        titleImageInfo.setWidth(size.x);
        titleImageInfo.setHeight(size.y);
        titles.add(titleImageInfo);
        owner.activity.uploadTitle(titles, owner.wrongTitles);
    }
}
