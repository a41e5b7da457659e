/*
 * Receives the result of the content request and picks the activity's display state. A failure
 * shows the error tips. Data is stored on the activity, then either the empty tips or the content
 * is shown. A single picture goes to the dedicated image view, while several go to the
 * three-column grid through an adapter that is built once and refreshed with new data on later
 * loads.
 */
package com.syvatro.live.control.curriculum.detail.tt.topic;

import android.view.View;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent;

import java.util.ArrayList;

class TopicContentCallback extends ApiBeanSubscriber<TTZSGGContent> {
    final TwoTeacherZSGGTopicResultActivity activity;

    TopicContentCallback(TwoTeacherZSGGTopicResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorCode, String error, boolean netErrorShown) {
        activity.showError();
    }

    @Override
    public void handleData(TTZSGGContent data) {
        // Stored even when it turns out empty, so openPreview and the grid click handler always
        // read whatever the latest load returned.
        activity.content = data;
        // Any of four cases counts as empty: no data, no part info entries, no pictures, or a
        // status equal to NEW_STATUS_TYPE_UNDO.
        if (activity.content == null
                || CollectionsUtil.isEmpty(activity.content.getTtZsggPartInfoList())
                || CollectionsUtil.isEmpty(activity.content.getAfterClassWorkPicVOList())
                || activity.content.getNewStatus() == TTZSGGContent.NEW_STATUS_TYPE_UNDO) {
            activity.showEmpty();
            return;
        }

        activity.showContent();
        if (activity.content.getAfterClassWorkPicVOList().size()==1){
            activity.recyclerView.setVisibility(View.GONE);
            activity.singlePicView.setVisibility(View.VISIBLE);
            activity.imageLoader.display(activity.content.getAfterClassWorkPicVOList().get(0).getAnswerPic(),activity.singlePicImage,
                    GlideLoader.imageOptions);
        }else {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.singlePicView.setVisibility(View.GONE);
            if (activity.picAdapter == null) {
                activity.picAdapter =new AfterClassPicAdapter(activity,activity.content.getAfterClassWorkPicVOList());
                // The URL list is rebuilt from activity.content on each click, so after a retry
                // replaces content the preview still matches the pictures in the grid.
                activity.picAdapter.setItemClickListener(position -> {
                    ArrayList<String> pics = new ArrayList<>();
                    for (int i = 0; i < activity.content.getAfterClassWorkPicVOList().size(); i++) {
                        pics.add(activity.content.getAfterClassWorkPicVOList().get(i).getAnswerPic());
                    }
                    ImagesPreviewActivity.start(activity, pics, position, false,true,false);
                });
                activity.recyclerView.setAdapter(activity.picAdapter);
            } else {
                activity.picAdapter.setData(activity.content.getAfterClassWorkPicVOList());
                activity.picAdapter.notifyDataSetChanged();
            }
        }

    }
}
