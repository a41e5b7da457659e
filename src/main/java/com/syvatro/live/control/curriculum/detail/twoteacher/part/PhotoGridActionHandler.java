/*
 * Carries out the photo grid's callbacks against the owning activity's photos list and
 * photoAdapter. Preview and add both gather every photo's selected path. Remove and retry change
 * the list or statuses in place, then hand the same list back to the adapter, repaint it and
 * refresh the activity's submit button.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;

import java.util.ArrayList;

class PhotoGridActionHandler implements PhotoGridAdapter.PhotoGridCallback {
    final TwoTeacherZSGGPartActivity activity;

    PhotoGridActionHandler(TwoTeacherZSGGPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewPhoto(int position) {
        ArrayList<String> previewPaths = new ArrayList<>();
        for (int i = 0; i < activity.photos.size(); i++) {
            previewPaths.add(activity.photos.get(i).getSelectAddress());
        }
        // position is passed as the index to open within previewPaths, which has one entry per
        // photo in list order.
        ImagesPreviewActivity.start(activity, previewPaths, position, true, true, false);
    }

    @Override
    public void onRetryPhoto(int position) {
        // Every photo at status 2 is reset to STATUS_PENDING and uploaded again, not only the
        // tapped one. An out-of-range position skips all of this but still refreshes the submit
        // button.
        if (activity.photos.size() > position) {
            ArrayList<String> failedPaths = new ArrayList<>();
            for (int i = 0; i < activity.photos.size(); i++) {
                if (activity.photos.get(i).getStatus() == 2) {
                    activity.photos.get(i).setStatus(TwoTeacherZSGGPartPhotoData.STATUS_PENDING);
                    failedPaths.add(activity.photos.get(i).getSelectAddress());
                }
            }
            activity.photoAdapter.setPhotos(activity.photos);
            activity.photoAdapter.notifyDataSetChanged();
            activity.uploadPhotos(failedPaths);
        }
        activity.refreshSubmitButton();
    }

    @Override
    public void onRemovePhoto(int position) {
        if (activity.photos.size() > position) {
            activity.photos.remove(position);
        }
        // Calling setPhotos before notifyDataSetChanged keeps the adapter on the activity's list,
        // and the full rebind gives every tile a listener holding its new position after the
        // removal shifts later photos down.
        activity.photoAdapter.setPhotos(activity.photos);
        activity.photoAdapter.notifyDataSetChanged();
        activity.refreshSubmitButton();
    }

    @Override
    public void onAddPhoto() {
        ArrayList<String> selectedPaths = new ArrayList<>();
        for (int i = 0; i < activity.photos.size(); i++) {
            selectedPaths.add(activity.photos.get(i).getSelectAddress());
        }
        // 18 matches the tile cap in PhotoGridAdapter.getItemCount; the current paths are passed
        // along with it.
        activity.takePicture(18, null, selectedPaths, null);
    }
}
