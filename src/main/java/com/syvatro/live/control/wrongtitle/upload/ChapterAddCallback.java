/*
 * Handles the server reply after ChoiceChapterActivity submits a chapter choice. With no imageUrl,
 * success returns the chosen chapters as a RESULT_OK result and closes the screen. Otherwise it
 * calls uploadImage with that URL and leaves the progress dialog up.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

class ChapterAddCallback extends ApiSubscriber<EmptyEntity> {
    final ChoiceChapterActivity activity;

    ChapterAddCallback(ChoiceChapterActivity choiceChapterActivity) {
        activity = choiceChapterActivity;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
        activity.dismissProgressDialog();
        // An empty imageUrl gets the generic network-error text; otherwise the add-failure retry
        // message is shown.
        ToastUtils.showToastWithDefaultOffset(activity, TextUtils.isEmpty(activity.imageUrl) ? activity.getString(R.string.network_err) : "添加失败，请重试", null, 0, 1);
    }

    @Override
    public void onSuccess(EmptyEntity emptyEntity) {
        if (TextUtils.isEmpty(activity.imageUrl)) {
            activity.dismissProgressDialog();
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("chapters", activity.getMyselectionsList(activity.selectedChapters)));
            activity.finish();
            activity.overridePendingTransition(0, 0);
            return;
        }
        activity.uploadImage(activity.imageUrl);
    }
}
