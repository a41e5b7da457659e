package com.synolor.common.model;

import com.synolor.common.network.bean.reponse.wrongtitle.Chapter;

import java.util.ArrayList;

/**
 * RxBus 事件: 错题已加到所选章节, 带章节列表.
 * hasChapters is supplied by the caller, not computed from chapters. Both fields are public and
 * mutable.
 */
public class ChapterWrongTitleAddedEvent {

    public ArrayList<Chapter> chapters;
    public boolean hasChapters;

    public ChapterWrongTitleAddedEvent(ArrayList<Chapter> chapters_, boolean hasChapters_) {
         chapters = chapters_;
         hasChapters = hasChapters_;
        }
}
