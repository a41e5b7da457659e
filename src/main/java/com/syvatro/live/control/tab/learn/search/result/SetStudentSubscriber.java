/*
 * Handles the set-current-student response in the binding chain. On success it requests the
 * current student's info with the returned token, hands the result to a StudentInfoSubscriber and
 * stores that as the activity's running step. On failure it dismisses the loading dialog, shows a
 * toast when showToast is false and hides the select view. The later subscribers read its
 * activity, resultData and phone fields.
 */
package com.syvatro.live.control.tab.learn.search.result;

import com.synolor.common.network.bean.response.user.RelationStudentResultData;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.util.XToast;

public class SetStudentSubscriber extends BaseSubscriber<Token> {

    final SearchResultActivity activity;
    final RelationStudentResultData resultData;
    final String phone;

    public SetStudentSubscriber(SearchResultActivity activity, RelationStudentResultData resultData, String phone) {
        this.activity = activity;
        this.resultData = resultData;
        this.phone = phone;
    }

    @Override
    public void onFailed(int failCode, String failMsg, String errBody, boolean showToast) {
        SearchResultActivity.hideLoadingOnSetStudentError(activity);
        if (!showToast) {
            XToast.show(activity, failMsg, null, 1, 1);
        }
        SearchResultActivity.getSelectView(activity).hide();
    }

    @Override
    public void onSuccess(Token token) {
        SearchResultActivity.setStudentInfoSubscriber(activity,
                KRetrofit.subscriber(KRetrofit.getInstance().getNewXiaoHttpsService().getStudentApi()
                                .getCurrentStudentInfo(token.getToken()),
                        new StudentInfoSubscriber(this, token)));
        activity.addRetrofitSubscriber(SearchResultActivity.getStudentInfoSubscriber(activity));
    }

}
