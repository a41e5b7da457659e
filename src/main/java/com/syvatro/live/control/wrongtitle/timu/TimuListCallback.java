/*
 * Turns the fetched question list into the activity's paging model. Questions are grouped into
 * pages in bigTimuList, and consecutive sub-questions that share a tkid go on one page. Parallel
 * per-page lists for answer states, details and user answers are then filled with one slot per
 * question, and smallPositions starts each page at its first question. After that the adapter is
 * rebuilt and the first page is selected; if saved state was flagged, a page refresh is posted to
 * the pager.
 */
package com.syvatro.live.control.wrongtitle.timu;

import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuInfo;
import com.synolor.common.network.ApiSubscriber;

import java.util.ArrayList;

class TimuListCallback extends ApiSubscriber<ArrayList<WtTimuInfo>> {
    final WtTimuReviewActivity activity;

    TimuListCallback(WtTimuReviewActivity wtTimuReviewActivity) {
        this.activity = wtTimuReviewActivity;
    }

    @Override // com.synolor.common.network.ApiSubscriber
    public void onFailed(int errorCode, String errorMessage, boolean netErrorShown) {
        this.activity.showErrorView();
    }

    @Override // com.synolor.common.network.ApiSubscriber
    public void onSuccess(ArrayList<WtTimuInfo> list) {
        // Every per-page list is reset before the empty check, so an empty or null response leaves
        // no stale pages and currentBigPosition stays at -1.
        this.activity.bigTimuList = new ArrayList();
        this.activity.answerEntities.clear();
        this.activity.detailInfos.clear();
        this.activity.userAnswers.clear();
        this.activity.smallPositions.clear();
        this.activity.currentBigPosition = -1;
        if (list == null || list.isEmpty()) {
            this.activity.showEmptyView();
            return;
        }
        this.activity.bigTimuList.add(new ArrayList());
        this.activity.bigTimuList.get(0).add(list.get(0));
        int size = list.size();
        // groupIndex is the index the next new page will get, always one past the last page; it is
        // not advanced when a question joins the previous page.
        int groupIndex = 1;
        // Consecutive sub-questions with the same tkid share one page
        for (int i = 1; i < size; i++) {
            WtTimuInfo wtTimuInfo = list.get(i);
            WtTimuInfo previousInfo = list.get(i - 1);
            if (!wtTimuInfo.hasSubQuestion()) {
                this.activity.bigTimuList.add(new ArrayList());
                this.activity.bigTimuList.get(groupIndex).add(wtTimuInfo);
            } else {
                // Example: A (no sub-question), B and C (sub-questions, tkid 5) and D
                // (sub-question, tkid 7) give the pages [A], [B, C], [D]; a sub-question that
                // follows a plain question always starts a new page.
                if (previousInfo.hasSubQuestion() && previousInfo.getTkid() == wtTimuInfo.getTkid()) {
                    this.activity.bigTimuList.get(groupIndex - 1).add(wtTimuInfo);
                    continue;
                }
                this.activity.bigTimuList.add(new ArrayList());
                this.activity.bigTimuList.get(groupIndex).add(wtTimuInfo);
            }
            groupIndex++;
        }
        int bigCount = this.activity.bigTimuList.size();
        for (int bigIndex = 0; bigIndex < bigCount; bigIndex++) {
            // The lists stay aligned by page and by question: answerEntities, detailInfos and
            // userAnswers get one entry per question in the same order, detail and answer slots
            // start null, and smallPositions starts at 0.
            this.activity.answerEntities.add(new ArrayList());
            this.activity.detailInfos.add(new ArrayList());
            this.activity.userAnswers.add(new ArrayList());
            this.activity.smallPositions.add(0);
            int smallCount = this.activity.bigTimuList.get(bigIndex).size();
            for (int smallIndex = 0; smallIndex < smallCount; smallIndex++) {
                WtTimuAnswerState wtTimuAnswerState = new WtTimuAnswerState();
                // Each answer state is keyed by the question's id and starts in DOING.
                wtTimuAnswerState.setIndex(this.activity.bigTimuList.get(bigIndex).get(smallIndex).getId());
                wtTimuAnswerState.setStatus(WtTimuAnswerState.AnswerStatus.DOING);
                this.activity.answerEntities.get(bigIndex).add(wtTimuAnswerState);
                this.activity.detailInfos.get(bigIndex).add(null);
                this.activity.userAnswers.get(bigIndex).add(null);
            }
        }
        this.activity.currentBigPosition = 0;
        this.activity.showContentView();
        this.activity.pagerAdapter = this.activity.new ReviewPagerAdapter(this.activity.getSupportFragmentManager());
        this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
        // false skips the scroll animation; selectPage then applies the page's remembered small
        // position, which is 0 right after loading.
        this.activity.viewPager.setCurrentItem(this.activity.currentBigPosition, false);
        this.activity.selectPage(this.activity.currentBigPosition, this.activity.smallPositions.get(this.activity.currentBigPosition));
        // The flag is cleared first so the refresh is posted once per saved state; posting runs
        // notifyDataSetChanged on a later pass of the main thread instead of inside this callback.
        if (this.activity.hasSavedState) {
            this.activity.hasSavedState = false;
            this.activity.viewPager.post(new PageSwitchRunnable(this));
        }
    }
}
