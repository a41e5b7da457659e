/*
 * Completes a mark or unmark request sent from the similar-question dialog; replies that arrive
 * after the dialog closes are dropped.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.WrongTitleRefreshEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;
import com.syvatro.live.R;

class SimilarMarkCallback extends ApiSubscriber<EmptyEntity> {
    final WQRTimuSimilarDialog dialog;
    final boolean isFavorite;
    final String knowledgeId;

    SimilarMarkCallback(WQRTimuSimilarDialog d, boolean fav, String kid) {
        this.dialog = d; this.isFavorite = fav; this.knowledgeId = kid;
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        if (!dialog.isShowing()) return;
        // The submitting flag is cleared on failure as well as on success.
        dialog.submitting = false;
        ToastUtils.showToast(dialog.getContext(), R.string.local_net_error, null, 0, 1);
    }

    @Override
    public void onSuccess(EmptyEntity data) {
        if (!dialog.isShowing()) return;
        dialog.submitting = false;
        // On success the dialog takes the requested state and knowledge id and redraws; only an
        // unmark posts a refresh event.
        dialog.expanded = isFavorite;
        dialog.pageKey = knowledgeId;
        dialog.showViewMode();
        if (!isFavorite) {
            RxBus.getInstance().post(new WrongTitleRefreshEvent());
        }
    }
}
