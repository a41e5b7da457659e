/*
 * Callbacks that push loaded feed and curriculum data to a view; LearnCardView implements both.
 */
package com.syvatro.live.control.tab.learn;

import com.synolor.common.network.bean.response.curriculum.mine.MyCurriculumList;
import com.synolor.common.network.bean.response.feed.FeedList;

/**
 * 主页数据监听
 *
 */

public interface LearnDataView {
    void showFeed(FeedList feedList);

    void showCurriculum(MyCurriculumList curriculumList);
}
