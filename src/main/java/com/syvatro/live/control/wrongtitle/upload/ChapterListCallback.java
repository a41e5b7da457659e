/*
 * Loads the chapter list for ChoiceChapterActivity. Success reveals the content and gives the
 * chapters to the adapter; failure switches to the failed state. An empty list still shows the
 * content view.
 */
package com.syvatro.live.control.wrongtitle.upload;

import com.synolor.common.network.bean.response.wrongtitle.timu.ChapterListData;
import com.synolor.common.network.ApiSubscriber;

class ChapterListCallback extends ApiSubscriber<ChapterListData> {
    final ChoiceChapterActivity activity;

    ChapterListCallback(ChoiceChapterActivity choiceChapterActivity) {
        activity = choiceChapterActivity;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
        activity.showFailedState();
    }

    @Override
    public void onSuccess(ChapterListData chapterListData) {
        activity.showContent();
        activity.adapter.setChapters(chapterListData.getChapterArrayList());
    }
}
