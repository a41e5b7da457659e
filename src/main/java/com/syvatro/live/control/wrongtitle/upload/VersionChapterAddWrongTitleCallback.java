/*
 * Completes the add-wrong-title request for the version and chapter screen. On failure it hides
 * the progress dialog and shows a retry toast. On success it broadcasts the new selection, opens
 * the result screen and closes the activity with an OK result.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.app.Activity;
import android.content.Intent;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.ChapterWrongTitleAddedEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;

class VersionChapterAddWrongTitleCallback extends ApiSubscriber<EmptyEntity> {
    final ChoiceVersionChapterActivity activity;

    VersionChapterAddWrongTitleCallback(ChoiceVersionChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        this.activity.dismissProgressDialog();
        ToastUtils.showToastWithDefaultOffset(this.activity, "添加失败，请重试", null, 0, 1);
    }

    @Override
    public void onSuccess(EmptyEntity entity) {
        this.activity.dismissProgressDialog();
        // The event carries the chosen chapters and a flag that is true only when the selected
        // book version differs from the one the activity started with.
        RxBus.getInstance().post(new ChapterWrongTitleAddedEvent(this.activity.getMyChapterselectionsList(this.activity.selectedChapters), !this.activity.originalBookVersionId.equals(this.activity.selectedBookVersionId)));
        AddedResultActivity.start(this.activity, this.activity.subjectId, this.activity.subjectName, true);
        Intent intent = new Intent();
        // The empty intent carries no data, only success.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        // Zero for both animations makes the activity close without a transition.
        this.activity.overridePendingTransition(0, 0);
    }
}
