/*
 * Receives the question list and reorders it so each sub-question sits directly after the nearest
 * earlier item from the same question bank. It then hands the list to the activity for display
 * and, when the activity's toSetChecked flag is set, sends a mark-read request that
 * SetCheckedCallback handles.
 */
package com.syvatro.live.control.timu.tiku.result.tt;

import android.text.TextUtils;

import com.synolor.common.account.UserSession;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;

import io.reactivex.Observable;

class TimuListCallback extends ApiSubscriber<TimuList> {
    final TtKqyxTimuAnswerResultActivity activity;

    TimuListCallback(TtKqyxTimuAnswerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        // Any failure switches the screen to the error view, whose retry button sends the request
        // again.
        activity.showErrorState();
    }

    @Override
    public void onSuccess(TimuList resultList) {
        // The scan starts at index 1 because index 0 has no earlier item to join, and
        // remove-then-add keeps the size unchanged. Example: [A(X), B(Y), C(X, sub), D(X, sub)]
        // becomes [A, C, B, D] at i = 2. At i = 3, D finds C as its nearest match, giving [A, C,
        // D, B], so sub-items keep their order.
        int size = resultList.getTimuList().size();
        String tikuId;
        // 将小题移到同一题库题目的最后一项之后
        for(int i = 1; i < size; i++){
            if(!TextUtils.isEmpty(resultList.getTimuList().get(i).getSubQuestionId())){
                tikuId = resultList.getTimuList().get(i).getTikuId();
                for(int j = i - 1; j >= 0; j--){
                    if(!TextUtils.isEmpty(resultList.getTimuList().get(j).getTikuId())
                            && resultList.getTimuList().get(j).getTikuId().equals(tikuId)){
                        // An item that already sits right after its match is left in place.
                        if(i != j + 1){
                            TimuStatusEntity temp = resultList.getTimuList().remove(i);
                            resultList.getTimuList().add(j + 1, temp);
                        }
                        break;
                    }
                }
            }
        }
        // The list is stored before refreshResultView runs, because that method reads resultList.
        activity.resultList = resultList;
        activity.showContentState();
        activity.refreshResultView();

        if(activity.toSetChecked){
            Observable observable = ApiClient.getInstance().getApiService()
                    .twoTeacherApi().markReadReport(activity.assignmentId, UserSession.getInstance().getStudentId());
            SetCheckedCallback callback = new SetCheckedCallback(this);
            ApiClient.subscribe(observable, callback);
            activity.addRetrofitSubscriber(callback);
        }
    }

}
