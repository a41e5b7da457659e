/*
 * Handles the token response for a search result screen and chains a second request. On success it
 * uses the token to fetch the current student's info, passing itself and the token to the next
 * subscriber. On failure it closes the loading dialog and the student select view.
 */
package com.syvatro.live.control.tab.learn.search.result;

import com.synolor.common.network.bean.response.user.RelationStudentResultData;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.util.XToast;

class RelationTokenSubscriber extends BaseSubscriber<Token> {

    final SearchResultActivity activity;
    final RelationStudentResultData data;
    final String phone;

    RelationTokenSubscriber(SearchResultActivity activity, RelationStudentResultData data, String phone) {
        this.activity = activity;
        this.data = data;
        this.phone = phone;
    }

    @Override
    public void onFailed(int code, String resultMessage, String resultData, boolean isPermissionError) {
        activity.hideLoadingDialog();
        // Permission errors get no toast here; other failures show the server message.
        if (!isPermissionError) {
            XToast.show(activity, resultMessage, null, 1, 1);
        }
        activity.studentSelectView.hide();
    }

    @Override
    public void onSuccess(Token token) {
        // The new call overwrites the activity's stored subscriber, so the activity holds the
        // latest request.
        activity.mBtnBaseSubscriber = KRetrofit.subscriber(KRetrofit.getInstance().getNewXiaoHttpsService().getStudentApi()
                .getCurrentStudentInfo(token.getToken()), new StudentInfoSubscriber(this, token));
        activity.addRetrofitSubscriber(activity.mBtnBaseSubscriber);
    }
}
