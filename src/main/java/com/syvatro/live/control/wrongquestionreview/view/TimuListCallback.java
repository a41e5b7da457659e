/*
 * Turns the flat question list from the server into big questions made of small questions and
 * builds the activity's per-question state. It resets all shared lists first, groups the items,
 * then creates for every small question an answer entity filled from WqrAnswerCache, with null
 * detail and similar-id slots in matching positions. Finally it restores the saved big and small
 * progress, installs a new pager adapter, selects the saved page, and after a restore posts
 * PageSelectRunnable.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuInfo;
import com.syvatro.live.answerstorage.WqrAnswerCache;
import com.syvatro.live.control.wrongquestionreview.bean.WQRQuestionAnswer;

import java.util.ArrayList;

class TimuListCallback extends ApiSubscriber<ArrayList<WtTimuInfo>> {
    final WQRActivity activity;

    TimuListCallback(WQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        // On failure only the error state is shown; the existing lists are left untouched.
        activity.showErrorState();
    }

    @Override
    public void onSuccess(ArrayList<WtTimuInfo> allTimuInfoList) {
        // Everything is reset before rebuilding, so a repeated load replaces the previous data
        // rather than appending to it.
        this.activity.bigTimuList = new ArrayList<>();
        this.activity.answerEntities.clear();
        this.activity.timuDetailInfos.clear();
        this.activity.similarIds.clear();
        this.activity.currentSmallPositions.clear();
        this.activity.currentBigPosition = -1;
        if (allTimuInfoList == null || allTimuInfoList.isEmpty()) {
            this.activity.showEmptyState();
        } else {
            ArrayList<WtTimuInfo> bigTimuGroup;
            // The first item always opens group 0, which is why the loop below starts at index 1.
            this.activity.bigTimuList.add(bigTimuGroup = new ArrayList<>());
            bigTimuGroup.add(allTimuInfoList.get(0));
            WtTimuInfo latestTimu;
            //相邻且tkid相同的小题归入同一大题
            for (int i = 1, size = allTimuInfoList.size(), currentBigIndex = 1; i < size; i++) {
                WtTimuInfo timuInfo = allTimuInfoList.get(i);
                latestTimu = allTimuInfoList.get(i - 1);
                if (!timuInfo.hasSubQuestion()) {
                    this.activity.bigTimuList.add(bigTimuGroup = new ArrayList<>());
                    currentBigIndex++;
                    bigTimuGroup.add(timuInfo);
                } else {
                    if (latestTimu.hasSubQuestion() && latestTimu.getTkid() == timuInfo.getTkid()) {
                        bigTimuGroup = this.activity.bigTimuList.get(currentBigIndex - 1);
                        bigTimuGroup.add(timuInfo);
                    } else {
                        this.activity.bigTimuList.add(bigTimuGroup = new ArrayList<>());
                        currentBigIndex++;
                        bigTimuGroup.add(timuInfo);
                    }
                }
            }

            // Every big index gets one entry in each of the four lists, and each inner list gets
            // one slot per small question, keeping them indexable by the same (big, small) pair.
            for (int i = 0, size = this.activity.bigTimuList.size(); i < size; i++) {
                ArrayList<WQRQuestionAnswer> smallAnswerList = new ArrayList<>();
                this.activity.answerEntities.add(smallAnswerList);
                this.activity.timuDetailInfos.add(new ArrayList<>());
                this.activity.similarIds.add(new ArrayList<>());
                this.activity.currentSmallPositions.add(0);
                for (int j = 0, bigSize = this.activity.bigTimuList.get(i).size(); j < bigSize; j++) {
                    WQRQuestionAnswer timuAnswerEntity = new WQRQuestionAnswer();
                    timuAnswerEntity.setQuestionId(this.activity.bigTimuList.get(i).get(j).getId());
                    timuAnswerEntity.setResultStatus(WQRQuestionAnswer.AnswerResultStatus.DOING);
                    ArrayList<String> wqrAnswers = WqrAnswerCache.getWqrAnswers(this.activity, this.activity.pageType, this.activity.wrongQuestionParams.getLessonId(), this.activity.wrongQuestionParams.getLessonPlanId(), "" + timuAnswerEntity.getQuestionId());
                    if (wqrAnswers != null && !wqrAnswers.isEmpty()) {
                        this.activity.currentBigPosition = i;
                    }
                    timuAnswerEntity.setImagePaths(wqrAnswers);
                    smallAnswerList.add(timuAnswerEntity);
                    this.activity.timuDetailInfos.get(i).add(null);
                    this.activity.similarIds.get(i).add(null);
                }
            }
            // The saved big progress decides the starting page, and the small progress is then
            // read for that page.
            this.activity.currentBigPosition = WqrAnswerCache.getWqrBigProgress(this.activity, this.activity.pageType, this.activity.wrongQuestionParams.getLessonId(), this.activity.wrongQuestionParams.getLessonPlanId());
            int currentSmallPosition = WqrAnswerCache.getWqrSmallProgress(this.activity, this.activity.pageType, this.activity.wrongQuestionParams.getLessonId(), this.activity.wrongQuestionParams.getLessonPlanId(), this.activity.currentBigPosition);
            this.activity.showContentState();
            this.activity.pagerAdapter = this.activity.new TimuPagerAdapter(this.activity.getSupportFragmentManager());
            this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
            this.activity.viewPager.setCurrentItem(this.activity.currentBigPosition, false);
            this.activity.selectPage(this.activity.currentBigPosition, currentSmallPosition);
            if (this.activity.wasRestored) {
                this.activity.wasRestored = false;
                // Posted so the refresh and any pending image insertion run after this callback
                // has set up the adapter and page.
                this.activity.viewPager.post(new PageSelectRunnable(this));
            }
        }
    }
}
