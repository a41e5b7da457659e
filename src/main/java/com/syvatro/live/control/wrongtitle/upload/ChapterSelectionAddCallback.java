/*
 * Handles the reply to adding a wrong title under a chosen chapter from ChoiceChapterActivity.
 * Failure dismisses the progress dialog and shows a retry toast, leaving the screen open. Success
 * posts a ChapterWrongTitleAddedEvent carrying the selected chapters with its flag set to true,
 * opens AddedResultActivity and closes this screen.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.app.Activity;
import android.content.Intent;

import com.synolor.common.model.ChapterWrongTitleAddedEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;

class ChapterSelectionAddCallback extends ApiSubscriber<EmptyEntity> {
    final ChoiceChapterActivity activity;

    ChapterSelectionAddCallback(ChoiceChapterActivity choiceChapterActivity) {
        activity = choiceChapterActivity;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
        activity.dismissProgressDialog();
        ToastUtils.showToastWithDefaultOffset(activity, "添加失败，请重试", null, 0, 1);
    }

    @Override
    public void onSuccess(EmptyEntity emptyEntity) {
        activity.dismissProgressDialog();
        RxBus.getInstance().post(new ChapterWrongTitleAddedEvent(activity.getMyselectionsList(activity.selectedChapters), true));
        // showKnowledge is always passed as true here, whereas the camera path forwards its own
        // flag.
        AddedResultActivity.start(activity, activity.subjectId, activity.subjectName, true);
        // Returns RESULT_OK with an empty intent and closes without a transition animation.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
