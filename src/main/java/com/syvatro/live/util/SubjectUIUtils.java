/*
 * Maps a subject, given as an id or display-name string, to the drawable and color resources of
 * several screens, and either returns the resource id or applies it to the views passed in. Each
 * mapping is an if/else chain over Subject constants: the first match wins, and anything
 * unmatched, including null or empty input where a method accepts it, gets a fixed fallback, most
 * often the Chinese resource set. The methods share no state and can be called in any order. The
 * last group of helpers resolve sizes, views and resources through the context that getContext
 * returns, not through an Activity.
 */
package com.syvatro.live.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.synolor.common.network.bean.response.user.Subject;
import com.synolor.framework.BaseApplication;
import com.syvatro.live.R;

/**
 * Holder of static helpers that caches nothing between calls, so the same view can be styled again
 * by calling a setter with another subject.
 */
public class SubjectUIUtils {

    /**
     * Themes the detail screen in three ways: math and olympic math (matched by id or by name),
     * English (id or name), and every other value, null included, which gets the Chinese set. The
     * background view gets a color resource while both image views get drawables, and all three
     * are set in one branch so the theme is never mixed.
     */
    public static void setTTCurriculumDetailBg(View bgLayout, ImageView topBgIv, ImageView bottomBgIv,String curSubject) {
        // If any view is null, the method returns before touching the others, so a partly bound
        // layout keeps its previous look instead of being half themed.
        if (bgLayout == null || bgLayout.getContext() == null || topBgIv == null || bottomBgIv == null){
            return;
        }
        // The constant sits on the left of each equals call, so a null curSubject fails every test
        // instead of throwing; with null, all four checks are false and the else branch applies.
        if (Subject.MATH.getId().equals(curSubject) || Subject.MATH.getName().equals(curSubject)
                || Subject.OLYMPIC_MATH.getId().equals(curSubject) || Subject.OLYMPIC_MATH.getName().equals(curSubject)) {
            bgLayout.setBackgroundResource(R.color.tt_curriculum_detail_bg_color_math);
            topBgIv.setImageResource(R.drawable.tt_curriculum_detail_top_bg_math);
            bottomBgIv.setImageResource(R.drawable.tt_curriculum_detail_bottom_bg_math);
        } else if (Subject.ENGLISH.getId().equals(curSubject) || Subject.ENGLISH.getName().equals(curSubject)) {
            bgLayout.setBackgroundResource(R.color.tt_curriculum_detail_bg_color_english);
            topBgIv.setImageResource(R.drawable.tt_curriculum_detail_top_bg_english);
            bottomBgIv.setImageResource(R.drawable.tt_curriculum_detail_bottom_bg_english);
        } else {
            // This default covers every subject other than math, olympic math and English, for
            // example physics or science, not only Chinese.
            bgLayout.setBackgroundResource(R.color.tt_curriculum_detail_bg_color_chinese);
            topBgIv.setImageResource(R.drawable.tt_curriculum_detail_top_bg_chinese);
            bottomBgIv.setImageResource(R.drawable.tt_curriculum_detail_bottom_bg_chinese);
        }
    }

    /**
     * Picks one of three progress drawables with the same three-way split as
     * setTTCurriculumDetailBg, so for the same curSubject the bar matches the background chosen
     * there.
     */
    public static void setTTCurriculumDetailProgressDrawable(ProgressBar progressBar, String curSubject){
        if (progressBar == null || progressBar.getContext() == null){
            return;
        }
        if (Subject.MATH.getId().equals(curSubject) || Subject.MATH.getName().equals(curSubject)
                || Subject.OLYMPIC_MATH.getId().equals(curSubject) || Subject.OLYMPIC_MATH.getName().equals(curSubject)) {
            // Each call loads a new drawable through ContextCompat with the bar's own context, so
            // theme attributes resolve against the screen that hosts the bar.
            progressBar.setProgressDrawable(ContextCompat.getDrawable(progressBar.getContext(), R.drawable.two_teacher_curriculum_detail_progress_bar_bg_math));
        } else if (Subject.ENGLISH.getId().equals(curSubject) || Subject.ENGLISH.getName().equals(curSubject)) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(progressBar.getContext(), R.drawable.two_teacher_curriculum_detail_progress_bar_bg_english));
        } else {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(progressBar.getContext(), R.drawable.two_teacher_curriculum_detail_progress_bar_bg_chinese));
        }
    }

    /**
     * Shows a subject-themed count icon when noFinishNum is 1 to 7, and the subject-themed
     * finished icon for every other value. For example, 3 with math gives the math "three" icon,
     * while 0, a negative number or 8 all give the finished icon, so counts above seven never
     * appear as a number.
     */
    public static void setTTCurriculumDetailFinishStatusIcon(ImageView targetIv, String curSubject, int noFinishNum){
        if (targetIv == null || targetIv.getContext() == null){
            return;
        }
        if (Subject.MATH.getId().equals(curSubject) || Subject.MATH.getName().equals(curSubject)
                || Subject.OLYMPIC_MATH.getId().equals(curSubject) || Subject.OLYMPIC_MATH.getName().equals(curSubject)) {
            // Each subject branch repeats the same switch. When adding a count or a subject, keep
            // the three switches in step, or one theme will show the finished icon where the
            // others show a number.
            switch (noFinishNum){
                case 1:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_one_icon_math);
                    break;
                case 2:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_two_icon_math);
                    break;
                case 3:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_three_icon_math);
                    break;
                case 4:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_four_icon_math);
                    break;
                case 5:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_five_icon_math);
                    break;
                case 6:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_six_icon_math);
                    break;
                case 7:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_seven_icon_math);
                    break;
                default:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_finish_icon_math);
                    break;
            }
        } else if (Subject.ENGLISH.getId().equals(curSubject) || Subject.ENGLISH.getName().equals(curSubject)) {
            switch (noFinishNum){
                case 1:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_one_icon_english);
                    break;
                case 2:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_two_icon_english);
                    break;
                case 3:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_three_icon_english);
                    break;
                case 4:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_four_icon_english);
                    break;
                case 5:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_five_icon_english);
                    break;
                case 6:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_six_icon_english);
                    break;
                case 7:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_seven_icon_english);
                    break;
                default:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_finish_icon_english);
                    break;
            }
        } else {
            switch (noFinishNum){
                case 1:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_one_icon_chinese);
                    break;
                case 2:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_two_icon_chinese);
                    break;
                case 3:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_three_icon_chinese);
                    break;
                case 4:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_four_icon_chinese);
                    break;
                case 5:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_five_icon_chinese);
                    break;
                case 6:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_six_icon_chinese);
                    break;
                case 7:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_no_finish_seven_icon_chinese);
                    break;
                default:
                    targetIv.setImageResource(R.drawable.tt_curriculum_detail_finish_icon_chinese);
                    break;
            }
        }
    }

    /**
     * Sets the time text color with the same three-way split. ContextCompat.getColor reads the
     * color through the view's context, so a themed color follows the hosting screen.
     */
    public static void setTTCurriculumDetailTimeTextColor(TextView targetView, String curSubject){
        if(targetView == null || targetView.getContext() == null){
            return;
        }
        if (Subject.MATH.getId().equals(curSubject) || Subject.MATH.getName().equals(curSubject)
                || Subject.OLYMPIC_MATH.getId().equals(curSubject) || Subject.OLYMPIC_MATH.getName().equals(curSubject)) {
            targetView.setTextColor(ContextCompat.getColor(targetView.getContext(), R.color.tt_curriculum_detail_time_text_color_math));
        } else if (Subject.ENGLISH.getId().equals(curSubject) || Subject.ENGLISH.getName().equals(curSubject)) {
            targetView.setTextColor(ContextCompat.getColor(targetView.getContext(), R.color.tt_curriculum_detail_time_text_color_english));
        } else {
            targetView.setTextColor(ContextCompat.getColor(targetView.getContext(), R.color.tt_curriculum_detail_time_text_color_chinese));
        }
    }

    /**
     * Returns a progress-bar drawable id, comparing subject ids only; names are not compared. Null
     * or empty input, and any id without a branch, Chinese and science included, return the
     * Chinese drawable that id starts with. For example, the PHYSICS id gives the physics
     * drawable, but the PHYSICS name gives the Chinese one unless it also equals one of the ids.
     */
    public static int getWrongTitleProDrawable(String subjectId){
        int id = R.drawable.wrongtitle_progress_bar_chinese;
        // TextUtils.isEmpty is true for both null and "", and this early return keeps the
        // subjectId.equals calls below from running on null.
        if (TextUtils.isEmpty(subjectId)){
            return id;
        }
        // The comparison is exact and case-sensitive, so surrounding spaces or a different letter
        // case miss every branch.
        if (subjectId.equals(Subject.MATH.getId())) {
            id = R.drawable.wrongtitle_progress_bar_maths;
        } else if (subjectId.equals(Subject.PHYSICS.getId())) {
            id = R.drawable.wrongtitle_progress_bar_physcis;
        } else if (subjectId.equals(Subject.CHEMISTRY.getId())) {
            id = R.drawable.wrongtitle_progress_bar_chemistry;
        } else if (subjectId.equals(Subject.BIOLOGY.getId())) {
            id = R.drawable.wrongtitle_progress_bar_biology;
        } else if (subjectId.equals(Subject.GEOGRAPHY.getId())) {
            id = R.drawable.wrongtitle_progress_bar_geography;
        } else if (subjectId.equals(Subject.ENGLISH.getId())) {
            id = R.drawable.wrongtitle_progress_bar_english;
        } else if (subjectId.equals(Subject.HISTORY.getId())) {
            id = R.drawable.wrongtitle_progress_bar_history;
        } else if (subjectId.equals(Subject.POLITICS.getId())) {
            id = R.drawable.wrongtitle_progress_bar_politics;
        }
        return id;
    }

    /**
     * Uses the same id-only lookup and Chinese fallback as getWrongTitleProDrawable but returns
     * the notebook card drawable; keep the two branch lists alike so the card and its progress bar
     * agree.
     */
    public static int getWrongTitleSubjectCard(String subjectId){
        int id = R.drawable.notebook_card_chinese;
        if (TextUtils.isEmpty(subjectId)){
            return id;
        }
        if (subjectId.equals(Subject.MATH.getId())) {
            id = R.drawable.notebook_card_maths;
        } else if (subjectId.equals(Subject.PHYSICS.getId())) {
            id = R.drawable.notebook_card_physcis;
        } else if (subjectId.equals(Subject.CHEMISTRY.getId())) {
            id = R.drawable.notebook_card_chemistry;
        } else if (subjectId.equals(Subject.BIOLOGY.getId())) {
            id = R.drawable.notebook_card_biology;
        } else if (subjectId.equals(Subject.GEOGRAPHY.getId())) {
            id = R.drawable.notebook_card_geography;
        } else if (subjectId.equals(Subject.ENGLISH.getId())) {
            id = R.drawable.notebook_card_english;
        } else if (subjectId.equals(Subject.HISTORY.getId())) {
            id = R.drawable.notebook_card_history;
        } else if (subjectId.equals(Subject.POLITICS.getId())) {
            id = R.drawable.notebook_card_politics;
        }
        return id;
    }

    /**
     * Background counterpart of getWrongTitleSubjectCard, with the same branches and the same
     * Chinese fallback.
     */
    public static int getWrongTitleSubjectBg(String subjectId){
        int id = R.drawable.notebook_card_chinese_bg;
        if (TextUtils.isEmpty(subjectId)){
            return id;
        }
        if (subjectId.equals(Subject.MATH.getId())) {
            id = R.drawable.notebook_card_maths_bg;
        } else if (subjectId.equals(Subject.PHYSICS.getId())) {
            id = R.drawable.notebook_card_physcis_bg;
        } else if (subjectId.equals(Subject.CHEMISTRY.getId())) {
            id = R.drawable.notebook_card_chemistry_bg;
        } else if (subjectId.equals(Subject.BIOLOGY.getId())) {
            id = R.drawable.notebook_card_biology_bg;
        } else if (subjectId.equals(Subject.GEOGRAPHY.getId())) {
            id = R.drawable.notebook_card_geography_bg;
        } else if (subjectId.equals(Subject.ENGLISH.getId())) {
            id = R.drawable.notebook_card_english_bg;
        } else if (subjectId.equals(Subject.HISTORY.getId())) {
            id = R.drawable.notebook_card_history_bg;
        } else if (subjectId.equals(Subject.POLITICS.getId())) {
            id = R.drawable.notebook_card_politics_bg;
        }
        return id;
    }

    /**
     * Unlike its siblings, this lookup has no drawable fallback. It returns -1 for null or empty
     * input and 0 for a non-empty id that matches nothing, and it also has branches for the
     * CHINESE and SCIENCE ids. Neither -1 nor 0 is a generated resource id, so callers can
     * recognise both no-image results.
     */
    public static int getWrongTitleSubjectName(String subjectId){
        if (TextUtils.isEmpty(subjectId)){
            return -1;
        }
        int id = 0;
        if (subjectId.equals(Subject.MATH.getId())) {
            id = R.drawable.notebook_book_title_maths;
        } else if (subjectId.equals(Subject.PHYSICS.getId())) {
            id = R.drawable.notebook_book_title_physcis;
        } else if (subjectId.equals(Subject.CHEMISTRY.getId())) {
            id = R.drawable.notebook_book_title_chemistry;
        } else if (subjectId.equals(Subject.BIOLOGY.getId())) {
            id = R.drawable.notebook_book_title_biology;
        } else if (subjectId.equals(Subject.GEOGRAPHY.getId())) {
            id = R.drawable.notebook_book_title_geography;
        } else if (subjectId.equals(Subject.ENGLISH.getId())) {
            id = R.drawable.notebook_book_title_english;
        } else if (subjectId.equals(Subject.HISTORY.getId())) {
            id = R.drawable.notebook_book_title_history;
        } else if (subjectId.equals(Subject.POLITICS.getId())) {
            id = R.drawable.notebook_book_title_politics;
        }else if (subjectId.equals(Subject.CHINESE.getId())) {
            id = R.drawable.notebook_book_title_chinese;
        }else if (subjectId.equals(Subject.SCIENCE.getId())) {
            id = R.drawable.notebook_book_title_science;
        }
        return id;
    }

    /**
     * Returns the subject icon by id only. Null, empty or unmatched ids get the Chinese icon;
     * SCIENCE has no branch, so it gets that icon too.
     */
    public static int getSubjectIcon(String subjectId){
        int id = R.drawable.chinese;
        if (TextUtils.isEmpty(subjectId)){
            return id;
        }
        if (subjectId.equals(Subject.MATH.getId())) {
            id = R.drawable.maths;
        } else if (subjectId.equals(Subject.PHYSICS.getId())) {
            id = R.drawable.physic;
        } else if (subjectId.equals(Subject.CHEMISTRY.getId())) {
            id = R.drawable.chemistry;
        } else if (subjectId.equals(Subject.BIOLOGY.getId())) {
            id = R.drawable.biology;
        } else if (subjectId.equals(Subject.GEOGRAPHY.getId())) {
            id = R.drawable.geography;
        } else if (subjectId.equals(Subject.ENGLISH.getId())) {
            id = R.drawable.english;
        } else if (subjectId.equals(Subject.HISTORY.getId())) {
            id = R.drawable.history;
        } else if (subjectId.equals(Subject.POLITICS.getId())) {
            id = R.drawable.politics;
        }
        return id;
    }

    /**
     * Themes the chapter header: the outer view's background and the inner ImageView's image come
     * from the same subject branch, matched by id or by name. Null input returns early and leaves
     * both views as they were, while an empty or unmatched string falls through to the Chinese
     * pair. SCIENCE has its own pair here, though the id-only lookups above have none.
     */
    public static void setWrongTitleChapterTopContentImage(View bgLayout, ImageView contentLayout, String subjectId){
        if (bgLayout == null || contentLayout == null || subjectId == null){
            return;
        }
        if (subjectId.equals(Subject.MATH.getId()) || subjectId.equals(Subject.MATH.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_math);
            contentLayout.setImageResource(R.drawable.wrong_title_chapter_top_content_card_bg_math);
        } else if (subjectId.equals(Subject.PHYSICS.getId()) || subjectId.equals(Subject.PHYSICS.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_physcis);
            contentLayout.setImageResource(R.drawable.wrong_title_chapter_top_content_card_bg_physcis);
        } else if (subjectId.equals(Subject.CHEMISTRY.getId()) || subjectId.equals(Subject.CHEMISTRY.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_chemistry);
            contentLayout.setImageResource(R.drawable.wrong_title_chapter_top_content_card_bg_chemistry);
        } else if (subjectId.equals(Subject.BIOLOGY.getId()) || subjectId.equals(Subject.BIOLOGY.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_biology);
            contentLayout.setImageResource(R.drawable.wrong_title_chapter_top_content_card_bg_biology);
        } else if (subjectId.equals(Subject.GEOGRAPHY.getId()) || subjectId.equals(Subject.GEOGRAPHY.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_gregraphy);
            contentLayout.setImageResource(R.drawable.wrong_title_chapter_top_content_card_bg_geography);
        } else if (subjectId.equals(Subject.ENGLISH.getId()) || subjectId.equals(Subject.ENGLISH.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_english);
            contentLayout.setImageResource(R.drawable.wrong_title_chapter_top_content_card_bg_english);
        } else if (subjectId.equals(Subject.HISTORY.getId()) || subjectId.equals(Subject.HISTORY.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_history);
            contentLayout.setImageResource(R.drawable.wrong_title_chapter_top_content_card_bg_history);
        } else if (subjectId.equals(Subject.POLITICS.getId()) || subjectId.equals(Subject.POLITICS.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_politics);
            contentLayout.setImageResource(R.drawable.wrong_title_chapter_top_content_card_bg_politics);
        } else if (subjectId.equals(Subject.SCIENCE.getId()) || subjectId.equals(Subject.SCIENCE.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_science);
            contentLayout.setImageResource(R.drawable.wrong_title_chapter_top_content_card_bg_science);
        } else {
            // Reached for Chinese and for any string no branch knows, including "".
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_chinese);
            contentLayout.setImageResource(R.drawable.wrong_title_chapter_top_content_card_bg_chinese);
        }
    }

    /**
     * Course-header variant of setWrongTitleChapterTopContentImage. The outer backgrounds are the
     * same resources, but the inner view takes a card background instead of an image, so any View
     * type can be passed.
     */
    public static void setWrongTitleCourseTopContentImage(View bgLayout, View contentLayout, String subjectId){
        if (bgLayout == null || contentLayout == null || subjectId == null){
            return;
        }
        if (subjectId.equals(Subject.MATH.getId()) || subjectId.equals(Subject.MATH.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_math);
            contentLayout.setBackgroundResource(R.drawable.wrong_title_top_content_card_bg_math);
        } else if (subjectId.equals(Subject.PHYSICS.getId()) || subjectId.equals(Subject.PHYSICS.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_physcis);
            contentLayout.setBackgroundResource(R.drawable.wrong_title_top_content_card_bg_physcis);
        } else if (subjectId.equals(Subject.CHEMISTRY.getId()) || subjectId.equals(Subject.CHEMISTRY.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_chemistry);
            contentLayout.setBackgroundResource(R.drawable.wrong_title_top_content_card_bg_chemistry);
        } else if (subjectId.equals(Subject.BIOLOGY.getId()) || subjectId.equals(Subject.BIOLOGY.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_biology);
            contentLayout.setBackgroundResource(R.drawable.wrong_title_top_content_card_bg_biology);
        } else if (subjectId.equals(Subject.GEOGRAPHY.getId()) || subjectId.equals(Subject.GEOGRAPHY.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_gregraphy);
            contentLayout.setBackgroundResource(R.drawable.wrong_title_top_content_card_bg_geography);
        } else if (subjectId.equals(Subject.ENGLISH.getId()) || subjectId.equals(Subject.ENGLISH.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_english);
            contentLayout.setBackgroundResource(R.drawable.wrong_title_top_content_card_bg_english);
        } else if (subjectId.equals(Subject.HISTORY.getId()) || subjectId.equals(Subject.HISTORY.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_history);
            contentLayout.setBackgroundResource(R.drawable.wrong_title_top_content_card_bg_history);
        } else if (subjectId.equals(Subject.POLITICS.getId()) || subjectId.equals(Subject.POLITICS.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_politics);
            contentLayout.setBackgroundResource(R.drawable.wrong_title_top_content_card_bg_politics);
        } else if (subjectId.equals(Subject.SCIENCE.getId()) || subjectId.equals(Subject.SCIENCE.getName())) {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_science);
            contentLayout.setBackgroundResource(R.drawable.wrong_title_top_content_card_bg_science);
        } else {
            bgLayout.setBackgroundResource(R.drawable.wrong_title_top_content_bg_chinese);
            contentLayout.setBackgroundResource(R.drawable.wrong_title_top_content_card_bg_chinese);
        }
    }

    /**
     * Returns a semicircle shadow drawable, matching by id, by exact name, or by a name found
     * anywhere inside the string. The contains tests run in chain order, so a string holding
     * several subject names takes the first one checked (math before physics, and so on), and
     * reordering the branches changes the result for such strings. Null, empty or unmatched input
     * gives the Chinese drawable.
     */
    public static int getBgShadowSemicircle(String subjectId){
        int id = R.drawable.bg_learningpoint_chinese_sharow_semicircle;
        if (TextUtils.isEmpty(subjectId)){
            return id;
        }
        if (subjectId.equals(Subject.MATH.getId()) || subjectId.equals(Subject.MATH.getName())
                || subjectId.contains(Subject.MATH.getName())) {
            id = R.drawable.bg_learningpoint_maths_sharow_semicircle;
        } else if (subjectId.equals(Subject.PHYSICS.getId()) || subjectId.equals(Subject.PHYSICS.getName())
                || subjectId.contains(Subject.PHYSICS.getName())) {
            id = R.drawable.bg_learningpoint_phys_sharow_semicircle;
        } else if (subjectId.equals(Subject.CHEMISTRY.getId()) || subjectId.equals(Subject.CHEMISTRY.getName())
                || subjectId.contains(Subject.CHEMISTRY.getName())) {
            id = R.drawable.bg_learningpoint_chem_sharow_semicircle;
        } else if (subjectId.equals(Subject.BIOLOGY.getId()) || subjectId.equals(Subject.BIOLOGY.getName())
                || subjectId.contains(Subject.BIOLOGY.getName())) {
            id = R.drawable.bg_learningpoint_biol_sharow_semicircle;
        } else if (subjectId.equals(Subject.GEOGRAPHY.getId()) || subjectId.equals(Subject.GEOGRAPHY.getName())
                || subjectId.contains(Subject.GEOGRAPHY.getName())) {
            id = R.drawable.bg_learningpoint_geog_sharow_semicircle;
        } else if (subjectId.equals(Subject.ENGLISH.getId()) || subjectId.equals(Subject.ENGLISH.getName())
                || subjectId.contains(Subject.ENGLISH.getName())) {
            id = R.drawable.bg_learningpoint_english_sharow_semicircle;
        } else if (subjectId.equals(Subject.HISTORY.getId()) || subjectId.equals(Subject.HISTORY.getName())
                || subjectId.contains(Subject.HISTORY.getName())) {
            id = R.drawable.bg_learningpoint_history_sharow_semicircle;
        } else if (subjectId.equals(Subject.POLITICS.getId()) || subjectId.equals(Subject.POLITICS.getName())
                || subjectId.contains(Subject.POLITICS.getName())) {
            id = R.drawable.bg_learningpoint_police_sharow_semicircle;
        }
        return id;
    }

    /**
     * Sets the curriculum type text color from the subject display name; ids are not compared.
     * isClassEnd takes priority, so a finished class always gets the end color whatever its
     * subject. Otherwise null or empty text and unknown names get the default color, and math and
     * olympic math share one color.
     */
    public static void setMyCurriculumTypeTextColor(TextView targetView, String subjectId, boolean isClassEnd){
        if (targetView == null){
            return;
        }
        int textColor;
        // Resources come from the view rather than from the application helper below.
        // Resources.getColor(int) applies no theme, so only the plain color value is read.
        Resources resources = targetView.getResources();
        if (isClassEnd){
            textColor = resources.getColor(R.color.my_curriculum_end);
        }else {
            if (TextUtils.isEmpty(subjectId)){
                 textColor = resources.getColor(R.color.my_curriculum_default);
            }else if (subjectId.equals(Subject.CHINESE.getName())){
                textColor = resources.getColor(R.color.my_curriculum_chinese);
            }else if (subjectId.equals(Subject.MATH.getName()) || subjectId.equals(Subject.OLYMPIC_MATH.getName())){
                textColor = resources.getColor(R.color.my_curriculum_math);
            }else if (subjectId.equals(Subject.ENGLISH.getName())){
                textColor = resources.getColor(R.color.my_curriculum_english);
            }else if (subjectId.equals(Subject.PHYSICS.getName())){
                textColor = resources.getColor(R.color.my_curriculum_physical);
            }else if (subjectId.equals(Subject.CHEMISTRY.getName())){
                textColor = resources.getColor(R.color.my_curriculum_chemical);
            }else if (subjectId.equals(Subject.BIOLOGY.getName())){
                textColor = resources.getColor(R.color.my_curriculum_biological);
            }else if (subjectId.equals(Subject.HISTORY.getName())){
                textColor = resources.getColor(R.color.my_curriculum_history);
            }else if (subjectId.equals(Subject.GEOGRAPHY.getName())){
                textColor = resources.getColor(R.color.my_curriculum_geographical);
            }else if (subjectId.equals(Subject.POLITICS.getName())){
                textColor = resources.getColor(R.color.my_curriculum_political);
            }else {
                textColor = resources.getColor(R.color.my_curriculum_default);
            }
        }
        // Every branch assigns textColor before this line, so each call replaces the view's color
        // and none is left over from an earlier bind.
        targetView.setTextColor(textColor);
    }

    /**
     * Picks the lesson image by subject display name, with an "end" variant when isClassEnd is
     * true; null and names outside the list get the "other" image. The constant is on the left of
     * each equals call, so null needs no separate check.
     */
    public static void setMyCurriculumSubjectImage(ImageView subjectImageView, String subjectId, boolean isClassEnd){
        if (subjectImageView == null){
            return;
        }
        int resource;
        if (Subject.CHINESE.getName().equals(subjectId)){
            resource = isClassEnd ? R.drawable.studypage_lesson_chinese_end: R.drawable.studypage_lesson_chinese;
        }else if (Subject.MATH.getName().equals(subjectId) || Subject.OLYMPIC_MATH.getName().equals(subjectId)){
            resource = isClassEnd ? R.drawable.studypage_lesson_match_end: R.drawable.studypage_lesson_match;
        }else if (Subject.ENGLISH.getName().equals(subjectId)){
            resource = isClassEnd ? R.drawable.studypage_lesson_english_end : R.drawable.studypage_lesson_english;
        }else if (Subject.PHYSICS.getName().equals(subjectId)){
            resource = isClassEnd ? R.drawable.studypage_lesson_phys_end :R.drawable.studypage_lesson_phys;
        }else if (Subject.CHEMISTRY.getName().equals(subjectId)){
            resource = isClassEnd ? R.drawable.studypage_lesson_chem_end :R.drawable.studypage_lesson_chem;
        }else if (Subject.BIOLOGY.getName().equals(subjectId)){
            resource = isClassEnd ? R.drawable.studypage_lesson_biol_end :R.drawable.studypage_lesson_biol;
        }else if (Subject.HISTORY.getName().equals(subjectId)){
            resource = isClassEnd ? R.drawable.studypage_lesson_history_end :R.drawable.studypage_lesson_history;
        }else if (Subject.GEOGRAPHY.getName().equals(subjectId)){
            resource = isClassEnd ? R.drawable.studypage_lesson_geog_end :R.drawable.studypage_lesson_geog;
        }else if (Subject.POLITICS.getName().equals(subjectId)){
            resource = isClassEnd ? R.drawable.studypage_lesson_political_end :R.drawable.studypage_lesson_political;
        }else {
            resource = isClassEnd ? R.drawable.studypage_lesson_other_end :R.drawable.studypage_lesson_other;
        }

        // As with the text color, every branch assigns a resource, so the image is always
        // replaced.
        subjectImageView.setImageResource(resource);
    }

    /**
     * Converts pixels to density-independent pixels with the application's display density, adding
     * 0.5 before the truncating cast so non-negative input rounds to the nearest value. Example:
     * 75 px at density 2.0 gives 37.5 + 0.5 = 38.0, which becomes 38.
     */
    public static int px2dip(int pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Inverse of px2dip with the same rounding. Example: 10 dp at density 1.5 gives 15.0 + 0.5 =
     * 15.5, which truncates to 15; 11 dp gives 16.5 + 0.5 = 17.0, which becomes 17.
     */
    public static int dip2px(int dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Returns what BaseApplication.getApplication supplies; getResources, inflate and every
     * resource helper below resolve through it, so their results never depend on an Activity.
     */
    public static Context getContext() {
        return BaseApplication.getApplication();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Inflates with a null parent, so the root view is not attached and its layout_ attributes
     * have no parent to be resolved against; the caller must add the view to a container.
     */
    public static View inflate(int id) {
        return View.inflate(getContext(), id, null);
    }

    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    /**
     * Resources.getDrawable(int) loads without a theme, unlike the ContextCompat calls above, so
     * theme attribute references inside the drawable are not resolved from any screen.
     */
    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    /**
     * The color state list is resolved without a theme as well, reading application resources
     * only.
     */
    public static ColorStateList getColorStateList(int id){
        return getResources().getColorStateList(id);
    }
}
