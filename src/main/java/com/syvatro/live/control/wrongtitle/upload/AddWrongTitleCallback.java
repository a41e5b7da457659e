/*
 * Handles the server reply to adding a photographed wrong title from WrongTitleCameraActivity.
 * Both outcomes first dismiss the progress dialog. Failure only shows a retry toast and leaves the
 * screen open. Success cleans up local files, announces the addition on RxBus, opens
 * AddedResultActivity and closes the camera screen.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.app.Activity;
import android.content.Intent;

import com.synolor.common.model.ChapterWrongTitleAddedEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.FileUtils;

class AddWrongTitleCallback extends ApiSubscriber<EmptyEntity> {
    final WrongTitleCameraActivity activity;

    AddWrongTitleCallback(WrongTitleCameraActivity wrongTitleCameraActivity) {
        activity = wrongTitleCameraActivity;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
        activity.dismissProgressDialog();
        ToastUtils.showToastWithDefaultOffset(activity, "添加失败，请重试", null, 0, 1);
    }

    @Override
    public void onSuccess(EmptyEntity emptyEntity) {
        activity.dismissProgressDialog();
        // Both the photo and the temporary image are deleted only after the server accepts the
        // title, so a failed add leaves them in place.
        FileUtils.deleteFile(activity.photoPath2);
        FileUtils.deleteFile(activity.tempImagePath);
        RxBus.getInstance().post(new ChapterWrongTitleAddedEvent(null, false));
        // The result screen gets the camera screen's own showKnowledge flag, so a later capture
        // from there keeps the same setting.
        AddedResultActivity.start(activity, activity.subjectId, activity.subjectName, activity.showKnowledge);
        // The incoming "extraInfo" extra is handed back unchanged with RESULT_OK. The finish
        // uses no transition animation.
        Intent putExtra = new Intent().putExtra("extraInfo", activity.getIntent().getStringExtra("extraInfo"));
        activity.setResult(Activity.RESULT_OK, putExtra);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
