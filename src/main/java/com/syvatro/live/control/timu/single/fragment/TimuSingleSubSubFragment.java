/*
 * Shows one sub question of a multi-part question as a page inside TimuSingleHasSubFragment. Its
 * settings come from newInstance. In onActivityCreated it reads the question data, the detail and,
 * while answering, the pending answer item from the parent fragment by smallPosition, then shows
 * either an unsupported-type tip or the rendered content. Rendering rebuilds contentLayout from
 * scratch: an optional type hint, a web view with the question HTML, a typed answer row for
 * judgment types while answering, and a video section once answered. lastViewType records the kind
 * of the last added view so the next view can choose its top margin.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.single.detail.TimuSingleDetail;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.demand.NormalVideoActivity;
import com.syvatro.live.control.timu.TimuHtmlRenderer;
import com.syvatro.live.control.timu.input.InputHost;
import com.syvatro.live.control.timu.input.model.SubQuestionAnswer;

public class TimuSingleSubSubFragment extends CommonFragment {

    ScrollView scrollView;
    private LinearLayout contentLayout;
    private CommonTipsView tipsView;
    private View contentView;
    private BaseWebView webView;
    private View answerLayout;
    private ImageView statusIcon;
    View videoLayout;

    private int pageType;
    private int bigPosition;
    /**
     * Index of this sub question within the parent fragment, used for every lookup into the
     * parent.
     */
    int smallPosition;
    /**
     * Answering mode. Together with an empty stored answer, it decides isAnswerPending.
     */
    private boolean isDoing;
    private int assignmentId;
    /**
     * Extra bottom padding in pixels, added to the 16dp base padding of contentLayout.
     */
    private int paddingBottom;

    /**
     * 20dp converted to pixels in initData. It is used as the left and right margin of the hint,
     * title, answer and video views, while the web view and divider have no side margin.
     */
    private int sideMargin;

    /**
     * Kind of the last view appended to contentLayout, or -1 when empty: 3 is the type hint, 2 the
     * web view, 1 a section title, 6 the answer row, 5 the divider and 4 the video list. Only
     * values 3 and 2 are read back, to set the margins of the web view and the divider.
     */
    private int lastViewType=-1;

    private TenEnglishTimuData timuData;
    TimuSingleDetail detail;
    /**
     * Set only when the answer is pending, so code that reads it must be on the isAnswerPending
     * path.
     */
    SubQuestionAnswer answerData;


    @Override
    protected int getLoadMode() {
        return 11;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timu_single_sub_sub;
    }

    @Override
    public boolean isActive() {
        // Without a parent fragment the page counts as inactive, so onActivityCreated returns
        // before it reads any parent data.
        if(getParentFragment() == null){
            return false;
        }
        return super.isActive();
    }

    @Override
    public String getLogTag() {
        return "TimuSingleSubSubFragment";
    }

    @Override
    public void initData(Bundle bundle){
        // Expects the bundle built by newInstance: a fragment created without arguments throws
        // NullPointerException here, and a missing key reads as 0 or false.
        Bundle args = getArguments();
        pageType = args.getInt("pageType");
        bigPosition = args.getInt("bigPosition");
        smallPosition = args.getInt("smallPosition");
        isDoing = args.getBoolean("isDoing");
        assignmentId = args.getInt("assignmentId");
        paddingBottom = args.getInt("paddingBottom");
        sideMargin = ScreenUtils.dpToPx(getContext(),20);
    }

    @Override
    public void initializeViews() {
        View view = getView();
        tipsView = view.findViewById(R.id.commontipsview_include);
        contentView = view.findViewById(R.id.cl_content);
        answerLayout = view.findViewById(R.id.ll_answer);
        statusIcon = view.findViewById(R.id.iv_status);
        videoLayout = view.findViewById(R.id.ll_video);
        scrollView = view.findViewById(R.id.sv_root);
        contentLayout = view.findViewById(R.id.ll_content);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if (webView != null) {
            // Stops web view audio once the page becomes invisible. The null check covers pages
            // that were never rendered or are already destroyed.
            webView.pauseAudio2();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isActive()) {
            return;
        }
        InputHost data = (InputHost) getActivity();
        // The host must implement InputHost, and rendering waits until it reports that its data is
        // loaded. Each early return here leaves the views untouched.
        if (data == null || !data.isDataLoaded()) {
            return;
        }
        TimuSingleHasSubFragment parent = (TimuSingleHasSubFragment) getParentFragment();
        // The parent must be a TimuSingleHasSubFragment, and the page renders only when
        // disposeLifecycleTasks returns true.
        if (parent == null || !parent.disposeLifecycleTasks()) {
            return;
        }
        timuData = parent.getTimuData(smallPosition);
        detail = parent.getSubQuestion(smallPosition);
        // The answer item is fetched only while answering, because only the pending render path
        // reads it.
        if(timuData != null && isAnswerPending()){
            answerData = parent.getSubItem(smallPosition);
        }
        // Either missing piece stops the page here, before any visibility change.
        if (timuData == null || detail == null){
            return;
        }
        if (isTypeUnsupported()) {
            showTipsError();
        } else {
            showContent();
            render();
        }
    }

    @Override
    public void onDestroy() {
        // Only drops the reference here. The web view itself was already destroyed in
        // onDestroyView, which runs before onDestroy.
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        releaseWebView();
        if(contentLayout != null){
            contentLayout.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void setViewListeners() {
        videoLayout.setOnClickListener(videoClickListener);
    }


    private void render() {
        boolean isAnswerPending = isAnswerPending();
        String html;
        // While answering, the renderer gets true and, for answer types accepted by
        // isSingleOrMultiChoice, the stored options array. Once answered, it gets false and no
        // options. The choice check reads answerData's type, not detail's.
        if (isAnswerPending) {
            html = TimuHtmlRenderer.renderEnglishTimu(getContext(), true,timuData, detail,
                    QuestionTypeUtils.isSingleOrMultiChoice(answerData.getType()) ? answerData.getOptionsArray() : null);
        } else {
            html = TimuHtmlRenderer.renderEnglishTimu(getContext(), false,timuData, detail, null);
        }
        // Visibility of the outer result and video rows is set before the content list is rebuilt.
        updateVisibility();
        // The old web view is destroyed, all children are removed and lastViewType is reset, so
        // repeated renders never stack sections and the first section uses its default margin.
        releaseWebView();
        contentLayout.removeAllViews();
        lastViewType = -1;
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Sections are added in a fixed order (question, my answer, video), and each one reads the
        // lastViewType left by the previous section.
        addQuestionSection(context,inflater,html);
        addMyAnswerSection(context,inflater);
        addVideoSection(context,inflater);
        // Bottom padding is 16dp plus paddingBottom. For example, with paddingBottom of 48 px at
        // density 2, this gives 32 + 48 = 80 px.
        contentLayout.setPadding(0,0,0,ScreenUtils.dpToPx(context,16)+paddingBottom);
    }

    private void addVideoSection(Context context, LayoutInflater inflater) {
        // There is no video section while answering or when the video list is empty. getVideoList
        // must not return null.
        if (isAnswerPending() || detail.getVideoList().length <= 0) {
            return;
        }
        View dividerView = inflater.inflate(R.layout.frag_tiku_english_timu_divider, contentLayout, false);
        contentLayout.addView(dividerView);
        ((LinearLayout.LayoutParams) dividerView.getLayoutParams()).setMargins(0, lastViewType 
                == 2 ? 0 : ScreenUtils.dpToPx(context, 36),0,0);
        lastViewType = 5;
        View titleView = inflater.inflate(R.layout.frag_timu_single_has_sub_sub_video_title, contentLayout, false);
        contentLayout.addView(titleView);
        ((LinearLayout.LayoutParams) titleView.getLayoutParams()).setMargins(sideMargin, ScreenUtils
                .dpToPx(context, 36), sideMargin, 0);
        lastViewType = 1;
        TextView titleText = titleView.findViewById(R.id.tv_title);
        titleText.setText("视频讲解");
        int screenWidth = ScreenUtils.getScreenWidth(context);
        for (int i = 0; i < detail.getVideoList().length; i++) {
            View videoView = inflater.inflate(R.layout.item_timu_single_video, contentLayout, false);
            contentLayout.addView(videoView);
            // The tags video_0, video_1 and so on let scrollToVideo find the first video row among
            // contentLayout's children.
            videoView.setTag("video_" + i);
            ((LinearLayout.LayoutParams) videoView.getLayoutParams()).setMargins(sideMargin, ScreenUtils.dpToPx
                    (context, i == 0 ? 16 : 8), sideMargin, 0);
            bindVideoItem(videoView, i, screenWidth);
        }
        lastViewType = 4;
    }

    private void addQuestionSection(Context context, LayoutInflater inflater,String html) {
        // The type hint is added only for types that isSingleOrMultiChoice accepts and
        // isMultipleOrBlank rejects.
        if (QuestionTypeUtils.isSingleOrMultiChoice(detail.getQuestionTypeId()) && !QuestionTypeUtils.isMultipleOrBlank
                (detail.getQuestionTypeId())) {
            TextView questionText = (TextView) inflater.inflate(R.layout.item_timu_single_question, contentLayout, false);
            contentLayout.addView(questionText);
            ((LinearLayout.LayoutParams) questionText.getLayoutParams()).setMargins(sideMargin, ScreenUtils.dpToPx
                    (context, 20), sideMargin, 0);
            lastViewType = 3;
            questionText.setText(QuestionTypeUtils.getTypeHint(detail.getQuestionTypeId()));
        }
        // A new web view is created on every render, on the application context, after the
        // previous one was destroyed.
        webView = new BaseWebView(getContext().getApplicationContext());
        contentLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) webView.getLayoutParams()).setMargins(0, 3 == lastViewType ? 0 : ScreenUtils
                .dpToPx(context, 20), 0, 0);
        lastViewType = 2;
        webView.setHtml(html);
        // The option listener is attached only while answering, so an answered page's new web view
        // has no option listener.
        if (isAnswerPending()) {
            webView.setTikuTimuWebListener(webListener);
        }
    }

    private void addMyAnswerSection(Context context, LayoutInflater inflater) {
        // The typed answer row appears only for types that isJudgment accepts, and only while the
        // answer is pending.
        if (!QuestionTypeUtils.isJudgment(detail.getQuestionTypeId()) || !isAnswerPending()) {
            return;
        }
        View titleView = inflater.inflate(R.layout.frag_timu_single_has_sub_sub_video_title, contentLayout, false);
        contentLayout.addView(titleView);
        ((LinearLayout.LayoutParams) titleView.getLayoutParams()).setMargins(sideMargin, ScreenUtils
                .dpToPx(context, 36), sideMargin, 0);
        lastViewType = 1;
        TextView titleText = titleView.findViewById(R.id.tv_title);
        titleText.setText("我的答案：");
        View answerView = inflater.inflate(R.layout.item_timu_single_option_input, contentLayout,
                false);
        contentLayout.addView(answerView);
        ((LinearLayout.LayoutParams) answerView.getLayoutParams()).setMargins(sideMargin, ScreenUtils
                .dpToPx(context, 16), sideMargin, 0);
        lastViewType = 6;
        ImageView arrowView = answerView.findViewById(R.id.iv_arrow);
        TextView contentText = answerView.findViewById(R.id.tv_content);
        answerView.setBackgroundResource(R.drawable.frag_timu_single_option_background);
        // An unanswered item shows the arrow and empty text. Otherwise the first stored option is
        // shown, and that option must exist.
        if (answerData.isUnanswered()) {
            arrowView.setVisibility(View.VISIBLE);
            contentText.setText(null);
        } else {
            arrowView.setVisibility(View.GONE);
            contentText.setText(answerData.getOptions().get(0));
            contentText.setSelected(false);
        }
        answerView.setOnClickListener(answerClickListener);
    }

    private void bindVideoItem(View convertView, int position, int width) {
        ImageView imageView = convertView.findViewById(R.id.iv_video);
        TextView textView = convertView.findViewById(R.id.tv_info);
        imageView.setOnClickListener(new VideoClickListener(this,position));
        TimuVideoEntity video = detail.getVideoList()[position];
        // The cover is loaded resized to the screen width passed in from addVideoSection.
        GlideLoader.fromFragment(this).displayResized(video.getVideoCoverUrl(), width, imageView, GlideLoader.imageOptions);
        textView.setText(video.getVideoTimeLengthString() + " / " + video.getVideoSizeString(getContext()));
    }

    private boolean isAnswerPending() {
        // Pending means answering mode with no stored student answer, where null and empty both
        // count as empty. timuData must be set before this is called.
        return isDoing && TextUtils.isEmpty(timuData.getStudentAnswer());
    }

    private void releaseWebView() {
        if (webView != null) {
            webView.destroyView();
        }
    }

    /**
     * These listener fields are created at construction, and each one receives this fragment.
     */
    private BaseWebView.TimuWebListener webListener = new SubSubWebViewCallback(this);

    private DebouncedClickListener videoClickListener = new SubSubClickListener(this);

    private DebouncedClickListener answerClickListener = new AnswerClickListener(this);

    /**
     * With several videos, scrolls to the row tagged video_0; with exactly one, starts playback
     * directly; with none, does nothing. If no tagged row is found, top stays -1 and no scroll
     * happens.
     */
    final void scrollToVideo() {
        if (detail.getVideoList().length <= 0) {
            return;
        }
        if (detail.getVideoList().length > 1) {
            int top = -1;
            int count = contentLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = contentLayout.getChildAt(i);
                Object tag = view.getTag();
                if (tag != null && tag instanceof String) {
                    if (((String) tag).equals("video_0")) {
                        top = view.getTop();
                        break;
                    }
                }
            }
            if (top >= 0) {
                scrollView.scrollTo(0, top);
            }
        } else {
            //播放视频
            VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
            TimuVideoEntity videoEntity = detail.getVideoList()[0];
            // The single video's three play URLs fill the SD, HD and UD slots of VideoPlayUrl in
            // this pairing before the player starts.
            videoPlayUrl.setVideoSD(videoEntity.getVideoPlayUrlFD());
            videoPlayUrl.setVideoHD(videoEntity.getVideoPlayUrlLD());
            videoPlayUrl.setVideoUD(videoEntity.getVideoPlayUrlOD());
            NormalVideoActivity.startTimuVideo(getContext(), videoEntity.getVideoName(), videoPlayUrl);
        }
    }

    private boolean isTypeUnsupported() {
        // A null detail counts as supported, so this is true only for a loaded detail that rejects
        // its own type.
        return detail != null && !detail.isTimuTypeSupport();
    }

    private void updateVisibility() {
        // While answering, the result row is hidden. Once answered it is shown, and the video row
        // appears only when videos exist.
        if (isAnswerPending()) {
            answerLayout.setVisibility(View.GONE);
        } else {
            answerLayout.setVisibility(View.VISIBLE);
            if (detail.getVideoList().length > 0) {
                videoLayout.setVisibility(View.VISIBLE);
            } else {
                videoLayout.setVisibility(View.GONE);
            }
            //答案
            int state = timuData.getRightFlag();
            // rightFlag picks the status icon: 1 is correct, 2 half, -1 or -2 not done, and 0
            // wrong. Any other value, for example 3, hides the whole result row.
            switch (state) {
                case 1:
                    statusIcon.setImageResource(R.drawable.timu_result_status_correct);
                    break;
                case 2:
                    statusIcon.setImageResource(R.drawable.timu_result_status_half);
                    break;
                case -2:
                case -1:
                    statusIcon.setImageResource(R.drawable.timu_result_status_nodo);
                    break;
                case 0:
                    statusIcon.setImageResource(R.drawable.timu_result_status_wrong);
                    break;
                default:
                    answerLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void showTipsError() {
        contentView.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setTips(R.drawable.empty_icon_error, getString(R.string.app_error_not_support_timu_type_state), null);
    }

    private void showContent() {
        tipsView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Factory that packs all page settings into the arguments bundle that initData reads back.
     * Pages must be built through it, because the plain constructor leaves getArguments null.
     */
    public static TimuSingleSubSubFragment newInstance(final int pageType, final int bigPosition, final int
            smallPosition, final boolean isDoing, final int assignmentId, final int paddingBottom) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putInt("bigPosition", bigPosition);
        bundle.putInt("smallPosition", smallPosition);
        bundle.putBoolean("isDoing", isDoing);
        bundle.putInt("assignmentId", assignmentId);
        bundle.putInt("paddingBottom", paddingBottom);
        TimuSingleSubSubFragment fragment = new TimuSingleSubSubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
