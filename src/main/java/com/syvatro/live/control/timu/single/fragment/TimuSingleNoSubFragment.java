/*
 * Shows one exercise question that has no sub-questions, lets the student answer it while in doing
 * mode, and submits that answer. The fragment loads the question detail through loadDetail and
 * renders it into contentLayout as a question-type title, a BaseWebView holding rendered HTML, an
 * optional judgment answer box, and video entries. Shared state (timuData from the arguments,
 * timuDetail from the detail request, studentAnswers from the cache) drives renderContent,
 * updateNextButton and updateSubmitView, so timuDetail must be set before any of these run. Four
 * mutually exclusive panels (loading gif, error, unsupported tips, content) are switched by the
 * show methods.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.single.detail.TimuSingleDetail;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.common.network.bean.request.timu.single.TimuSingleDetailParams;
import com.synolor.common.network.bean.request.timu.single.TimuSingleSubmitParams;
import com.synolor.common.util.CommonLoadingDialog;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.answerstorage.TimuAnswerCache;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.demand.NormalVideoActivity;
import com.syvatro.live.control.timu.TimuHtmlRenderer;
import com.syvatro.live.control.timu.input.InputHost;
import com.syvatro.live.control.timu.input.model.SubQuestionAnswer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;

public class TimuSingleNoSubFragment extends CommonFragment {
    /**
     * Kinds of view last added to contentLayout, kept in lastViewType; only VIEW_TYPE_TITLE and
     * VIEW_TYPE_WEBVIEW are compared against when picking a top margin, and the other values only
     * make that comparison fail.
     */
    private static final int VIEW_TYPE_NONE = -1;
    private static final int VIEW_TYPE_MY_ANSWER_MARGIN = 6;
    private static final int VIEW_TYPE_TITLE = 3;
    private static final int VIEW_TYPE_WEBVIEW = 2;
    private static final int VIEW_TYPE_VIDEO_BTN = 4;
    private static final int VIEW_TYPE_VIDEO_TITLE = 5;
    private static final int VIEW_TYPE_VIDEO_WHOLE = 1;

    private LinearLayout contentLayout;
    private BaseWebView webView;
    private View answerLayout;
    private ImageView rightFlagIcon;
    private GifTipsView gifTipsView;
    private CommonTipsView tipsView;
    private View contentView;
    private View submitLayout;

    /**
     * Raw page type from the arguments; it selects the load mode, the cache key and, through
     * getSubmitPageType, the page type sent on submit.
     */
    private int pageType;
    private int position;
    /**
     * True while the student is answering; gates the submit bar, the next button and, with an
     * empty stored answer, the unanswered layout.
     */
    private boolean isDoing;
    private int assignmentId;
    /**
     * Extra bottom padding in pixels supplied by the caller, added to 16dp under the content.
     */
    private int paddingBottom;
    /**
     * 20dp in pixels, the left and right margin of titles, answer box and video items; set in
     * initData.
     */
    private int horizontalPadding;

    TextView submitButton;
    View videoEntryView;
    ScrollView scrollView;

    TenEnglishTimuData timuData;
    TimuSingleDetail timuDetail;

    /**
     * Drives the top margin of the next view: a webview directly after a title gets no top margin,
     * and the video block directly after the webview gets none.
     */
    private int lastViewType = VIEW_TYPE_NONE;//前一个view type
    private CommonLoadingDialog loadingDialog;
    private DialogInterface.OnDismissListener dismissListener = new NoSubDismissListener(this);
    private BaseWebView.TimuWebListener webListener = new NoSubWebListener(this);
    private DebouncedClickListener contentClickListener = new NoSubClickListener(this);

    private DebouncedClickListener myAnswerClickListener = new NoSubAnswerClickListener(this);
    /**
     * Holds the most recent submit callback, also registered as a lifecycle task.
     */
    ApiSubscriber requestCallback;

    /**
     * Answers kept for the question; choice questions use the whole list, judgment questions only
     * the first element.
     */
    ArrayList<String> studentAnswers;

    //public methods------------------------

    public static TimuSingleNoSubFragment newInstance(int pageType, int position, boolean isDoing, int assignmentId, int paddingBottom, TenEnglishTimuData timuData) {
        // Every argument goes into the fragment bundle so initData can read it back when the
        // fragment is recreated.
        TimuSingleNoSubFragment fragment = new TimuSingleNoSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putInt("position", position);
        bundle.putBoolean("isDoing", isDoing);
        bundle.putInt("assignmentId", assignmentId);
        bundle.putInt("paddingBottom", paddingBottom);
        bundle.putParcelable("timuData", timuData);
        fragment.setArguments(bundle);
        return fragment;
    }

    //inner methods-------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timu_single_no_submit_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads back the values stored by newInstance; a fragment created without them would throw
        // here on the null bundle.
        Bundle arguments = getArguments();
        pageType = arguments.getInt("pageType");
        position = arguments.getInt("position");
        isDoing = arguments.getBoolean("isDoing");
        assignmentId = arguments.getInt("assignmentId");
        paddingBottom = arguments.getInt("paddingBottom");
        timuData = arguments.getParcelable("timuData");

        Context context = getContext();
        // Computed once here so the layout helpers can reuse it for every margin.
        horizontalPadding = ScreenUtils.dpToPx(context, 20.0F);
    }

    @Override
    public void initializeViews() {
        View view = getView();
        gifTipsView = view.findViewById(R.id.timu_no_submit_tips_gif_layout);
        tipsView = view.findViewById(R.id.timu_no_submit_tips_layout);
        contentView = view.findViewById(R.id.timu_no_submit_layout);
        answerLayout = view.findViewById(R.id.timu_no_submit_answer_layout);
        rightFlagIcon = view.findViewById(R.id.timu_no_submit_answer_icon);
        videoEntryView = view.findViewById(R.id.timu_no_submit_video_entry_view);
        scrollView = view.findViewById(R.id.timu_no_submit_scroll);
        contentLayout = view.findViewById(R.id.timu_no_submit_content_layout);
        submitLayout = view.findViewById(R.id.timu_no_submit_submit_layout);
        submitButton = view.findViewById(R.id.timu_no_submit_submit_btn);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity must implement InputHost, or this cast throws ClassCastException.
        InputHost host = (InputHost) getActivity();
        // The detail is only requested once the host reports its own data loaded; until then the
        // fragment shows nothing.
        if(host!=null && host.isDataLoaded()){
            showEmptyTips();
            loadDetail();
        }
    }

    @Override
    public void onDestroy() {
        // onDestroyView has already destroyed the webview; this drops the last reference to it.
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The webview is destroyed before its container is emptied so it is not left alive after
        // being detached.
        releaseWebView();
        if(contentLayout!=null){
            contentLayout.removeAllViews();
        }
        if(gifTipsView!=null){
            gifTipsView.hide();
        }
        super.onDestroyView();
    }

    @Override
    public void setViewListeners() {
        // The submit button and the video entry share one debounced listener, so rapid repeat taps
        // are filtered.
        videoEntryView.setOnClickListener(contentClickListener);
        submitButton.setOnClickListener(contentClickListener);
    }

    @Override
    public String getLogTag() {
        return "TimuSingleNoSubFragment";
    }

    final void updateNextButton() {
        // Skips work for pages that are not active or not on screen; onVisible calls this again
        // when the page is shown.
        if(!isActive() || !isVisibleToUser()){return;}
        if(!isDoing){return;}
        InputHost host = (InputHost) getActivity();
        // Questions with a sub-question id or an unsupported type cannot be answered here, so the
        // student may always move on; otherwise Next appears only once a student answer is stored.
        if(isAnswerlessTimu()){
            host.setNextBtnVisibility(position, true);
        }else if(TextUtils.isEmpty(timuData.getStudentAnswer())){
            host.setNextBtnVisibility(position, false);
        }else{
            host.setNextBtnVisibility(position, true);
        }
    }

    private void updateAnswerStatus() {
        // While doing and without a stored answer, no result is shown; every visibility change is
        // also reported to VdsAgent.
        if(isUnanswered()){
            answerLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(answerLayout, View.GONE);
            return;
        }
        answerLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(answerLayout, View.VISIBLE);
        // The video entry shows only when the detail has at least one video, and tapping it goes
        // through openVideo.
        if(timuDetail.getVideoList().length>0){
            videoEntryView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(videoEntryView, View.VISIBLE);
        }else{
            videoEntryView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(videoEntryView, View.GONE);
        }
        // rightFlag picks the result icon: 1 right, 2 semi, 0 wrong, -1 or -2 skip; any other
        // value hides the whole result row.
        switch (timuData.getRightFlag()){
            case 1:
                rightFlagIcon.setImageResource(R.drawable.timu_answer_status_right);
                break;
            case 2:
                rightFlagIcon.setImageResource(R.drawable.timu_answer_status_semi);
                break;
            case 0:
                rightFlagIcon.setImageResource(R.drawable.timu_answer_status_wrong);
                break;
            case -2:
            case -1:
                rightFlagIcon.setImageResource(R.drawable.timu_answer_status_skip);
                break;
            default:
                answerLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(answerLayout, View.GONE);
                break;
        }
    }

    final void updateSubmitView() {
        if(!isActive()){return;}
        if(!isDoing){
            submitLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(submitLayout, View.GONE);
        }else{
            // Multiple-choice and blank questions, or a detail not yet loaded, get no submit bar
            // here.
            if(timuDetail == null || QuestionTypeUtils.isMultipleOrBlank(timuDetail.getQuestionTypeId())){
                submitLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(submitLayout, View.GONE);
                return;
            }
            // The button is enabled only when the first answer is non-empty after trimming, so "
            // " keeps it disabled while "A" enables it.
            if(CollectionsUtil.isEmpty(studentAnswers) || TextUtils.isEmpty(studentAnswers.get(0)) || TextUtils.isEmpty(studentAnswers.get(0).trim())){
                submitLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(submitLayout, View.VISIBLE);
                submitButton.setEnabled(false);
            }else{
                submitLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(submitLayout, View.VISIBLE);
                submitButton.setEnabled(true);
            }
        }
    }

    private void showLoading() {
        if(!isActive()){return;}
        // Only one loading dialog at a time; a call while one is showing does nothing.
        if(loadingDialog!=null && loadingDialog.isShowing()){return;}
        loadingDialog = new CommonLoadingDialog(getContext());
        // The dismiss listener is wrapped by DetachDialogDismissListener before being set.
        loadingDialog.setOnDismissListener(DetachDialogDismissListener.wrap(dismissListener));
        loadingDialog.show();
        VdsAgent.showDialog(loadingDialog);
    }

    final void dismissLoading() {
        if(!isActive()){return;}
        if(loadingDialog!=null && loadingDialog.isShowing()){loadingDialog.dismiss();};
        // Clearing the listener and the reference means the next showLoading builds a fresh
        // dialog.
        if(loadingDialog!=null){
            //解除监听并释放对话框
            loadingDialog.setOnDismissListener(null);
            loadingDialog = null;
        }
    }

    final void showLoadError() {
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentView, View.GONE);
        // The retry listener is bound to this fragment and shown with the default error text.
        gifTipsView.showFailed(getString(R.string.defaultErrorViewMessage), new NoSubRetryClickListener(this));
    }

    final void showEmptyTips() {
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentView, View.GONE);
        // Used while the detail request is in flight, before any content exists.
        gifTipsView.showGifWithDelay(R.drawable.app_gify_loading, getString(R.string.frag_loading_tips));
    }

    final void showTipsView() {
        contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentView, View.GONE);
        gifTipsView.hide();
        tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tipsView, View.VISIBLE);
        // Shown when the question cannot be displayed here, with the not-supported message and no
        // action.
        tipsView.setTips(R.drawable.app_image_timu_no_data,
                getString(R.string.timu_question_state_not_support),null);
    }

    final void showContent() {
        gifTipsView.hide();
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        contentView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(contentView, View.VISIBLE);
    }

    final boolean isAnswerlessTimu(){
        // A question carrying a sub-question id counts as answerless even before the detail
        // arrives; without a detail otherwise it is not.
        if(timuData.getTikuSubQuestionId()!=null){return true;}
        if(timuDetail==null){return false;}
        return !timuDetail.isTimuTypeSupport();
    }

    private boolean isUnanswered(){
        // Unanswered means still doing and no stored student answer; a reviewed page is never
        // unanswered.
        return isDoing && TextUtils.isEmpty(timuData.getStudentAnswer());
    }

    private String joinAnswers(ArrayList<String> studentAnswer) {
        if(CollectionsUtil.isEmpty(studentAnswer)){return "";}
        // Choice answers are joined with commas: ["A","C"] builds ",A,C", then the leading comma
        // is cut to give "A,C".
        if(QuestionTypeUtils.isSingleOrMultiChoice(timuDetail.getQuestionTypeId())){
            String answer = "";
            for(String as : studentAnswer){
                answer += ","+as;
            }
            return TextUtils.isEmpty(answer)?answer:answer.substring(1);
        }else if(QuestionTypeUtils.isJudgment(timuDetail.getQuestionTypeId())){
            // Judgment questions submit only the trimmed first answer; other question types submit
            // an empty string.
            return studentAnswer.get(0).trim();
        }
        return "";
    }

    private int getSubmitPageType() {
        // Maps the local page type to the value used on submit: 1 stays 1, 2 and 3 become 3, 4
        // becomes 2, anything else 0.
        switch (pageType){
            case 1:
                return 1;
            case 2:
            case 3:
                return 3;
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    private void bindVideoItem(View view, int position, int screenWidth) {
        ImageView coverImg = view.findViewById(R.id.video_item_cover);
        TextView lengthText = view.findViewById(R.id.video_item_minute);
        // Each cover gets a listener bound to its own index, so tapping the second cover carries
        // index 1.
        coverImg.setOnClickListener(new NoSubVideoClickListener(this, position));
        TimuVideoEntity entity = timuDetail.getVideoList()[position];
        // The cover is loaded through Glide, scoped to this fragment, resized to the screen width.
        GlideLoader.fromFragment(this).displayResized(entity.getVideoCoverUrl(), screenWidth, coverImg, GlideLoader.imageOptions);
        lengthText.setText(entity.getVideoTimeLengthString()+" / "+entity.getVideoSizeString(getContext()));
    }

    private void addQuestionView(Context context, LayoutInflater inflater, String html) {
        // The type title is added only for single-choice questions: choice types that are not also
        // multiple or blank.
        if(QuestionTypeUtils.isSingleOrMultiChoice(timuDetail.getQuestionTypeId()) &&
                !QuestionTypeUtils.isMultipleOrBlank(timuDetail.getQuestionTypeId())){
            TextView questionTitleText = (TextView) inflater.inflate(R.layout.view_timu_nosubmit_question_type,contentLayout,false);
            contentLayout.addView(questionTitleText);
            ((LinearLayout.LayoutParams)questionTitleText.getLayoutParams()).setMargins(horizontalPadding,ScreenUtils.dpToPx(context, 20.0F),horizontalPadding,0);
            lastViewType = VIEW_TYPE_TITLE;
            questionTitleText.setText(QuestionTypeUtils.getTypeHint(timuDetail.getQuestionTypeId()));
        }

        // The webview is built on the application context, not the activity, and is kept in a
        // field so it can be paused and destroyed later.
        webView = new BaseWebView(getContext().getApplicationContext());
        contentLayout.addView(webView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams)webView.getLayoutParams()).setMargins(0, VIEW_TYPE_TITLE==lastViewType?0:ScreenUtils.dpToPx(context, 20.0F),0,0);
        lastViewType = VIEW_TYPE_WEBVIEW;
        webView.setHtml(html);
        // The webview listener is attached only while the question can still be answered.
        if(isUnanswered()){
            webView.setTikuTimuWebListener(webListener);
        }
    }

    private void addMyAnswerView(Context context, LayoutInflater inflater) {
        // The answer box appears only for judgment questions that are still unanswered;
        // addVideoViews needs the opposite, so one render pass adds at most one of the two
        // sections.
        if(QuestionTypeUtils.isJudgment(timuDetail.getQuestionTypeId()) && isUnanswered()){
            View view = inflater.inflate(R.layout.view_timu_nosubmit_title,contentLayout,false);
            contentLayout.addView(view);
            ((LinearLayout.LayoutParams)view.getLayoutParams()).setMargins(horizontalPadding,ScreenUtils.dpToPx(context, 36.0F),horizontalPadding,0);
            lastViewType = VIEW_TYPE_VIDEO_WHOLE;
            TextView titleText = view.findViewById(R.id.timu_nosubmit_title);
            titleText.setText("我的答案：");

            View answerView = inflater.inflate(R.layout.view_timu_myanswer_box, contentLayout, false);
            contentLayout.addView(answerView);
            ((LinearLayout.LayoutParams)answerView.getLayoutParams()).setMargins(horizontalPadding,ScreenUtils.dpToPx(context, 16.0F),horizontalPadding,0);
            lastViewType = VIEW_TYPE_MY_ANSWER_MARGIN;
            ImageView placeholderImg = answerView.findViewById(R.id.view_myanswer_placeholder);
            TextView answerText = answerView.findViewById(R.id.view_myanswer_text);
            answerView.setBackgroundResource(R.drawable.bg_timu_answer_unselected);
            // Without a first answer the placeholder image shows and the text is cleared;
            // otherwise the answer text shows, unselected.
            if(CollectionsUtil.isEmpty(studentAnswers) || TextUtils.isEmpty(studentAnswers.get(0))){
                placeholderImg.setVisibility(View.VISIBLE);
                answerText.setText(null);
            }else{
                placeholderImg.setVisibility(View.GONE);
                answerText.setText(studentAnswers.get(0));
                answerText.setSelected(false);
            }
            // Tapping the answer box goes to the shared answer click listener, which holds this
            // fragment.
            answerView.setOnClickListener(myAnswerClickListener);
        }
    }

    private void addVideoViews(Context context, LayoutInflater inflater) {
        // Videos are explanations, so they appear only once answered and only when the detail has
        // any.
        if(isUnanswered() || timuDetail.getVideoList().length<=0){return;}
        //视频
        View videoLayout = inflater.inflate(R.layout.view_timu_nosubmit_videos, contentLayout, false);
        contentLayout.addView(videoLayout);
        ((LinearLayout.LayoutParams)videoLayout.getLayoutParams()).setMargins(0,VIEW_TYPE_WEBVIEW==lastViewType?0:ScreenUtils.dpToPx(context, 36.0F),0,0);
        lastViewType = VIEW_TYPE_VIDEO_TITLE;

        View titleLayout = inflater.inflate(R.layout.view_timu_nosubmit_title,contentLayout,false);
        contentLayout.addView(titleLayout);
        ((LinearLayout.LayoutParams)titleLayout.getLayoutParams()).setMargins(horizontalPadding,ScreenUtils.dpToPx(context, 36.0F),horizontalPadding,0);
        lastViewType = VIEW_TYPE_VIDEO_WHOLE;
        TextView titleText = titleLayout.findViewById(R.id.timu_nosubmit_title);
        titleText.setText("视频讲解");

        int screenWidth = ScreenUtils.getScreenWidth(context);
        for(int i = 0; i< timuDetail.getVideoList().length; i++){
            View layout = inflater.inflate(R.layout.view_timu_nosubmit_video_item, contentLayout, false);
            contentLayout.addView(layout);
            // The tag "video_i" lets openVideo find the first item when scrolling to the videos.
            layout.setTag("video_"+i);
            ((LinearLayout.LayoutParams)layout.getLayoutParams()).setMargins(horizontalPadding,ScreenUtils.dpToPx(context, i==0?16.0F:8.0F),horizontalPadding,0);
            bindVideoItem(layout, i, screenWidth);
        }
        lastViewType = VIEW_TYPE_VIDEO_BTN;
    }

    private void releaseWebView(){
        if(webView != null){
            webView.destroyView();
        }
    }

    final void renderContent() {
        // The HTML is built before the old views are torn down; only an unanswered choice question
        // passes the cached answers as letter indices so prior selections can be reflected.
        String content;
        if(isUnanswered()){
            content = TimuHtmlRenderer.renderEnglishTimu(getContext(),isUnanswered(),timuData,timuDetail,
                    QuestionTypeUtils.isSingleOrMultiChoice(timuDetail.getQuestionTypeId())? SubQuestionAnswer.toLetterIndices(studentAnswers):null);
        }else{
            content = TimuHtmlRenderer.renderEnglishTimu(getContext(),isUnanswered(),timuData,timuDetail,null);
        }
        updateAnswerStatus();
        // The old webview is destroyed before removeAllViews, and lastViewType is reset so the
        // first new view gets its full margin.
        releaseWebView();
        contentLayout.removeAllViews();
        lastViewType = VIEW_TYPE_NONE;
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        //题目题干
        addQuestionView(context, inflater, content);

        //我的答案
        addMyAnswerView(context, inflater);

        //解析视频
        addVideoViews(context, inflater);

        // 16dp of bottom padding plus the caller's paddingBottom, so the last view is not hidden
        // under content laid over the bottom of the page.
        contentLayout.setPadding(0,0,0,ScreenUtils.dpToPx(context,16.0F)+paddingBottom);
        // Both bars depend on timuDetail and studentAnswers, so they are refreshed after every
        // render.
        updateNextButton();
        updateSubmitView();
    }

    final void saveAnswer(){
        // Nothing is written until answers exist; the cache key is page type, assignment id,
        // question id and an empty sub-question key.
        if(studentAnswers == null){return;}
        TimuAnswerCache.saveSingleTimuAnswers(getContext(),pageType,assignmentId,String.valueOf(timuDetail.getQuestionId()),"",studentAnswers);
    }

    private boolean isAnswerCorrect(ArrayList<String> studentAnswer) {
        if(CollectionsUtil.isEmpty(studentAnswer)){return false;}
        if(QuestionTypeUtils.isSingleOrMultiChoice(timuDetail.getQuestionTypeId())){
            ArrayList<String> rightAnswer = new ArrayList<>();
            // The correct answer comes from the first explain entry, split on commas; with no
            // explain or an empty answer, rightAnswer stays empty and the size check below fails
            // unless both lists are empty.
            if(timuDetail.getQuestionExplains()!=null && timuDetail.getQuestionExplains().length>0 && !TextUtils.isEmpty(timuDetail.getQuestionExplains()[0].getQuestionAnswer())){
                for(String ans : timuDetail.getQuestionExplains()[0].getQuestionAnswer().split(",")){
                    rightAnswer.add(ans);
                }
            }
            ArrayList<String> myAnswer = new ArrayList<>();
            for(String ans : studentAnswer){
                myAnswer.add(ans);
            }
            // Both lists are sorted so order does not matter: correct "B,A" and student ["A","B"]
            // both become [A,B] and match.
            Collections.sort(rightAnswer);
            Collections.sort(myAnswer);
            if(rightAnswer.size() != myAnswer.size()){
                return false;
            }
            for(int i = rightAnswer.size()-1; i>=0; i--){
                if(!rightAnswer.get(i).equals(myAnswer.get(i))){
                    return false;
                }
            }
            return true;
        }else if(QuestionTypeUtils.isJudgment(timuDetail.getQuestionTypeId())){
            // Judgment grading compares the stored correct answer with the trimmed first student
            // answer, exactly and case-sensitively.
            String rightAnswer = timuDetail.getQuestionExplains()!=null && timuDetail.getQuestionExplains().length>0 && !TextUtils.isEmpty(timuDetail.getQuestionExplains()[0].getQuestionAnswer())
                    ?timuDetail.getQuestionExplains()[0].getQuestionAnswer():"";
            return rightAnswer.equals(studentAnswer.get(0).trim());
        }
        return false;
    }

    @Override
    protected int getLoadMode() {
        // Returns 12 when pageType is 2 or the student is doing the exercise, 11 otherwise.
        return pageType==2 || isDoing?12:
                11;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if(webView!=null){
            // Any audio in the question stops when the page goes off screen.
            webView.pauseAudio2();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // updateNextButton ignores calls while hidden, so it is rerun here when the page becomes
        // visible.
        updateNextButton();
    }

    final void loadDetail() {
        //请求题目详情
        TimuSingleDetailParams params = new TimuSingleDetailParams(new String[]{String.valueOf(timuData.getTikuId())});

        Observable ob = ApiClient.getInstance().getAppService()
                .getTutor().getTimuSingleDetails(params);
        NoSubDetailCallback callback = new NoSubDetailCallback(this);
        ApiClient.subscribe(ob, callback);
        // The callback is registered as a lifecycle task of this fragment.
        addLifecycleTask(callback);
    }

    final void loadSavedAnswer(){
        //预加载答案
        if(isUnanswered()){
            studentAnswers = TimuAnswerCache.getSingleTimuAnswers(getContext(),pageType,assignmentId,String.valueOf(timuDetail.getQuestionId()),"");
        }
    }

    final void submitAnswer(ArrayList<String> studentAnswer) {
        // The answer is graded locally, and the joined answer and result travel both in the
        // request and in the callback.
        String answer = joinAnswers(studentAnswer);
        boolean isRight = isAnswerCorrect(studentAnswer);
        TimuSingleSubmitParams timuParam = new TimuSingleSubmitParams(assignmentId, getSubmitPageType(), timuData.getPapQuestionId(),answer,
                isRight?1:0);
        // The batch endpoint receives a list holding just this one question.
        ArrayList<TimuSingleSubmitParams> params = new ArrayList<>();
        params.add(timuParam);

        //提交答案
        showLoading();
        Observable ob = ApiClient.getInstance().getAppService().getTutor().batchSubmitExercise(params);
        NoSubAnswerCallback callback = new NoSubAnswerCallback(this, answer, isRight);
        ApiClient.subscribe(ob, callback);
        requestCallback = callback;
        addLifecycleTask(requestCallback);
    }

    final void openVideo() {
        if(timuDetail.getVideoList().length<=0){return;}
        // With more than one video the page scrolls to the first video item instead of starting
        // playback.
        if(timuDetail.getVideoList().length>1){//多个视频，跳转到视频处
            int childCount = contentLayout.getChildCount();
            int targetHeight = -1;
            for(int i = 0; i<childCount; i++){
                View v = contentLayout.getChildAt(i);
                Object tag = v.getTag();
                if(tag != null && tag instanceof String && ((String) tag).equals("video_0")){
                    // getTop is the item's offset inside contentLayout; if no tagged item is
                    // found, targetHeight stays -1 and no scroll happens.
                    targetHeight = v.getTop();
                    break;
                }
            }
            if(targetHeight>=0){
                scrollView.scrollTo(0,targetHeight);
            }
        }else{
            // A single video opens the player directly, with the FD, LD and OD urls placed in the
            // SD, HD and UD slots.
            VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
            TimuVideoEntity entity = timuDetail.getVideoList()[0];
            videoPlayUrl.setVideoSD(entity.getVideoPlayUrlFD());
            videoPlayUrl.setVideoHD(entity.getVideoPlayUrlLD());
            videoPlayUrl.setVideoUD(entity.getVideoPlayUrlOD());
            NormalVideoActivity.startTimuVideo(getContext(),entity.getVideoName(),videoPlayUrl);
        }
    }
}
