/*
 * Builds the read-only result page for one sub-question of a parent question. The header shows a
 * result icon and a video entry, and the list is rebuilt with an optional choice-type tip, a web
 * view and a video section. Its entities come from the parent TimuTikuHasSubFragment at
 * mSmallPosition, and the HTML combines mTimuStatusEntity with mSubQuestionEntity.
 * afterLoadOssInfo runs updateStateViews, addContentViews and addVideoViews in that order, with
 * mLastChildType carrying spacing state between the two add methods. Video cells are tagged
 * "video_" plus their index so the header entry can scroll to the first.
 */
package com.syvatro.live.hq.control.timu.tiku.pager.done;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.common.util.TimuTypeUtil;
import com.synolor.common.widget.timu.BaseWebView;
import com.synolor.framework.util.DisplayUtil;
import com.syvatro.live.R;
import com.syvatro.live.control.demand.NormalVideoActivity;
import com.syvatro.live.control.timu.TimuUtil;
import com.syvatro.live.hq.control.timu.tiku.pager.TimuListener;
import com.syvatro.live.hq.control.timu.tiku.pager.base.TimuTikuCommonSubSubFragment;
import com.syvatro.live.hq.control.timu.tiku.pager.sub.TimuTikuHasSubFragment;

import java.util.ArrayList;

public class TimuTikuDoneSubSubFragment extends TimuTikuCommonSubSubFragment {

    /**
     * With more than one video, this jumps the scroll view to the first video cell; with a single
     * video it starts playback at once. An empty video list makes the tap do nothing.
     */
    private View.OnClickListener videoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mStateVideoLayout && !mTimuStatusEntity.getVideoInfoList().isEmpty()) {
                if (mTimuStatusEntity.getVideoInfoList().size() > 1) {
                    int targetY = -1;
                    int count = mScrollLinearLayout.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View childView = mScrollLinearLayout.getChildAt(i);
                        Object tagObject = childView.getTag();
                        // Looks for the "video_0" tag set in addVideoViews. If the list holds no
                        // such child, targetY stays at -1 and the guard below skips the scroll.
                        if (tagObject != null && tagObject instanceof String && ((String) tagObject).equals("video_0")) {
                            targetY = childView.getTop();
                            break;
                        }
                    }
                    if (targetY >= 0) {
                        mScrollView.scrollTo(0, targetY);
                    }
                } else {
                    VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
                    TimuVideoEntity timuVideoEntity = mTimuStatusEntity.getVideoInfoList().get(0);
                    // The FD, LD and OD URLs go to the SD, HD and UD setters respectively,
                    // matching the mapping in bindVideoItem.
                    videoPlayUrl.setVideoSD(timuVideoEntity.getVideoPlayUrlFD());
                    videoPlayUrl.setVideoHD(timuVideoEntity.getVideoPlayUrlLD());
                    videoPlayUrl.setVideoUD(timuVideoEntity.getVideoPlayUrlOD());
                    NormalVideoActivity.startTimuVideo(getContext(), timuVideoEntity.getVideoName(), videoPlayUrl);
                }
            }
        }
    };

    /**
     * Only questions that are neither choice nor fill-blank get this listener. A tap previews the
     * student's answer pictures from index 0, and is dropped when the fragment is not alive or the
     * picture list is empty.
     */
    private BaseWebView.TikuTimuWebListener answerImageListener = new BaseWebView.TikuTimuWebListener() {
        @Override
        public void onAnswerImageClick() {
            if (!isAlive()) {
                return;
            }
            ArrayList<String> imageList = mTimuStatusEntity.getStuAnswerPicList();
            if (imageList.isEmpty()) {
                return;
            }
            ImagesPreviewActivity.start(mScrollLinearLayout.getContext(), imageList, 0, false, true, false);
        }

        @Override
        public void onOptionClick(ArrayList<String> optionImageList) {

        }
    };

    /**
     * The video entry follows hasVideo. A question that is neither choice nor fill-blank and is
     * still uncorrected shows the modify icon and returns before getRightFlag is read.
     */
    private void updateStateViews() {
        mStateLayout.setVisibility(View.VISIBLE);
        if (mTimuStatusEntity.hasVideo()) {
            mStateVideoLayout.setVisibility(View.VISIBLE);
        } else {
            mStateVideoLayout.setVisibility(View.GONE);
        }
        if (!TimuTypeUtil.isTypeChoice(mTimuStatusEntity.getQuestionType())
                && !TimuTypeUtil.isTypeFillBlank(mTimuStatusEntity.getQuestionType())
                && !mTimuStatusEntity.isCorrected()) {
            mStateAnswerImage.setImageResource(R.drawable.topic_detail_result_modify);
            return;
        }
        // Any flag value without its own case, for example 3, falls to default and hides the whole
        // state layout, video entry included.
        switch (mTimuStatusEntity.getRightFlag()) {
            case 0:
                mStateAnswerImage.setImageResource(R.drawable.topic_detail_result_wrong);
                break;
            case 1:
                mStateAnswerImage.setImageResource(R.drawable.topic_detail_result_correct);
                break;
            case 2:
                mStateAnswerImage.setImageResource(R.drawable.topic_detail_result_half);
                break;
            case 4:
                mStateAnswerImage.setImageResource(R.drawable.topic_detail_result_fine);
                break;
            case 5:
                mStateAnswerImage.setImageResource(R.drawable.topic_detail_result_great);
                break;
            case 6:
                mStateAnswerImage.setImageResource(R.drawable.topic_detail_result_actor);
                break;
            case 7:
                mStateAnswerImage.setImageResource(R.drawable.topic_detail_result_excellent);
                break;
            case -1:
            case -2:
                mStateAnswerImage.setImageResource(R.drawable.topic_detail_result_nodo);
                break;
            default:
                mStateLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The cover image is sized to the display width, and the caption reads duration " / " size.
     * The tap handler captures position and reads the list only when tapped, so it sees the entity
     * current at that time.
     */
    private void bindVideoItem(View videoView, final int position, int screenWidth) {
        ImageView coverImageView = videoView.findViewById(R.id.video_cover_image);
        TextView titleTextView = videoView.findViewById(R.id.video_info_text);
        coverImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
                TimuVideoEntity timuVideoEntity = mTimuStatusEntity.getVideoInfoList().get(position);
                videoPlayUrl.setVideoSD(timuVideoEntity.getVideoPlayUrlFD());
                videoPlayUrl.setVideoHD(timuVideoEntity.getVideoPlayUrlLD());
                videoPlayUrl.setVideoUD(timuVideoEntity.getVideoPlayUrlOD());
                NormalVideoActivity.startTimuVideo(getContext(), timuVideoEntity.getVideoName(), videoPlayUrl);
            }
        });
        TimuVideoEntity timuVideoEntity = mTimuStatusEntity.getVideoInfoList().get(position);
        GlideLoader.get(this).displayImageWithWidth(timuVideoEntity.getVideoCoverUrl(), screenWidth, coverImageView, GlideLoader.DEFAULT_OPTIONS_NORMAL);
        titleTextView.setText(timuVideoEntity.getVideoTimeLengthString() + " / " + timuVideoEntity.getVideoSizeString(getContext()));
    }

    /**
     * Adds the choice-type tip only for multi-option choice types, meaning choice but not single
     * choice. The web view's top margin is 0 right after that tip and 20dp otherwise.
     */
    private void addContentViews(Context context, LayoutInflater layoutInflater) {
        if (TimuTypeUtil.isTypeChoice(mTimuStatusEntity.getQuestionType())
                && !TimuTypeUtil.isTypeSingleChoice(mTimuStatusEntity.getQuestionType())) {
            TextView typeTextView = (TextView) layoutInflater.inflate(R.layout.hq_timu_item_type_tips, mScrollLinearLayout, false);
            mScrollLinearLayout.addView(typeTextView);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) typeTextView.getLayoutParams();
            p.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 20), mScrollPaddingLeftRight, 0);
            mLastChildType = 5;
            typeTextView.setText(TimuTypeUtil.getChoiceShowName(mTimuStatusEntity.getQuestionType()));
        }

        // Created on the application context. It loads mHtml, so afterLoadOssInfo must set mHtml
        // before this method runs.
        mBaseWebView = new BaseWebView(getContext().getApplicationContext());
        mScrollLinearLayout.addView(mBaseWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mBaseWebView.getLayoutParams();
        p.setMargins(0, (5 == mLastChildType ? 0 : DisplayUtil.dp2px(context, 20)), 0, 0);
        // 4 marks the web view as the last child added, which is what addVideoViews checks.
        mLastChildType = 4;
        mBaseWebView.setHtml(mHtml);
        if (!TimuTypeUtil.isTypeChoice(mTimuStatusEntity.getQuestionType()) && !TimuTypeUtil.isTypeFillBlank(mTimuStatusEntity.getQuestionType())) {
            mBaseWebView.setTikuTimuWebListener(answerImageListener);
        }
    }

    /**
     * Returns early when hasVideo is false; otherwise it adds a spacer, a heading and one cell per
     * video. Because addContentViews always leaves mLastChildType at 4, the spacer gets a 0 top
     * margin here, and 36dp would apply only after some other child.
     */
    private void addVideoViews(Context context, LayoutInflater layoutInflater) {
        if (!mTimuStatusEntity.hasVideo()) {
            return;
        }
        View adView = layoutInflater.inflate(R.layout.hq_timu_item_space, mScrollLinearLayout, false);
        mScrollLinearLayout.addView(adView);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) adView.getLayoutParams();
        p.setMargins(0, (mLastChildType == 4 ? 0 : DisplayUtil.dp2px(context, 36)), 0, 0);
        mLastChildType = 7;

        View flagTipsView = layoutInflater.inflate(R.layout.hq_timu_item_flag_tips, mScrollLinearLayout, false);
        mScrollLinearLayout.addView(flagTipsView);
        p = (LinearLayout.LayoutParams) flagTipsView.getLayoutParams();
        p.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 36), mScrollPaddingLeftRight, 0);
        mLastChildType = 1;
        TextView flagTextView = flagTipsView.findViewById(R.id.flag_text);
        // The heading uses a hard-coded literal rather than a resource.
        flagTextView.setText("视频讲解");

        int screenWidth = DisplayUtil.getDisplayWidth(context);
        for (int i = 0; i < mTimuStatusEntity.getVideoInfoList().size(); i++) {
            View videoView = layoutInflater.inflate(R.layout.hq_timu_item_video, mScrollLinearLayout, false);
            mScrollLinearLayout.addView(videoView);
            videoView.setTag("video_" + i);
            p = (LinearLayout.LayoutParams) videoView.getLayoutParams();
            // The first cell has a 16dp top margin and every later cell 8dp. For example, two
            // videos are tagged video_0 and video_1 with margins of 16dp and 8dp.
            p.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, (i == 0 ? 16 : 8)), mScrollPaddingLeftRight, 0);
            bindVideoItem(videoView, i, screenWidth);
        }
        mLastChildType = 6;
    }

    /**
     * Rebuilds the full list on every call. removeAllViews plus resetting mLastChildType to -1
     * means an earlier build leaves no views or spacing state behind.
     */
    @Override
    protected void afterLoadOssInfo() {
        // Builds the sub-question HTML from the status entity and mSubQuestionEntity. This must
        // come before addContentViews, which loads mHtml into the web view.
        mHtml = TimuUtil.dealV3SubHtml(getContext(), mPageType, mPageSubType, false, mTimuStatusEntity, mSubQuestionEntity, null);

        mTakePhotoLayout.setVisibility(View.GONE);

        updateStateViews();
        // Clears the old web view before the list drops it and addContentViews creates a fresh
        // one.
        clearWebView();
        mScrollLinearLayout.removeAllViews();
        mLastChildType = -1;
        Context context = getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        addContentViews(context, layoutInflater);
        addVideoViews(context, layoutInflater);
        // Leaves 36dp of bottom padding below the final child.
        mScrollLinearLayout.setPadding(0, 0, 0, DisplayUtil.dp2px(context, 36));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener is set before the early returns, so the header entry is wired even when the
        // page is never built.
        mStateVideoLayout.setOnClickListener(videoClickListener);

        if (!isAlive()) {
            return;
        }
        // The host activity must implement TimuListener, or the cast throws. Without loaded data,
        // the page stays unbuilt.
        TimuListener activity = (TimuListener) getActivity();
        if (activity == null || !activity.isDataLoaded()) {
            return;
        }
        // This must be nested in a TimuTikuHasSubFragment: another parent type fails the cast, and
        // a null parent fails on the next call. The sub-question's entities are picked by
        // mSmallPosition.
        TimuTikuHasSubFragment fragment = (TimuTikuHasSubFragment) getParentFragment();
        mTimuStatusEntity = fragment.getTimuStatusEntity(mSmallPosition);
        mSubQuestionEntity = fragment.getSubQuestionEntity(mSmallPosition);
        // Both entities are required, since afterLoadOssInfo reads mTimuStatusEntity throughout
        // and passes mSubQuestionEntity to the HTML builder; if either is null, nothing is built.
        if (mTimuStatusEntity == null || mSubQuestionEntity == null) {
            return;
        }
        afterLoadOssInfo();
    }

    @Override
    public String getStatisticTag() {
        // A fixed tag equal to the class's simple name.
        return "TimuTikuDoneSubSubFragment";
    }
}
