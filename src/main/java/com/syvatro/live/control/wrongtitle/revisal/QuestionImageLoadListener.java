/*
 * Switches a question row between its loading, error and image views when the question image load
 * ends. On failure it hides the spinner and the image and shows the error view. That view gets a
 * retry listener holding this object, so the same holder, image info and question are loaded
 * again. On success it hides both placeholders and shows the image.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.bean.reponse.wrongtitle.TitleImageInfo;
import com.synolor.common.network.bean.reponse.wrongtitle.WrongTitleQuestion;

/**
 * 图片加载成功/失败监听
 */

class QuestionImageLoadListener implements com.synolor.common.glide.ImageLoadListener {
    final CourseListItemFragment.ItemAdapter adapter;
    final CourseListItemFragment.ItemViewHolder holder;
    final TitleImageInfo imageInfo;
    final WrongTitleQuestion question;

    QuestionImageLoadListener(CourseListItemFragment.ItemAdapter adapter,
                      CourseListItemFragment.ItemViewHolder holder,
                      TitleImageInfo imageInfo,
                      WrongTitleQuestion question) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageInfo = imageInfo;
        this.question = question;
    }

    @Override
    public boolean onLoadFailed(@Nullable Exception e,
                                String model) {
        holder.imageLoadingView.setVisibility(View.GONE);
        // Each visibility change on these views is reported to VdsAgent right after it is made.
        VdsAgent.onSetViewVisibility(holder.imageLoadingView, View.GONE);
        holder.imageErrorView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.imageErrorView, View.VISIBLE);
        holder.questionImage.setVisibility(View.GONE);
        // A new retry listener is set on each failure and replaces any earlier one.
        holder.imageErrorView.setOnClickListener(new RetryImageClickListener(this));
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, String model) {
        holder.imageLoadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.imageLoadingView, View.GONE);
        holder.imageErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.imageErrorView, View.GONE);
        holder.questionImage.setVisibility(View.VISIBLE);
        return false;
    }
}
