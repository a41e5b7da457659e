/*
 * Handles the reply to saving the version and chapter choice in ChoiceVersionChapterActivity.
 * Failure dismisses the dialog and shows the network error when there is no imageUrl, or the
 * add-failure message otherwise. Success passes imageUrl and the selected chapters to loadChapters
 * and leaves the dialog up.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.text.TextUtils;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

class VersionChapterAddCallback extends ApiSubscriber<EmptyEntity> {
    final ChoiceVersionChapterActivity activity;

    VersionChapterAddCallback(ChoiceVersionChapterActivity choiceVersionChapterActivity) {
        activity = choiceVersionChapterActivity;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
        activity.dismissProgressDialog();
        ToastUtils.showToastWithDefaultOffset(activity, TextUtils.isEmpty(activity.imageUrl) ? activity.getString(R.string.network_err) : "添加失败，请重试", null, 0, 1);
    }

    @Override
    public void onSuccess(EmptyEntity emptyEntity) {
        activity.loadChapters(activity.imageUrl, activity.getMyChapterselectionsList(activity.selectedChapters));
    }
}
