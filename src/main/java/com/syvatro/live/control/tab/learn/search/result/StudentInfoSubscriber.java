/*
 * Handles the current-student info response, the step between setting the current student and
 * fetching its config. On success it requests the config with the same token and passes the
 * received student to a StudentConfigSubscriber, replacing the activity's running step. On failure
 * it dismisses loading, shows a toast when showToast is false and hides the select view, ending
 * the chain there.
 */
package com.syvatro.live.control.tab.learn.search.result;

import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.util.XToast;

public class StudentInfoSubscriber extends BaseSubscriber<Student> {

    final SetStudentSubscriber setSubscriber;
    /**
     * Token from the set-current-student response, used for the config request and later passed to
     * completeBinding for the new login.
     */
    final Token token;

    public StudentInfoSubscriber(SetStudentSubscriber setSubscriber, Token token) {
        this.setSubscriber = setSubscriber;
        this.token = token;
    }

    @Override
    public void onSuccess(Student student) {
        SearchResultActivity.setStudentConfigSubscriber(setSubscriber.activity,
                KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getConfigApi()
                                .getStudentConfig(token.getToken()),
                        new StudentConfigSubscriber(this, student)));
        setSubscriber.activity.addRetrofitSubscriber(SearchResultActivity.getStudentConfigSubscriber(setSubscriber.activity));
    }

    @Override
    public void onFailed(int failCode, String failMsg, String errBody, boolean showToast) {
        SearchResultActivity.hideLoadingOnStudentInfoError(setSubscriber.activity);
        if (!showToast) {
            XToast.show(setSubscriber.activity, failMsg, null, 1, 1);
        }
        SearchResultActivity.getSelectView(setSubscriber.activity).hide();
    }

}
