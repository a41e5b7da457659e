package com.synolor.common.model;

import com.synolor.common.network.bean.reponse.wrongtitle.Chapter;

import java.util.ArrayList;

/**
 * hasChapters is supplied by the caller, not computed from chapters. Both fields are public and
 * mutable.
 */
public class ChapterListResult {

    public ArrayList<Chapter> chapters;
    public boolean hasChapters;

    public ChapterListResult(ArrayList<Chapter> chapters_, boolean hasChapters_) {
         chapters = chapters_;
         hasChapters = hasChapters_;
        }
}
