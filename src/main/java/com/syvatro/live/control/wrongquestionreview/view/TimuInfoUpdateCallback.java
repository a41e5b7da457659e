/*
 * Applies a successful edit of one question's info to the activity's in-memory data without a
 * reload. It finds the question by id, overwrites only the non-empty version fields, replaces the
 * knowledge list on the cached detail when one exists, and posts a refresh event. On failure it
 * hides the loading dialog and shows a retry toast.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.text.TextUtils;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.model.WrongTitleRefreshEvent;
import com.synolor.framework.bus.RxBus;

import java.util.ArrayList;

class TimuInfoUpdateCallback extends ApiBeanSubscriber<Object> {
    final WQRActivity activity;
    final int timuId;
    final String publishVersionId;
    final String publishVersionName;
    final String bookVersionId;
    final String bookVersionName;
    final ArrayList knowledgeList;

    TimuInfoUpdateCallback(WQRActivity a, int id, String pvid, String pvn, String bvid, String bvn, ArrayList kl) {
        this.activity = a;
        this.timuId = id;
        this.publishVersionId = pvid;
        this.publishVersionName = pvn;
        this.bookVersionId = bvid;
        this.bookVersionName = bvn;
        this.knowledgeList = kl;
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        activity.dismissLoadingDialog();
        activity.showToast("更新失败，请重试");
    }

    @Override
    public void handleData(Object data) {
        activity.dismissLoadingDialog();
        // Returns early when the question list has not been loaded.
        if (activity.bigTimuList == null) return;
        int bigPos = -1;
        int smallPos = -1;
        // Same search as in AnswerResultCallback: a match in a later group replaces an earlier
        // one.
        for (int i = 0; i < activity.bigTimuList.size(); i++) {
            int smallSize = activity.bigTimuList.get(i).size();
            for (int j = 0; j < smallSize; j++) {
                if (activity.bigTimuList.get(i).get(j).getId() == timuId) {
                    bigPos = i;
                    smallPos = j;
                    break;
                }
                if (bigPos >= 0) break;
            }
        }
        if (bigPos < 0 || smallPos < 0) return;
        // An empty or null value leaves that field as it is, so only the versions supplied are
        // changed, e.g. just the book version.
        if (!TextUtils.isEmpty(publishVersionId)) {
            activity.bigTimuList.get(bigPos).get(smallPos).setPublishVersionID(publishVersionId);
        }
        if (!TextUtils.isEmpty(publishVersionName)) {
            activity.bigTimuList.get(bigPos).get(smallPos).setPublishVersionName(publishVersionName);
        }
        if (!TextUtils.isEmpty(bookVersionId)) {
            activity.bigTimuList.get(bigPos).get(smallPos).setBookVersionID(bookVersionId);
        }
        if (!TextUtils.isEmpty(bookVersionName)) {
            activity.bigTimuList.get(bigPos).get(smallPos).setBookVersionName(bookVersionName);
        }
        // Skipped when no detail is held for this slot; otherwise the list is set even when empty
        // or null, unlike the version fields.
        if (activity.timuDetailInfos.get(bigPos).get(smallPos) != null) {
            activity.timuDetailInfos.get(bigPos).get(smallPos).setKnowledgeList(knowledgeList);
        }
        RxBus.getInstance().post(new WrongTitleRefreshEvent());
    }
}
