/*
 * Applies a successful edit of a question's publisher version, book version and knowledge points
 * to the activity's local copy. On success it finds the question by id in bigTimuList and
 * overwrites only the version fields that arrived non-empty. It then replaces the knowledge list
 * on the matching detail entry and posts a version change event followed by a list change event.
 * Failure dismisses the loading dialog and shows an "update failed, please retry" toast.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.text.TextUtils;
import android.widget.Toast;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.WtTimuListChangedEvent;
import com.synolor.common.model.WtTimuVersionChangedEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;

import java.util.ArrayList;

class UpdateTimuVersionCallback extends ApiSubscriber<EmptyEntity> {

    final WtTimuReviewActivity activity;
    final int timuId;
    final String publishVersionId;
    final String publishVersionName;
    final String bookVersionId;
    final String bookVersionName;
    /**
     * Raw list stored as given and handed to the detail entry; it is applied without an emptiness
     * check.
     */
    final ArrayList knowledgeList;

    UpdateTimuVersionCallback(WtTimuReviewActivity activity, int timuId, String publishVersionId, String publishVersionName, String bookVersionId, String bookVersionName, ArrayList knowledgeList) {
        this.activity = activity;
        this.timuId = timuId;
        this.publishVersionId = publishVersionId;
        this.publishVersionName = publishVersionName;
        this.bookVersionId = bookVersionId;
        this.bookVersionName = bookVersionName;
        this.knowledgeList = knowledgeList;
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        activity.dismissLoading();
        ToastUtils.showToastWithDefaultOffset(activity, "更新失败，请重试", null, Toast.LENGTH_SHORT, 1);
    }

    @Override
    public void onSuccess(EmptyEntity emptyEntity) {
        activity.dismissLoading();

        // With no loaded list there is nothing to sync, so the reply ends once the loading dialog
        // is dismissed.
        if (activity.bigTimuList == null) {
            return;
        }

        int foundBigPosition = -1;
        int foundSmallPosition = -1;
        int bigTimuCount = activity.bigTimuList.size();
        for (int j = 0; j < bigTimuCount; j = j + 1) {
            int smallTimuCount = activity.bigTimuList.get(j).size();
            for (int k = 0; k < smallTimuCount; k = k + 1) {
                if (activity.bigTimuList.get(j).get(k).getId() == timuId) {
                    foundBigPosition = j;
                    foundSmallPosition = k;
                    break;
                } else if (foundBigPosition >= 0) {
                    break;
                }
            }
        }

        // An id that is no longer listed leaves everything unchanged and posts no events.
        if (foundBigPosition < 0 || foundSmallPosition < 0) {
            return;
        }

        // 把更新到新的publishVersion和bookVersion同步到本地
        if (!TextUtils.isEmpty(publishVersionId)) {
            activity.bigTimuList.get(foundBigPosition).get(foundSmallPosition).setPublishVersionID(publishVersionId);
        }
        if (!TextUtils.isEmpty(publishVersionName)) {
            activity.bigTimuList.get(foundBigPosition).get(foundSmallPosition).setPublishVersionName(publishVersionName);
        }
        if (!TextUtils.isEmpty(bookVersionId)) {
            activity.bigTimuList.get(foundBigPosition).get(foundSmallPosition).setBookVersionID(bookVersionId);
        }
        if (!TextUtils.isEmpty(bookVersionName)) {
            activity.bigTimuList.get(foundBigPosition).get(foundSmallPosition).setBookVersionName(bookVersionName);
        }
        // detailInfos is indexed by the same group and index as bigTimuList, but the entry there
        // may be null; in that case the knowledge list is not stored.
        if (activity.detailInfos.get(foundBigPosition).get(foundSmallPosition) != null) {
            activity.detailInfos.get(foundBigPosition).get(foundSmallPosition).setKnowledgeList(knowledgeList);
        }

        // 通知有一个题目更新了
        RxBus.getInstance().post(new WtTimuVersionChangedEvent(this.timuId, foundBigPosition, foundSmallPosition));
        // The general list event follows the per-question version event.
        RxBus.getInstance().post(new WtTimuListChangedEvent());
    }
}
