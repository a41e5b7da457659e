/*
 * Shows one answered sub-question inside a parent TimuTikuHasSubFragment. Once the fragment is
 * active and the host activity reports its data loaded, it takes the status and sub-question for
 * smallPosition from the parent and, only if both exist, calls readArguments. readArguments
 * renders the HTML, sets the status views, calls disposeLifecycleTasks and then clears and
 * rebuilds contentLayout: an optional type hint, a web view and a video section whose cards are
 * tagged "video_N". lastIndex remembers the kind of the last added row, so each row picks its top
 * margin from its predecessor. The SubSub listeners read these fields when tapped.
 */
package com.syvatro.live.control.timu.tiku.pager.done;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.timu.TimuHtmlRenderer;
import com.syvatro.live.control.timu.tiku.pager.InputLayoutHost;
import com.syvatro.live.control.timu.tiku.pager.base.TimuTikuCommonSubSubFragment;
import com.syvatro.live.control.timu.tiku.pager.sub.TimuTikuHasSubFragment;

public class TimuTikuDoneSubSubFragment extends TimuTikuCommonSubSubFragment {
    private View.OnClickListener videoClickListener = new SubSubVideoClickListener(this);
    private BaseWebView.TimuWebListener webListener = new SubSubTikuWebListener(this);

    @Override
    public String getLogTag() {
        return "TimuTikuDoneSubSubFragment";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The footer listener is attached before the isActive check, so it is set even when the
        // method returns early.
        footerDivider.setOnClickListener(videoClickListener);
        if (!isActive()) {
            return;
        }
        // The cast requires the host activity to implement InputLayoutHost; getActivity returns
        // null once detached, hence the null check.
        InputLayoutHost dataHost = (InputLayoutHost) getActivity();
        if (dataHost != null && dataHost.isDataLoaded()) {
            // The cast requires the parent fragment to be a TimuTikuHasSubFragment, which supplies
            // both lookups by smallPosition.
            TimuTikuHasSubFragment parentFragment = (TimuTikuHasSubFragment) getParentFragment();
            this.timuStatus = parentFragment.getTimuStatus(this.smallPosition);
            this.subQuestion = parentFragment.getSubQuestion(this.smallPosition);
            // If either lookup returns null, readArguments is not called and contentLayout keeps
            // its previous children.
            if (timuStatus != null && subQuestion != null) {
                readArguments();
            }
        }
    }

    protected void readArguments() {
        // questionUrl holds the rendered HTML that addAnswerViews hands to webView.setHtml, so
        // this render must run before the rebuild.
        questionUrl = TimuHtmlRenderer.renderSubQuestion(this.getContext(), this.pageType, this.pageSubType, false, this.timuStatus, this.subQuestion, null);
        bottomView.setVisibility(View.GONE);
        updateStatusViews();
        disposeLifecycleTasks();
        //需要更新HTML内容
        contentLayout.removeAllViews();
        // -1 stands for "no row yet", so the first added row never matches the 5 or 4 checks.
        lastIndex = -1;
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        addAnswerViews(context, inflater);
        addVideoViews(context, inflater);
        // A 36dp bottom padding leaves space below the last row.
        contentLayout.setPadding(0, 0, 0, ScreenUtils.dpToPx(context, 36f));
    }

    private void addAnswerViews(Context context, LayoutInflater inflater) {
        // The type hint is added only for types that count as single or multi choice and not as
        // multiple-or-blank.
        if (QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType())
                && !QuestionTypeUtils.isMultipleOrBlank(timuStatus.getQuestionType())) {
            View answerHeader = inflater.inflate(R.layout.timu_item_type_tips, contentLayout, false);
            contentLayout.addView(answerHeader);
            ((LinearLayout.LayoutParams) answerHeader.getLayoutParams()).setMargins(padding, ScreenUtils.dpToPx(context, 20f), padding, 0);
            // 5 tells the web view that a header sits right above it, so its top margin is 0
            // instead of 20dp.
            lastIndex = 5;
            ((TextView) answerHeader).setText(QuestionTypeUtils.getTypeHint(timuStatus.getQuestionType()));
        }
        // webView添加
        webView = new BaseWebView(this.getContext().getApplicationContext());
        contentLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) webView.getLayoutParams()).setMargins(0, 5 == lastIndex ? 0 : ScreenUtils.dpToPx(context, 20f), 0, 0);
        // 4 marks the web view as the last row, which addVideoViews reads for the divider margin.
        lastIndex = 4;
        webView.setHtml(questionUrl);

        // Answer-image taps are wired only for types that are neither choice nor judgment; for
        // other types SubSubTikuWebListener gets no taps.
        if (!QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType())
                && !QuestionTypeUtils.isJudgment(timuStatus.getQuestionType())) {
            webView.setTikuTimuWebListener(webListener);
        }
    }

    private void addVideoViews(Context context, LayoutInflater inflater) {
        if (!timuStatus.hasVideo()) {
            return;
        }
        // addAnswerViews always leaves lastIndex at 4, so the divider gets a 0 top margin here,
        // not 36dp.
        View videoDivider = inflater.inflate(R.layout.timu_item_space, contentLayout, false);
        contentLayout.addView(videoDivider);
        ((LinearLayout.LayoutParams) videoDivider.getLayoutParams()).setMargins(0, lastIndex == 4
                ? 0 : ScreenUtils.dpToPx(context, 36f), 0, 0);
        // lastIndex is compared only with 5 and 4 in this class; 7, 1 and 6 just record the kind
        // of the last row.
        lastIndex = 7;
        View videoTips = inflater.inflate(R.layout.timu_item_flag_tips, contentLayout, false);
        contentLayout.addView(videoTips);
        ((LinearLayout.LayoutParams) videoTips.getLayoutParams()).setMargins(padding, ScreenUtils.dpToPx(context, 36f), padding, 0);
        lastIndex = 1;
        ((TextView) videoTips.findViewById(R.id.flag_text)).setText("视频讲解");
        int screenWidth = ScreenUtils.getScreenWidth(context);
        for (int i = 0; i < timuStatus.getVideoInfoList().size(); i++) {
            View videoItem = inflater.inflate(R.layout.timu_item_video, contentLayout, false);
            // The first card gets a 16dp top margin and later cards 8dp; three videos give 16, 8,
            // 8.
            contentLayout.addView(videoItem);

            // SubSubVideoClickListener searches for the "video_0" tag to scroll to the first card,
            // so this format must stay in step with it.
            videoItem.setTag("video_" + i);
            ((LinearLayout.LayoutParams) videoItem.getLayoutParams()).setMargins(padding, ScreenUtils.dpToPx(context, i == 0 ? 16f : 8f), padding, 0);
            bindVideoItem(videoItem, i, screenWidth);
        }
        lastIndex = 6;
    }

    private void bindVideoItem(View videoItem, int position, int screenWidth) {
        ImageView coverView = videoItem.findViewById(R.id.video_cover_image);
        TextView numView = videoItem.findViewById(R.id.video_info_text);
        // Each cover gets its own listener bound to this position, so tapping card 2 plays list
        // entry 2.
        coverView.setOnClickListener(new SubSubVideoItemClickListener(this, position));

        TimuVideoEntity videoEntity = timuStatus.getVideoInfoList().get(position);
        GlideLoader.fromFragment(this).displayResized(videoEntity.getVideoCoverUrl(), screenWidth, coverView, GlideLoader.imageOptions);
        String numText = videoEntity.getVideoTimeLengthString() + " / " + videoEntity.getVideoSizeString(getContext());
        numView.setText(numText);
    }

    private void updateStatusViews() {
        // loadingView is made visible first, so the switch's default branch is the only path that
        // hides it.
        loadingView.setVisibility(View.VISIBLE);
        if (timuStatus.hasVideo()) {
            footerDivider.setVisibility(View.VISIBLE);
        } else {
            footerDivider.setVisibility(View.GONE);
        }

        // Choice and judgment types always show a right-flag icon; other types show one only once
        // corrected, otherwise the modify icon.
        if (QuestionTypeUtils.isSingleOrMultiChoice(timuStatus.getQuestionType())
                || QuestionTypeUtils.isJudgment(timuStatus.getQuestionType())
                || timuStatus.isCorrected()) {
            // unknown right flags hide the status area
            switch (timuStatus.getRightFlag()) {
                // -2 and -1 both show the not-done icon; 0 is wrong, 1 correct, 2 half.
                case -2:
                case -1:
                    statusIcon.setImageResource(R.drawable.timu_result_status_nodo);
                    break;
                case 0:
                    statusIcon.setImageResource(R.drawable.timu_result_status_wrong);
                    break;
                case 1:
                    statusIcon.setImageResource(R.drawable.timu_result_status_correct);
                    break;
                case 2:
                    statusIcon.setImageResource(R.drawable.timu_result_status_half);
                    break;
                default:
                    loadingView.setVisibility(View.GONE);
            }
        } else {
            statusIcon.setImageResource(R.drawable.timu_result_status_modify);
        }
    }

}
