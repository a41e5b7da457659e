/*
 * Maps a subject key to Android drawable or color resources and applies them to views, so screens
 * take per-subject icons, backgrounds, gradients, level badges, progress bars and text colors from
 * one place. The lookup methods return a resource id for the caller to use, while the setter
 * methods write straight onto the views passed in and return nothing. Each method compares the key
 * against Subject constants in an if/else chain where the first match wins and a final default
 * covers everything else. Some chains test only ids, some only names and some either, so the same
 * string can hit a subject in one method and the default in another. Only dp2px reads the
 * application context, through getAppContext and getResources2.
 */
package com.syvatro.live.animation2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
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
 * Holds no state; every member is static, so callers use it without creating an instance.
 */
public class SubjectResources {

    /**
     * Returns the application object from BaseApplication as a Context; getResources2 calls
     * getResources on it directly, so dp2px depends on it being non-null.
     */
    public static Context getAppContext() {
        return BaseApplication.getApplication();
    }

    /**
     * Takes Resources from the application context rather than from a view, so dp2px works without
     * any view at hand.
     */
    public static Resources getResources2() {
        return getAppContext().getResources();
    }


    /**
     * Maps a subject id to its unselected icon and compares against getId() only, never display
     * names. A null or empty key, the Chinese id and any unmatched id all return chinese_unselect,
     * because that is the starting value and no branch replaces it.
     */
    public static int getSubjectIconRes(String subjectKey){
        // The default stands in for Chinese, which has no branch of its own in this chain.
        int drawable = R.drawable.chinese_unselect;
        if (!TextUtils.isEmpty(subjectKey)){
            if (subjectKey.equals(Subject.MATH.getId())){
                drawable = R.drawable.math_unselected;
            } else if (subjectKey.equals(Subject.PHYSICS.getId())){
                drawable = R.drawable.physics_unselected;
            }else if (subjectKey.equals(Subject.CHEMISTRY.getId())){
                drawable = R.drawable.chemistry_unselected;
            }else if (subjectKey.equals(Subject.BIOLOGY.getId())){
                drawable = R.drawable.biology_unselected;
            }else if (subjectKey.equals(Subject.GEOGRAPHY.getId())){
                drawable = R.drawable.geography_unselected;
            }else if (subjectKey.equals(Subject.ENGLISH.getId())){
                drawable = R.drawable.english_unselected;
            }else if (subjectKey.equals(Subject.HISTORY.getId())){
                drawable = R.drawable.history_unselected;
            }else if (subjectKey.equals(Subject.POLITICS.getId())){
                drawable = R.drawable.politics_unselected;
            }
        }
        return drawable;
    }

    /**
     * Mirrors getSubjectIconRes with the selected drawables and the same id-only matching. Keep
     * the branch sets of the two methods alike so that selected and unselected states stay paired
     * for each subject.
     */
    public static int getSubjectIconSelectedRes(String subjectKey){
        int drawable = R.drawable.chinese_selected;
        if (!TextUtils.isEmpty(subjectKey)){
            if (subjectKey.equals(Subject.MATH.getId())){
                drawable = R.drawable.math_selected;
            } else if (subjectKey.equals(Subject.PHYSICS.getId())){
                drawable = R.drawable.physics_selected;
            }else if (subjectKey.equals(Subject.CHEMISTRY.getId())){
                drawable = R.drawable.chemistry_selected;
            }else if (subjectKey.equals(Subject.BIOLOGY.getId())){
                drawable = R.drawable.biology_selected;
            }else if (subjectKey.equals(Subject.GEOGRAPHY.getId())){
                drawable = R.drawable.geography_selected;
            }else if (subjectKey.equals(Subject.ENGLISH.getId())){
                drawable = R.drawable.english_selected;
            }else if (subjectKey.equals(Subject.HISTORY.getId())){
                drawable = R.drawable.history_selected;
            }else if (subjectKey.equals(Subject.POLITICS.getId())){
                drawable = R.drawable.politics_selected;
            }
        }
        return drawable;
    }

    /**
     * Unlike the two icon lookups above, this one has its own branches for CHINESE and SCIENCE. It
     * returns two different sentinels: -1 for a null or empty key and 0 for a key that matches no
     * subject. Neither value is one of the R.drawable ids listed here, so callers can tell "no
     * key" from "unknown key".
     */
    public static int getSubjectTabIconRes(String subjectKey) {
        if (TextUtils.isEmpty(subjectKey)) {
            return -1;
        }

        if (subjectKey.equals(Subject.MATH.getId())) {
            return R.drawable.math_tab_icon;
        } else if (subjectKey.equals(Subject.PHYSICS.getId())) {
            return R.drawable.physics_tab_icon;
        } else if (subjectKey.equals(Subject.CHEMISTRY.getId())) {
            return R.drawable.chemistry_tab_icon;
        } else if (subjectKey.equals(Subject.BIOLOGY.getId())) {
            return R.drawable.biology_tab_icon;
        } else if (subjectKey.equals(Subject.GEOGRAPHY.getId())) {
            return R.drawable.geography_tab_icon;
        } else if (subjectKey.equals(Subject.ENGLISH.getId())) {
            return R.drawable.english_tab_icon;
        } else if (subjectKey.equals(Subject.HISTORY.getId())) {
            return R.drawable.history_tab_icon;
        } else if (subjectKey.equals(Subject.POLITICS.getId())) {
            return R.drawable.politics_tab_icon;
        } else if (subjectKey.equals(Subject.CHINESE.getId())){
            return R.drawable.chinese_tab_icon;
        } else if (subjectKey.equals(Subject.SCIENCE.getId())){
            return R.drawable.science_tab_icon;
        }
        // Reached only when a non-empty key matched none of the ten ids above.
        return 0;
    }

    /**
     * Converts dp to pixels using the application display density. For example, at density 2.0, 10
     * dp gives 10 * 2.0 + 0.5 = 20.5, which casts to 20. At density 1.5, 3 dp gives 4.5 + 0.5 =
     * 5.0, which casts to 5.
     */
    public static int dp2px(int dp){
        final float scale = getResources2().getDisplayMetrics().density;
        // The int cast truncates toward zero, so adding 0.5 first rounds to the nearest pixel for
        // non-negative products. A negative input such as -3 dp at 1.5 gives -4.5 + 0.5 = -4.
        return (int) ((float) dp * scale + .5f);
    }

    /**
     * 根据学科，获取背景图
     */
    public static int getSubjectBgRes(String subjectKey){
        // Picks the tablet card background by id only. The Chinese drawable is returned early for
        // a null or empty key, and it is also kept for Chinese, SCIENCE and any unmatched id,
        // since none of those has a branch.
        int drawable = R.drawable.chinese_tablet_card_bg;
        if (TextUtils.isEmpty(subjectKey)) {
            return drawable;
        }

        if (subjectKey.equals(Subject.MATH.getId())) {
            drawable = R.drawable.math_tablet_card_bg;
        } else if (subjectKey.equals(Subject.PHYSICS.getId())) {
            drawable = R.drawable.physics_tablet_card_bg;
        } else if (subjectKey.equals(Subject.CHEMISTRY.getId())) {
            drawable = R.drawable.chemistry_tablet_card_bg;
        } else if (subjectKey.equals(Subject.BIOLOGY.getId())) {
            drawable = R.drawable.biology_tablet_card_bg;
        } else if (subjectKey.equals(Subject.GEOGRAPHY.getId())) {
            drawable = R.drawable.geography_tablet_card_bg;
        } else if (subjectKey.equals(Subject.ENGLISH.getId())) {
            drawable = R.drawable.english_tablet_card_bg;
        } else if (subjectKey.equals(Subject.HISTORY.getId())) {
            drawable = R.drawable.history_tablet_card_bg;
        } else if (subjectKey.equals(Subject.POLITICS.getId())) {
            drawable = R.drawable.politics_tablet_card_bg;
        }

        return drawable;
    }

    /**
     * 根据学科不同，获取大背景
     */
    public static int getSubjectCardRes(String subject){
        // Picks the large background by id only. The default here is bg_subject_special, not a
        // Chinese drawable, so Chinese, SCIENCE, unmatched ids and empty keys all share it.
        int res = R.drawable.bg_subject_special;
        if (TextUtils.isEmpty(subject)) {
            return res;
        }

        if (subject.equals(Subject.MATH.getId())) {
            res = R.drawable.bg_subject_math;
        } else if (subject.equals(Subject.PHYSICS.getId())) {
            res = R.drawable.bg_subject_physics;
        } else if (subject.equals(Subject.CHEMISTRY.getId())) {
            res = R.drawable.bg_subject_chemistry;
        } else if (subject.equals(Subject.BIOLOGY.getId())) {
            res = R.drawable.bg_subject_biology;
        } else if (subject.equals(Subject.GEOGRAPHY.getId())) {
            res = R.drawable.bg_subject_geography;
        } else if (subject.equals(Subject.ENGLISH.getId())) {
            res = R.drawable.bg_subject_english;
        } else if (subject.equals(Subject.HISTORY.getId())) {
            res = R.drawable.bg_subject_history;
        } else if (subject.equals(Subject.POLITICS.getId())) {
            res = R.drawable.bg_subject_politics;
        }
        return res;
    }

    /**
     * @param card      卡片容器
     * @param logo      学科logo
     * @param subject   学科
     */
    public static void setSubjectBackground(View card, ImageView logo, String subject){
        // Sets the card background and the logo image together, matching either a subject id or
        // its display name. If any argument is null the method does nothing and both views keep
        // whatever they showed before. An empty string or any unmatched value takes the Chinese
        // pair in the final else.
        if (card != null && logo != null && subject != null) {
            // Calling equals on subject works here only because the guard above has already ruled
            // out null.
            if (subject.equals(Subject.MATH.getId()) || subject.equals(Subject.MATH.getName())) {
                card.setBackgroundResource(R.drawable.bg_mathematics);
                logo.setImageResource(R.drawable.ic_math_logo);
            } else if (subject.equals(Subject.PHYSICS.getId()) || subject.equals(Subject.PHYSICS.getName())) {
                card.setBackgroundResource(R.drawable.bg_physics);
                logo.setImageResource(R.drawable.ic_physics_logo);
            } else if (subject.equals(Subject.CHEMISTRY.getId()) || subject.equals(Subject.CHEMISTRY.getName())) {
                card.setBackgroundResource(R.drawable.bg_chemistry);
                logo.setImageResource(R.drawable.ic_chemistry_logo);
            } else if (subject.equals(Subject.BIOLOGY.getId()) || subject.equals(Subject.BIOLOGY.getName())) {
                card.setBackgroundResource(R.drawable.bg_biology);
                logo.setImageResource(R.drawable.ic_biology_logo);
            } else if (subject.equals(Subject.GEOGRAPHY.getId()) || subject.equals(Subject.GEOGRAPHY.getName())) {
                card.setBackgroundResource(R.drawable.bg_geography);
                logo.setImageResource(R.drawable.ic_geography_logo);
            } else if (subject.equals(Subject.ENGLISH.getId()) || subject.equals(Subject.ENGLISH.getName())) {
                card.setBackgroundResource(R.drawable.bg_english);
                logo.setImageResource(R.drawable.ic_english_logo);
            } else if (subject.equals(Subject.HISTORY.getId()) || subject.equals(Subject.HISTORY.getName())) {
                card.setBackgroundResource(R.drawable.bg_history);
                logo.setImageResource(R.drawable.ic_history_logo);
            } else if (subject.equals(Subject.POLITICS.getId()) || subject.equals(Subject.POLITICS.getName())) {
                card.setBackgroundResource(R.drawable.bg_politics);
                logo.setImageResource(R.drawable.ic_politics_logo);
            } else if (subject.equals(Subject.SCIENCE.getId()) || subject.equals(Subject.SCIENCE.getName())) {
                card.setBackgroundResource(R.drawable.bg_science);
                logo.setImageResource(R.drawable.ic_science_logo);
            } else {
                // Chinese has no explicit test; it and every unmatched subject land here.
                card.setBackgroundResource(R.drawable.bg_chinese);
                logo.setImageResource(R.drawable.ic_chinese_logo);
            }
        }
    }

    /**
     * @param card      卡片容器
     * @param logo      学科logo容器
     * @param subject   学科
     */
    public static void setSubjectBackgrounds(View card, View logo, String subject){
        // Uses the same card drawables and the same id-or-name matching as setSubjectBackground,
        // but logo may be any View and receives the big subject icon as its background rather than
        // as an image. Change the two methods together so cards look the same whichever one a
        // screen calls.
        if (card != null && logo != null && subject != null) {
            if (subject.equals(Subject.MATH.getId()) || subject.equals(Subject.MATH.getName())) {
                card.setBackgroundResource(R.drawable.bg_mathematics);
                logo.setBackgroundResource(R.drawable.icon_subject_mathematics_big);
            } else if (subject.equals(Subject.PHYSICS.getId()) || subject.equals(Subject.PHYSICS.getName())) {
                card.setBackgroundResource(R.drawable.bg_physics);
                logo.setBackgroundResource(R.drawable.icon_subject_physics_big);
            } else if (subject.equals(Subject.CHEMISTRY.getId()) || subject.equals(Subject.CHEMISTRY.getName())) {
                card.setBackgroundResource(R.drawable.bg_chemistry);
                logo.setBackgroundResource(R.drawable.icon_subject_chemistry_big);
            } else if (subject.equals(Subject.BIOLOGY.getId()) || subject.equals(Subject.BIOLOGY.getName())) {
                card.setBackgroundResource(R.drawable.bg_biology);
                logo.setBackgroundResource(R.drawable.icon_subject_biology_big);
            } else if (subject.equals(Subject.GEOGRAPHY.getId()) || subject.equals(Subject.GEOGRAPHY.getName())) {
                card.setBackgroundResource(R.drawable.bg_geography);
                logo.setBackgroundResource(R.drawable.icon_subject_geography_big);
            } else if (subject.equals(Subject.ENGLISH.getId()) || subject.equals(Subject.ENGLISH.getName())) {
                card.setBackgroundResource(R.drawable.bg_english);
                logo.setBackgroundResource(R.drawable.icon_subject_english_big);
            } else if (subject.equals(Subject.HISTORY.getId()) || subject.equals(Subject.HISTORY.getName())) {
                card.setBackgroundResource(R.drawable.bg_history);
                logo.setBackgroundResource(R.drawable.icon_subject_history_big);
            } else if (subject.equals(Subject.POLITICS.getId()) || subject.equals(Subject.POLITICS.getName())) {
                card.setBackgroundResource(R.drawable.bg_politics);
                logo.setBackgroundResource(R.drawable.icon_subject_politics_big);
            } else if (subject.equals(Subject.SCIENCE.getId()) || subject.equals(Subject.SCIENCE.getName())) {
                card.setBackgroundResource(R.drawable.bg_science);
                logo.setBackgroundResource(R.drawable.icon_subject_science_big);
            } else {
                card.setBackgroundResource(R.drawable.bg_chinese);
                // The fallback for Chinese and for any unmatched subject, as in
                // setSubjectBackground.
                logo.setBackgroundResource(R.drawable.icon_subject_chinese_big);
            }
        }
    }

    /**
     * 按学科设置渐变背景
     * @param v         设置背景的View
     * @param logo      设置图标
     * @param subject   学科id或名称
     */
    public static void setSubjectGradient(View v, ImageView logo, String subject) {
        // Only v is checked for null. Every branch below calls setImageResource on logo, so the
        // caller must pass a non-null logo.
        if (v == null) {
            return;
        }
        // The two slots hold the gradient's start color and end color, filled from a per-subject
        // pair of color resources.
        int[] colors = new int[2];
        // Writing the constant first, as in constant.equals(subject), lets a null subject fall
        // through every test into the final else instead of throwing.
        if (Subject.CHINESE.getId().equals(subject) || Subject.CHINESE.getName().equals(subject)) {
            colors[0] = ContextCompat.getColor(v.getContext(), R.color.subject_chinese_1);
            colors[1] = ContextCompat.getColor(v.getContext(), R.color.subject_chinese_2);
            logo.setImageResource(R.drawable.ic_chinese_icon);
        } else if (Subject.MATH.getId().equals(subject) || Subject.MATH.getName().equals(subject)) {
            colors[0] = ContextCompat.getColor(v.getContext(), R.color.subject_math_1);
            colors[1] = ContextCompat.getColor(v.getContext(), R.color.subject_math_2);
            logo.setImageResource(R.drawable.ic_math_icon);
        }else if (Subject.PHYSICS.getId().equals(subject) || Subject.PHYSICS.getName().equals(subject)) {
            colors[0] = ContextCompat.getColor(v.getContext(), R.color.subject_physics_1);
            colors[1] = ContextCompat.getColor(v.getContext(), R.color.subject_physics_2);
            logo.setImageResource(R.drawable.ic_chinese_icon);
        }else if (Subject.CHEMISTRY.getId().equals(subject) || Subject.CHEMISTRY.getName().equals(subject)) {
            colors[0] = ContextCompat.getColor(v.getContext(), R.color.subject_chemistry_1);
            colors[1] = ContextCompat.getColor(v.getContext(), R.color.subject_chemistry_2);
            logo.setImageResource(R.drawable.ic_chinese_icon);
        }else if (Subject.BIOLOGY.getId().equals(subject) || Subject.BIOLOGY.getName().equals(subject)) {
            colors[0] = ContextCompat.getColor(v.getContext(), R.color.subject_biology_1);
            colors[1] = ContextCompat.getColor(v.getContext(), R.color.subject_biology_2);
            logo.setImageResource(R.drawable.ic_chinese_icon);
        }else if (Subject.GEOGRAPHY.getId().equals(subject) || Subject.GEOGRAPHY.getName().equals(subject)) {
            colors[0] = ContextCompat.getColor(v.getContext(), R.color.subject_geography_1);
            colors[1] = ContextCompat.getColor(v.getContext(), R.color.subject_geography_2);
            logo.setImageResource(R.drawable.ic_chinese_icon);
        }else if (Subject.ENGLISH.getId().equals(subject) || Subject.ENGLISH.getName().equals(subject)) {
            colors[0] = ContextCompat.getColor(v.getContext(), R.color.subject_english_1);
            colors[1] = ContextCompat.getColor(v.getContext(), R.color.subject_english_2);
            logo.setImageResource(R.drawable.ic_english_icon);
        }else if (Subject.HISTORY.getId().equals(subject) || Subject.HISTORY.getName().equals(subject)) {
            colors[0] = ContextCompat.getColor(v.getContext(), R.color.subject_history_1);
            colors[1] = ContextCompat.getColor(v.getContext(), R.color.subject_history_2);
            logo.setImageResource(R.drawable.ic_chinese_icon);
        }else if (Subject.POLITICS.getId().equals(subject) || Subject.POLITICS.getName().equals(subject)) {
            colors[0] = ContextCompat.getColor(v.getContext(), R.color.subject_politics_1);
            colors[1] = ContextCompat.getColor(v.getContext(), R.color.subject_politics_2);
            logo.setImageResource(R.drawable.ic_chinese_icon);
        }else {
            // Any subject not named above, including null or empty, gets the subject_other color
            // pair.
            colors[0] = ContextCompat.getColor(v.getContext(), R.color.subject_other_1);
            colors[1] = ContextCompat.getColor(v.getContext(), R.color.subject_other_2);
            logo.setImageResource(R.drawable.ic_chinese_icon);
        }
        // A new GradientDrawable is built on every call, so each view gets its own drawable and
        // changing one view's background leaves the others alone.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // TL_BR places colors[0] at the top-left corner and blends it to colors[1] at the
        // bottom-right corner.
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
        gradientDrawable.setColors(colors);
        // getDimension returns the dp_4 dimension already converted to pixels as a float, so the
        // corner radius scales with screen density.
        gradientDrawable.setCornerRadius(v.getContext().getResources().getDimension(R.dimen.dp_4));
        v.setBackground(gradientDrawable);
    }

    /**
     * 按学科，设置不同的主题色
     */
    public static void setSubjectTheme(View bg, ImageView icon, ImageView levelIcon, String subject) {
        // Sorts subjects into three themes: math, English and everything else. If bg, its context,
        // icon or levelIcon is null, nothing is changed. A null subject is accepted and lands in
        // the last branch.
        if (bg == null || bg.getContext() == null
                || icon == null
                || levelIcon == null) {
            return;
        }
        // Math and olympic math share one theme, and each can be matched by its id or its display
        // name.
        if (Subject.MATH.getId().equals(subject)
                || Subject.MATH.getName().equals(subject)
                || Subject.OLYMPIC_MATH.getId().equals(subject)
                || Subject.OLYMPIC_MATH.getName().equals(subject)) {
            //数学
            bg.setBackgroundResource(R.color.common_tablet_card_bg_math);
            icon.setImageResource(R.drawable.icon_subject_mathematics);
            levelIcon.setImageResource(R.drawable.subject_level_icon_math);
        } else if (Subject.ENGLISH.getId().equals(subject) || Subject.ENGLISH.getName().equals(subject)) {
            //英语
            bg.setBackgroundResource(R.color.common_tablet_card_bg_english);
            icon.setImageResource(R.drawable.icon_subject_english);
            levelIcon.setImageResource(R.drawable.subject_level_icon_english);
        } else {
            //语文，物理等
            bg.setBackgroundResource(R.color.common_tablet_card_bg_other);
            // Every subject other than math, olympic math and English, including a null subject,
            // uses the shared "other" set.
            icon.setImageResource(R.drawable.icon_subject_other);
            levelIcon.setImageResource(R.drawable.subject_level_icon_common);
        }
    }

    /**
     * 根据学科，设置对应的学习等级图标
     */
    public static void setSubjectLevelIcon(ImageView ivLevel, String subject, int learningLevel) {
        // Uses the same three-way subject split as setSubjectTheme, then learningLevel picks the
        // badge. Levels 1 through 7 map to their own drawable, while 0, negatives and anything
        // above 7 fall to the level_0 drawable. For example, English at level 9 shows
        // english_level_0.
        if (ivLevel == null || ivLevel.getContext() == null) {
            return;
        }
        if (Subject.MATH.getId().equals(subject)
                || Subject.MATH.getName().equals(subject)
                || Subject.OLYMPIC_MATH.getId().equals(subject)
                || Subject.OLYMPIC_MATH.getName().equals(subject)) {
            //数学
            switch (learningLevel) {
                case 1:
                    ivLevel.setImageResource(R.drawable.mathematics_level_1);
                    break;
                case 2:
                    ivLevel.setImageResource(R.drawable.mathematics_level_2);
                    break;
                case 3:
                    ivLevel.setImageResource(R.drawable.mathematics_level_3);
                    break;
                case 4:
                    ivLevel.setImageResource(R.drawable.mathematics_level_4);
                    break;
                case 5:
                    ivLevel.setImageResource(R.drawable.mathematics_level_5);
                    break;
                case 6:
                    ivLevel.setImageResource(R.drawable.mathematics_level_6);
                    break;
                case 7:
                    ivLevel.setImageResource(R.drawable.mathematics_level_7);
                    break;
                default:
                    // Catches 0, negatives and levels of 8 or more for math and olympic math.
                    ivLevel.setImageResource(R.drawable.mathematics_level_0);
                    break;
            }
        } else if (Subject.ENGLISH.getId().equals(subject) || Subject.ENGLISH.getName().equals(subject)) {
            //英语
            switch (learningLevel) {
                case 1:
                    ivLevel.setImageResource(R.drawable.english_level_1);
                    break;
                case 2:
                    ivLevel.setImageResource(R.drawable.english_level_2);
                    break;
                case 3:
                    ivLevel.setImageResource(R.drawable.english_level_3);
                    break;
                case 4:
                    ivLevel.setImageResource(R.drawable.english_level_4);
                    break;
                case 5:
                    ivLevel.setImageResource(R.drawable.english_level_5);
                    break;
                case 6:
                    ivLevel.setImageResource(R.drawable.english_level_6);
                    break;
                case 7:
                    ivLevel.setImageResource(R.drawable.english_level_7);
                    break;
                default:
                    ivLevel.setImageResource(R.drawable.english_level_0);
                    break;
            }
        } else {
            //语文，物理等
            switch (learningLevel) {
                // Subjects outside math and English use the other_level set, with the same 1 to 7
                // range and level_0 fallback.
                case 1:
                    ivLevel.setImageResource(R.drawable.other_level_1);
                    break;
                case 2:
                    ivLevel.setImageResource(R.drawable.other_level_2);
                    break;
                case 3:
                    ivLevel.setImageResource(R.drawable.other_level_3);
                    break;
                case 4:
                    ivLevel.setImageResource(R.drawable.other_level_4);
                    break;
                case 5:
                    ivLevel.setImageResource(R.drawable.other_level_5);
                    break;
                case 6:
                    ivLevel.setImageResource(R.drawable.other_level_6);
                    break;
                case 7:
                    ivLevel.setImageResource(R.drawable.other_level_7);
                    break;
                default:
                    ivLevel.setImageResource(R.drawable.other_level_0);
                    break;
            }
        }
    }

    /**
     * 按照学科，设置不同的进度条颜色
     */
    public static void setSubjectProgressDrawable(ProgressBar pb, String subject) {
        // Chooses one of three progress drawables using the same math, English and other split as
        // setSubjectTheme. The drawable is loaded through the progress bar's own context.
        if (pb == null || pb.getContext() == null) {
            return;
        }
        if (Subject.MATH.getId().equals(subject)
                || Subject.MATH.getName().equals(subject)
                || Subject.OLYMPIC_MATH.getId().equals(subject)
                || Subject.OLYMPIC_MATH.getName().equals(subject)) {
            //数学
            pb.setProgressDrawable(ContextCompat.getDrawable(pb.getContext(), R.drawable.pb_pet_mathematics_progress));
        } else if (Subject.ENGLISH.getId().equals(subject) || Subject.ENGLISH.getName().equals(subject)) {
            //英语
            pb.setProgressDrawable(ContextCompat.getDrawable(pb.getContext(), R.drawable.pb_pet_english_progress));
        } else {
            //语文，物理等
            pb.setProgressDrawable(ContextCompat.getDrawable(pb.getContext(), R.drawable.pb_pet_other_progress));
        }
    }

    /**
     * 按照学科设置文字色值
     */
    public static void setSubjectTextColor(TextView tv, String subject) {
        // Applies one of three text colors with the same math, English and other split. A null
        // subject gets the orange color from the final branch.
        if (tv == null || tv.getContext() == null) {
            return;
        }
        if (Subject.MATH.getId().equals(subject)
                || Subject.MATH.getName().equals(subject)
                || Subject.OLYMPIC_MATH.getId().equals(subject)
                || Subject.OLYMPIC_MATH.getName().equals(subject)) {
            //数学
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.colorBlueBg));
        } else if (Subject.ENGLISH.getId().equals(subject) || Subject.ENGLISH.getName().equals(subject)) {
            //英语
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.colorRedBg));
        } else {
            //语文，物理等
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.colorOrangeBg));
        }
    }

    /**
     * Unlike the other setters, this one matches display names only, never ids, so passing an id
     * lands in the final else and shows the "other" tab icon. isSelect chooses between the
     * selected and unselected drawable of the matched pair, and a null subject also takes the
     * "other" pair.
     */
    public static void setSubjectIconState(ImageView subjectImg,String subject,boolean isSelect){
        if (subjectImg == null)
            return;
        if (Subject.CHINESE.getName().equals(subject)) {
            subjectImg.setImageResource(isSelect?R.drawable.subject_tab_chinese_selected:R.drawable.subject_tab_chinese_unselected);
        } else if (Subject.MATH.getName().equals(subject)||Subject.OLYMPIC_MATH.getName().equals(subject)) {
            // Math and olympic math share the math tab icons.
            subjectImg.setImageResource(isSelect?R.drawable.subject_tab_math_selected:R.drawable.subject_tab_math_unselected);
        } else if (Subject.ENGLISH.getName().equals(subject)) {
            subjectImg.setImageResource(isSelect?R.drawable.subject_tab_english_selected:R.drawable.subject_tab_english_unselected);
        } else if (Subject.PHYSICS.getName().equals(subject)) {
            subjectImg.setImageResource(isSelect?R.drawable.subject_tab_physics_selected:R.drawable.subject_tab_physics_unselected);
        } else if(Subject.CHEMISTRY.getName().equals(subject))
        {
            subjectImg.setImageResource(isSelect?R.drawable.subject_tab_chemistry_selected:R.drawable.subject_tab_chemistry_unselected);
        }
        else if (Subject.BIOLOGY.getName().equals(subject)) {
            subjectImg.setImageResource(isSelect?R.drawable.subject_tab_biology_selected:R.drawable.subject_tab_biology_unselected);
        } else if (Subject.HISTORY.getName().equals(subject)) {
            subjectImg.setImageResource(isSelect?R.drawable.subject_tab_history_selected:R.drawable.subject_tab_history_unselected);
        }else if (Subject.GEOGRAPHY.getName().equals(subject)) {
            subjectImg.setImageResource(isSelect?R.drawable.subject_tab_geography_selected:R.drawable.subject_tab_geography_unselected);
        }else if (Subject.POLITICS.getName().equals(subject)) {
            subjectImg.setImageResource(isSelect?R.drawable.subject_tab_politics_selected:R.drawable.subject_tab_politics_unselected);
        }else
        {
            // The fallback for any name not listed above, including SCIENCE and null.
            subjectImg.setImageResource(isSelect?R.drawable.subject_tab_other_selected:R.drawable.subject_tab_other_unselected);
        }
    }
}
