/*
 * Handles the response for a question's sub-question data. On success it reorders the returned
 * sub-questions to match the fragment's status list, stores the result, then shows and binds the
 * content; on failure it shows the load-error tip. Both paths return at once if the fragment is no
 * longer active.
 */
package com.syvatro.live.control.timu.tiku.pager.sub;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.timu.info.sub.SubQuestionEntity;
import com.synolor.common.network.bean.reponse.timu.info.sub.TimuWithSubInfoEntity;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;

import java.util.ArrayList;

class SubInfoCallback extends ApiSubscriber<TimuWithSubInfoEntity> {
    final TimuTikuHasSubFragment fragment;

    SubInfoCallback(TimuTikuHasSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        if (!fragment.isActive()) {
            return;
        }
        fragment.showLoadError();
    }

    @Override
    public void onSuccess(TimuWithSubInfoEntity result) {
        if (!fragment.isActive()) {
            return;
        }
        // 里面数据的顺序可能和接口状态顺序不一致
        ArrayList<SubQuestionEntity> tmpTti = new ArrayList<>();
        // The outer loop follows timuList, so the rebuilt list takes its order; ids are compared
        // as strings against the status's id. Example: statuses B, A and a response of A, B give
        // B, A.
        for (TimuStatusEntity status : fragment.timuList) {
            for (SubQuestionEntity item : result.getSubQuestions()) {
                if (String.valueOf(item.getSubQuestionId()).equals(status.getSubQuestionId())) {
                    tmpTti.add(item);// 按接口状态列表顺序保存小题目
                    // The matched item is removed and the inner loop is left at once, so iteration
                    // does not go on over the changed list, and a later status with the same id
                    // can only match another entry.
                    result.getSubQuestions().remove(item);
                    break;
                }
            }
        }
        result.setSubQuestions(tmpTti);
        // A status with no matching sub-question leaves the list shorter than timuList, which ends
        // in this exception instead of binding content.
        if (result.getSubQuestions().size() != fragment.timuList.size()) {
            throw new RuntimeException("sub question size wrong");
        }
        fragment.subInfo = result;
        fragment.showContent();
        fragment.bindContent();
    }
}
