/*
 * Handles taps from the photo grid by reading and changing the activity's shared mPhotoList, then
 * refreshing mAdapter and asking the activity to update its submit button, upload photos or take
 * pictures. Each callback builds its path lists from the photos' select addresses in list order,
 * so grid positions and list indexes must stay aligned.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.photo;

import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.syvatro.live.control.curriculum.detail.twoteacher.part.PhotoGridAdapter;

import java.util.ArrayList;

/**
 * 拍照上传组件回调事件
 */
class PhotoPartEventHandler implements PhotoGridAdapter.PhotoGridCallback {

    final TTAfterClassPhotoActivity activity;

    PhotoPartEventHandler(TTAfterClassPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewPhoto(int position) {
        ArrayList<String> previewList = new ArrayList<>();
        for(int i = 0; i < activity.mPhotoList.size(); i++){
            previewList.add(activity.mPhotoList.get(i).getSelectAddress());
        }
        // Paths are built in mPhotoList order so that position points at the tapped photo.
        ImagesPreviewActivity.start(activity, previewList, position, true, true, false);
    }

    @Override
    public void onRetryPhoto(int position) {
        // Position only guards the call: every photo with status 2, the value the upload listener
        // sets on failure, is reset to 0 and re-sent in one batch, not just the tapped one.
        if(activity.mPhotoList.size() > position) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < activity.mPhotoList.size(); i++) {
                if(activity.mPhotoList.get(i).getStatus() == 2){
                    activity.mPhotoList.get(i).setStatus(0);
                    list.add(activity.mPhotoList.get(i).getSelectAddress());
                }
            }
            activity.mAdapter.setPhotos(activity.mPhotoList);
            activity.mAdapter.notifyDataSetChanged();
            activity.uploadPhotos(list);
        }
        // This runs even when position is out of range, so the button still reflects the current
        // list.
        activity.updateSubmitButton();
    }

    @Override
    public void onRemovePhoto(int position) {
        // An out-of-range position removes nothing, but the grid is still refreshed.
        if(activity.mPhotoList.size() > position) {
            activity.mPhotoList.remove(position);
        }
        activity.mAdapter.setPhotos(activity.mPhotoList);
        activity.mAdapter.notifyDataSetChanged();
        activity.updateSubmitButton();
    }

    @Override
    public void onAddPhoto() {
        ArrayList<String> array = new ArrayList<>();
        for (int i = 0; i < activity.mPhotoList.size(); i++) {
            array.add(activity.mPhotoList.get(i).getSelectAddress());
        }
        activity.takePicture(18, null, array, null);
    }
}
