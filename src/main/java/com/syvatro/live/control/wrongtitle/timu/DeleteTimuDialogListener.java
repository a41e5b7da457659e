/*
 * When the delete dialog is confirmed, shows a loading dialog and sends the delete request for
 * timuId, with DeleteTimuCallback handling the reply.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.content.DialogInterface;

import com.synolor.common.network.ApiClient;
import com.synolor.common.util.KDialog;

class DeleteTimuDialogListener extends KDialog.DialogCallback {

    final WtTimuReviewActivity activity;
    final int timuId;

    DeleteTimuDialogListener(WtTimuReviewActivity activity, int timuId) {
        this.activity = activity;
        this.timuId = timuId;
    }

    @Override
    public void onPositive(DialogInterface dialogInterface) {
        activity.showLoadingDialog("正在删除…");
        DeleteTimuCallback callback = new DeleteTimuCallback(this);
        ApiClient.subscribe(ApiClient.getInstance().getApiService().wrongQuestionApi()
                .deleteQuestion(String.format("vodka/wrongQuestion/delete/%d", timuId)), callback);
        // Kept as pendingCallback so RequestCancelListener can dispose it, and also registered
        // with the activity as a subscriber.
        activity.pendingCallback = callback;
        activity.addRetrofitSubscriber(activity.pendingCallback);
    }
}
