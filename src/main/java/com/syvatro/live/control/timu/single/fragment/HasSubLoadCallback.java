/*
 * Receives the loaded question detail for the multi-part question fragment and keeps only the sub
 * questions that match the fragment's own question list, in that list's order. It then stores the
 * trimmed parent detail and asks the fragment to build its items, show its content and bind data.
 * A failed load shows retry tips instead. Both paths return early once the fragment is no longer
 * active, so a late response leaves a detached fragment alone.
 */
package com.syvatro.live.control.timu.single.fragment;

import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData;
import com.synolor.common.network.bean.reponse.timu.single.detail.TimuSingleDetail;
import com.synolor.common.network.subscriber.ApiBeanSubscriber;

import java.util.ArrayList;
import java.util.List;

class HasSubLoadCallback extends ApiBeanSubscriber<List<TimuSingleDetail>> {

    final TimuSingleHasSubFragment fragment;

    HasSubLoadCallback(TimuSingleHasSubFragment f) {
        this.fragment = f;
    }

    @Override
    public void handleData(List<TimuSingleDetail> timuSingleDetails) {
        if (!fragment.isActive()) {
            return;
        }
        // Only the first element of the response is used as the parent question, so an empty
        // response list throws here.
        TimuSingleDetail parent = timuSingleDetails.get(0);
        final List<TimuSingleDetail> result = new ArrayList<>();
        //找到本次查询出的题在parent中的位置
        for (TenEnglishTimuData item : fragment.timuDataList) {
            // Order follows fragment.timuDataList, not the server's order: if the local list holds
            // ids 7 then 3 and the server returns 3, 5, 7, the result is 7, 3 and sub 5 is
            // dropped.
            for (TimuSingleDetail sub : parent.getSubQuestionList()) {
                if (sub.getSubQuestionId() == item.getTikuSubQuestionId().intValue()) {
                    result.add(sub);
                    break;
                }
            }
        }
        // Any local entry with no matching sub question makes the sizes differ, and the load fails
        // with an exception instead of showing a partial set.
        if (result.size() != fragment.timuDataList.size()) {
            throw new RuntimeException("sub question size wrong");
        }
        TimuSingleDetail[] array = new TimuSingleDetail[result.size()];
        result.toArray(array);
        // The parent's sub question list is replaced by the filtered array, so later lookups by
        // position index into this trimmed order.
        parent.setSubQuestionList(array);
        fragment.detail = parent;
        fragment.buildSubItems();
        fragment.showContent();
        fragment.bindData();
    }

    @Override
    public void onFailed(int errorCode, String msg, boolean netErrorShown) {
        if (!fragment.isActive()) {
            return;
        }
        fragment.showRetryTips();
    }

}
