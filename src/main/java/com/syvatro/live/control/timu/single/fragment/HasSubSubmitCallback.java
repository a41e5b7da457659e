/*
 * Handles the result of submitting all sub answers of a multi-part question. On success it copies
 * each submitted answer and correctness flag back into the fragment's question list and marks the
 * fragment submitted. It then closes and hides the answer sheet, reloads the web view, refreshes
 * the pager and returns to the first sub question. On failure it hides the loading state, shows
 * the server message as a toast and reports the error to the answer sheet if that sheet is still
 * open.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.view.View;

import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData;
import com.synolor.common.network.bean.request.timu.single.TimuSingleSubmitParams;
import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.util.ToastUtils;

import java.util.ArrayList;

class HasSubSubmitCallback extends ApiBeanSubscriber<Boolean> {

    final TimuSingleHasSubFragment fragment;
    /**
     * Raw list of submit params that must be index-aligned with fragment.timuDataList. Entry i is
     * cast and applied to question i, so a shorter list throws IndexOutOfBoundsException.
     */
    final ArrayList paramsList;

    HasSubSubmitCallback(TimuSingleHasSubFragment f, ArrayList l) {
        this.fragment = f;
        this.paramsList = l;
    }

    @Override
    public void handleData(Boolean aBoolean) {
        fragment.dismissLoading();
        for (int i = 0, l = fragment.timuDataList.size(); i < l; i++) {
            TenEnglishTimuData data = (TenEnglishTimuData) fragment.timuDataList.get(i);
            TimuSingleSubmitParams params = (TimuSingleSubmitParams) paramsList.get(i);
            data.setStudentAnswer(params.getStudentAnswer());
            data.setRightFlag(params.getIsRight());
        }
        fragment.submitted = true;
        fragment.dismissAnswerSheet();
        fragment.answerSheetButton.setVisibility(View.GONE);
        fragment.webView.reload();
        fragment.pagerAdapter.notifyDataSetChanged();
        // Jumps without animation to the first page and then shows it explicitly, because
        // setCurrentItem does not fire onPageSelected when the pager is already at index 0.
        fragment.viewPager.setCurrentItem(0, false);
        fragment.showSubQuestion(0);
    }

    @Override
    public void onFailed(int errorCode, String msg, boolean netErrorShown) {
        fragment.dismissLoading();
        ToastUtils.showToastWithDefaultOffset(fragment.getContext(), msg, null, 1, 1);
        // The user may have closed the sheet while the request ran, so the error is forwarded only
        // when the dialog still exists and is showing.
        if (fragment.answerSheetDialog != null && fragment.answerSheetDialog.isShowing()) {
            fragment.answerSheetDialog.showSubmitError();
        }
    }

}
