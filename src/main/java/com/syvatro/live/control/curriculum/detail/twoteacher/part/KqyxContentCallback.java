/*
 * Receives the preview-task content for TwoTeacherKQYXPartActivity and picks its screen state:
 * content, empty or error. Replies are ignored once the activity is finishing or destroyed.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.tt.TTKQYXContent;

class KqyxContentCallback extends ApiSubscriber<TTKQYXContent> {
    final TwoTeacherKQYXPartActivity activity;

    KqyxContentCallback(TwoTeacherKQYXPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TTKQYXContent content) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // The reply is stored even when it is null or has an empty task list. Only a non-empty
            // task list leads to updateBottomBar and then the content view; anything else shows
            // the empty state.
            this.activity.taskContent = content;
            if (this.activity.taskContent != null && !CollectionsUtil.isEmpty(this.activity.taskContent.getTaskList())) {
                this.activity.updateBottomBar();
                this.activity.showContent();
            } else {
                this.activity.showEmptyState();
            }

        }
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.showErrorState();
        }
    }
}
