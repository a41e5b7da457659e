/*
 * Renders one sub-question of a parent question page inside a scroll view, either as an editable
 * answer sheet or as a finished result page. Once both the hosting activity and the parent
 * fragment report their data loaded, it takes the question, its detail and (when answering) the
 * answer entity from the parent by smallPosition. renderContent then rebuilds a vertical list of
 * views in a fixed order: type tip and web view, a judgment toggle, a blank-answer box, and a
 * video section. Answer edits are written into the shared answer entity, and the parent is then
 * told to store them through updateSmallAnswerSP. Text input and video playback are handed to the
 * activity through SingleCallActivityInterface.
 */
package com.xiao.question.fragment.single;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xiao.question.R;
import com.xiao.question.constant.AnswerType;
import com.xiao.question.constant.BusinessType;
import com.xiao.question.model.api.response.QuestionDetailBean;
import com.xiao.question.model.api.response.QuestionVideoBean;
import com.xiao.question.model.custom.AnswerEntity;
import com.xiao.question.model.custom.QuestionEntity;
import com.xiao.question.utils.TemplateUtil;
import com.xiao.question.view.input.InputListener;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.constant.timu.ResultType;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.widget.timu.BaseWebView;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.KeyBoradJudge;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;

import java.util.ArrayList;

public class SingleQuestionSubFragment extends CommonFragment {

    @BusinessType.Type
    private int businessType;
    private String assignmentId;
    private boolean isDoing;

    private int bigPosition;
    private int smallPosition;
    private int fragmentMarginBottom;
    private boolean isChoosingResult;
    private int horizontalMargin;

    private QuestionEntity questionEntity;
    private QuestionDetailBean questionDetail;
    private AnswerEntity answerEntity;

    /**
     * Packs every creation value into the argument bundle; initData reads them back by the same
     * string keys, so a key renamed in one place and not the other silently yields 0, false or
     * null.
     */
    public static SingleQuestionSubFragment newInstance(@BusinessType.Type int businessType,
                                                        String assignmentId,
                                                        boolean isDoing,
                                                        int bigPosition,
                                                        int smallPosition,
                                                        int fragmentMarginBottom,
                                                        boolean isChoosingResult) {
        SingleQuestionSubFragment fragment = new SingleQuestionSubFragment();
        Bundle args = new Bundle();
        args.putInt("businessType", businessType);
        args.putString("assignmentId", assignmentId);
        args.putBoolean("isDoing", isDoing);
        args.putInt("bigPosition", bigPosition);
        args.putInt("smallPosition", smallPosition);
        args.putInt("fragmentMarginBottom", fragmentMarginBottom);
        args.putBoolean("isChoosingResult", isChoosingResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getStatisticTag() {
        return "SingleQuestionSubFragment";
    }

    @Override
    public int getFragmentVisibleType() {
        return 11;
    }

    @Override
    public int getRootViewResId() {
        return R.layout.fragment_single_sub_question;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        this.businessType = arguments.getInt("businessType");
        this.assignmentId = arguments.getString("assignmentId");
        this.isDoing = arguments.getBoolean("isDoing");
        this.bigPosition = arguments.getInt("bigPosition");
        this.smallPosition = arguments.getInt("smallPosition");
        this.fragmentMarginBottom = arguments.getInt("fragmentMarginBottom");
        this.isChoosingResult = arguments.getBoolean("isChoosingResult");
        this.horizontalMargin = DisplayUtil.dp2px(getContext(), 20);
    }

    private ScrollView scrollView;
    private LinearLayout contentLayout;

    private BaseWebView webView;

    private View resultStateLayout;
    private ImageView resultStateIcon;
    //小题在答案页的 视频tip
    private ImageView videoStateIv;

    @Override
    public void initializeViews() {
        View view = getView();
        resultStateLayout = view.findViewById(R.id.mSubResultStateFL);
        resultStateIcon = view.findViewById(R.id.mSubResultStateIconIv);
        videoStateIv = view.findViewById(R.id.mSubResultStateVideoIv);
        scrollView = view.findViewById(R.id.mSubQuestionSv);
        contentLayout = view.findViewById(R.id.mSubQuestionContentLL);

    }

    @Override
    public boolean isAlive() {
        if (getParentFragment() == null) {
            return false;
        } else {
            return super.isAlive();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isAlive()) {
            return;
        }
        SingleCallActivityInterface activityInterface = (SingleCallActivityInterface) getActivity();
        if (activityInterface == null || !activityInterface.isDataLoaded()) {
            return;
        }
        SingleQuestionFragment fragment = (SingleQuestionFragment) getParentFragment();
        if (fragment == null || !fragment.isSubDataLoaded()) {
            return;
        }
        // All three objects are looked up by smallPosition, so this fragment must be created with
        // the same index the parent uses for its lists.
        this.questionEntity = fragment.getTimuData(smallPosition);
        this.questionDetail = fragment.getTimuDetail(smallPosition);
        // isAnswering reads questionEntity, so it has to be assigned before this call; the answer
        // entity is fetched only in answering mode, and code that touches it is gated by the same
        // check.
        if (isAnswering()) {
            this.answerEntity = fragment.getTimuAnswer(smallPosition);
        }
        if (this.questionEntity == null || this.questionDetail == null) {
            return;
        }
        renderContent();
    }

    @Override
    public void onShow() {
        super.onShow();
        if (webView != null) {
            webView.callJsOnShowFixX5Bug();
        }
    }

    @Override
    public void onHide() {
        if (webView != null) {
            webView.pauseAudio();
        }
        super.onHide();
    }

    @Override
    public void setViewListeners() {
        videoStateIv.setOnClickListener(videoStateClickListener);
    }

    @Override
    public void onDestroyView() {
        clearWebView();
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        webView = null;
        super.onDestroy();
    }

    /**
     * Shared click listener for the video icon in the result header; the view check keeps it tied
     * to that icon even if it is attached elsewhere.
     */
    private OnSingleClickListener videoStateClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            //只要点击了任意一个视频图标，都缩缩到视频的地方
            if (v == videoStateIv) {
                scrollToVideo();
            }
        }
    };

    private BaseWebView.TikuTimuWebListener webWebListener = new BaseWebView.TikuTimuWebListener() {
        @Override
        public void onOptionClick(ArrayList<String> choiceMyAnswerArray) {
            if (!isAlive()) {
                return;
            }
            if (!isAnswering()) {
                return;
            }
            answerEntity.setAnswers(choiceMyAnswerArray);
            SingleQuestionFragment parentFragment = (SingleQuestionFragment) getParentFragment();
            parentFragment.updateSmallAnswerSP(smallPosition);
        }

        @Override
        public void onAnswerImageClick() {
        }
    };

    /**
     * Adds a bracketed type-name tip only for choice types, then always appends a new web view
     * showing the given HTML. The web view gets no top margin when it follows the tip and 24dp
     * otherwise, e.g. a choice question gives tip then web at 0dp, a blank question gives web at
     * 24dp.
     */
    private void addTypeAndWebView(Context context, LayoutInflater inflater, String noDoingHtml) {
        @AnswerType.Type int answerTypeId = questionDetail.getAnswerTypeId();
        if (AnswerType.isTypeChoice(answerTypeId)) {
            TextView typeXuanTxt = (TextView) inflater.inflate(R.layout.question_item_type_tips, contentLayout, false);
            contentLayout.addView(typeXuanTxt);
            LinearLayout.LayoutParams typeLp = (LinearLayout.LayoutParams) typeXuanTxt.getLayoutParams();
            typeLp.setMargins(horizontalMargin, DisplayUtil.dp2px(context, 24), horizontalMargin, 0);
            lastItemType = QUESTION_SINGLE_ITEM_TYPE_TYPE_TEXT;
            typeXuanTxt.setText("(" + questionDetail.getAnswerTypeName() + ")");
        }
        //题目(答案)内容页
        webView = new BaseWebView(getContext().getApplicationContext());
        LinearLayout.LayoutParams webLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(webView, webLp);
        webView.setBackgroundTransparent();
        LinearLayout.LayoutParams webParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        webParams.setMargins(0, (QUESTION_SINGLE_ITEM_TYPE_TYPE_TEXT == lastItemType) ? 0 : DisplayUtil.dp2px(context, 24), 0, 0);
        lastItemType = QUESTION_SINGLE_ITEM_TYPE_WEB;
        webView.setHtml(noDoingHtml);
        webView.setTikuTimuWebListener(webWebListener);
    }


    //存放上一个item类型，用于margintop的设置
    private int lastItemType = -1;

    //1-显示记录标签 2-显示图内容部分 3-题型类型的tips 4-视频布局 5-空白布局 6-填空题的我的答案输入框 7-解答题的对错的选项
    private final static int QUESTION_SINGLE_ITEM_TYPE_TEXT_TAG = 1;
    private final static int QUESTION_SINGLE_ITEM_TYPE_WEB = 2;
    private final static int QUESTION_SINGLE_ITEM_TYPE_TYPE_TEXT = 3;
    private final static int QUESTION_SINGLE_ITEM_TYPE_VIDEO = 4;
    private final static int QUESTION_SINGLE_ITEM_TYPE_SPACE_MARGIN_TOP = 5;
    private final static int QUESTION_SINGLE_ITEM_TYPE_BLANK_MY_ANSWER = 6;
    private final static int QUESTION_SINGLE_ITEM_TYPE_JIEDA = 7;

    /**
     * Only built for single-blank types, in answering mode, and when not choosing a result;
     * otherwise the method adds nothing and leaves lastItemType unchanged.
     */
    private void addBlankAnswerView(Context context, LayoutInflater inflater) {
        @AnswerType.Type int answerTypeId = questionDetail.getAnswerTypeId();
        if (!AnswerType.isTypeSingleBlank(answerTypeId)) {
            return;
        }
        if (!isAnswering()) {
            return;
        }
        if (isChoosingResult) {
            return;
        }
        //1,提示我的答案
        View tagContainer = inflater.inflate(R.layout.question_item_flag_tips, contentLayout, false);
        contentLayout.addView(tagContainer);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tagContainer.getLayoutParams();
        lp.setMargins(horizontalMargin, DisplayUtil.dp2px(context, 36), horizontalMargin, 0);
        lastItemType = QUESTION_SINGLE_ITEM_TYPE_TEXT_TAG;
        TextView tagText = tagContainer.findViewById(R.id.flag_text);
        tagText.setText("我的答案：");
        //2,填空题我的答案框
        View blankAnswerView = inflater.inflate(R.layout.question_item_type_blank_my_answer, contentLayout, false);
        contentLayout.addView(blankAnswerView);
        LinearLayout.LayoutParams blanklp = (LinearLayout.LayoutParams) blankAnswerView.getLayoutParams();
        blanklp.setMargins(horizontalMargin, DisplayUtil.dp2px(context, 16), horizontalMargin, 0);
        lastItemType = QUESTION_SINGLE_ITEM_TYPE_BLANK_MY_ANSWER;
        ImageView emptyIv = blankAnswerView.findViewById(R.id.mEmptyIv);
        TextView myAnswerTv = blankAnswerView.findViewById(R.id.mMyAnswerTv);
        blankAnswerView.setBackgroundResource(R.drawable.bg_question_blank_my_answer_not_focus);
        // The empty icon is shown when there is no answer list or its first entry is empty;
        // otherwise the first entry is shown as the current answer.
        ArrayList<String> answers = answerEntity.getAnswers();
        if (SystemUtil.isEmpty(answers)
                || TextUtils.isEmpty(answers.get(0))) {
            emptyIv.setVisibility(View.VISIBLE);
            myAnswerTv.setText(null);
        } else {
            emptyIv.setVisibility(View.GONE);
            myAnswerTv.setText(answers.get(0));
            myAnswerTv.setSelected(false);
        }
        blankAnswerView.setOnClickListener(blankAnswerClickListener);
    }

    /**
     * 填空的证明题的我的答案的点击事件
     */
    private OnSingleClickListener blankAnswerClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(final View v) {
            final SingleCallActivityInterface activityInterface = (SingleCallActivityInterface) getActivity();
            if (!isAlive() || activityInterface.getInputAnswerView() == null) {
                return;
            }
            final ImageView emptyIv = v.findViewById(R.id.mEmptyIv);
            final TextView myAnswerTv = v.findViewById(R.id.mMyAnswerTv);
            v.setBackgroundResource(R.drawable.bg_question_blank_my_answer_focus);
            AnimationUtil.fadeOut(getContext(), emptyIv);
            myAnswerTv.setSelected(true);
            // The box is disabled while the input is open, so repeated taps cannot open it twice;
            // onDismiss enables it again.
            v.setEnabled(false);
            ArrayList<String> answers = answerEntity.getAnswers();
            // An empty list is seeded with one empty string, because both text callbacks below
            // write to index 0 and would fail on an empty list.
            if (SystemUtil.isEmpty(answers)) {
                answers = new ArrayList<>();
                answers.add("");
                answerEntity.setAnswers(answers);
            }
            activityInterface.getInputAnswerView().showInputLayout(answers.get(0), fragmentMarginBottom, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    myAnswerTv.setText(s.toString());
                    answerEntity.getAnswers().set(0, s.toString());
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, new InputListener() {
                @Override
                public void onDismiss(String content, boolean isHideBySureBtn) {
                    if (!isAlive()) {
                        return;
                    }
                    answerEntity.getAnswers().set(0, content);
                    v.setBackgroundResource(R.drawable.bg_question_blank_my_answer_not_focus);
                    if (TextUtils.isEmpty(content)) {
                        AnimationUtil.fadeIn(getContext(), emptyIv);
                    } else {
                        AnimationUtil.fadeOut(getContext(), emptyIv);
                    }
                    myAnswerTv.setSelected(false);
                    v.setEnabled(true);
                    SingleQuestionFragment parentFragment = (SingleQuestionFragment) getParentFragment();
                    parentFragment.updateSmallAnswerSP(smallPosition);
                    setScrollBottomMargin(0);
                }
            }, new KeyBoradJudge.KeyBoardStateListener() {
                @Override
                public void onShow(int rootViewVisibleHeight, int keyboardHeight, int rootViewInvisibleHeight) {
                    setScrollBottomMargin(keyboardHeight);
                    // Posted so the scroll to the bottom runs after the new margin has been laid
                    // out; the alive check skips it if the fragment has gone in the meantime.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAlive()) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }
                    });
                }

                @Override
                public void onHide(int rootViewVisibleHeight) {
                    setScrollBottomMargin(0);
                }
            });
        }
    };

    /**
     * Adds a judgment toggle only for Jieda types in answering mode when not choosing a result;
     * its selected state starts from answerEntity.isAnswerOk.
     */
    private void addJiedaTips(Context context, LayoutInflater inflater) {
        @AnswerType.Type int answerTypeId = questionDetail.getAnswerTypeId();
        if (!AnswerType.isTypeJieda(answerTypeId)) {
            return;
        }
        if (!isAnswering()) {
            return;
        }
        //解答题无法选择结果
        if (isChoosingResult) {
            return;
        }
        View view = inflater.inflate(R.layout.question_item_jieda_tips, contentLayout, false);
        contentLayout.addView(view);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.setMargins(0, DisplayUtil.dp2px(context, 24), 0, 0);
        lastItemType = QUESTION_SINGLE_ITEM_TYPE_JIEDA;
        View selectLl = view.findViewById(R.id.mJiedaSelectLl);
        selectLl.setSelected(answerEntity.isAnswerOk());
        selectLl.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Toggles by clearing the answer list or adding "1" to it, then rereads isAnswerOk
                // for the selected state instead of flipping it locally, so the view follows the
                // entity.
                if (answerEntity.isAnswerOk()) {
                    answerEntity.getAnswers().clear();
                } else {
                    answerEntity.getAnswers().add("1");
                }
                v.setSelected(answerEntity.isAnswerOk());
                SingleQuestionFragment fragment = (SingleQuestionFragment) getParentFragment();
                fragment.updateSmallAnswerSP(smallPosition);
            }
        });
    }

    //构造视频
    private void addVideoSection(Context context, LayoutInflater inflater, boolean isChoosingResult) {
        if (isAnswering()
                && !isChoosingResult) {
            return;
        }
        if (questionDetail.getVideoList().length <= 0) {
            return;
        }

        //1,空白间隔
        View spaceContainer = inflater.inflate(R.layout.question_item_space, contentLayout, false);
        contentLayout.addView(spaceContainer);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) spaceContainer.getLayoutParams();
        // The spacer gets no top margin right after the web view and 36dp after any other row,
        // e.g. 36dp when a judgment toggle came before it.
        lp.setMargins(0, QUESTION_SINGLE_ITEM_TYPE_WEB == lastItemType ? 0 : DisplayUtil.dp2px(context, 36), 0, 0);
        lastItemType = QUESTION_SINGLE_ITEM_TYPE_SPACE_MARGIN_TOP;
        //2,视频标签
        View tagContainer = inflater.inflate(R.layout.question_item_flag_tips, contentLayout, false);
        contentLayout.addView(tagContainer);
        LinearLayout.LayoutParams tagParams = (LinearLayout.LayoutParams) tagContainer.getLayoutParams();
        tagParams.setMargins(horizontalMargin, DisplayUtil.dp2px(context, 36), horizontalMargin, 0);
        lastItemType = QUESTION_SINGLE_ITEM_TYPE_TEXT_TAG;
        TextView tagText = tagContainer.findViewById(R.id.flag_text);
        tagText.setText("视频讲解");
        //3,视频内容
        int imageWidth = DisplayUtil.getDisplayWidth(context);
        // One row per video; the first gets 16dp above it, later ones 8dp, and the "video_" plus
        // index tag is what scrollToVideo searches for.
        for (int i = 0; i < questionDetail.getVideoList().length; i++) {
            View videoContainer = inflater.inflate(R.layout.question_item_video, contentLayout, false);
            contentLayout.addView(videoContainer);
            //由于有两个视频，用tag用来ScrollView的滚动位置
            videoContainer.setTag("video_" + i);
            LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
            videoParams.setMargins(horizontalMargin, DisplayUtil.dp2px(context, i == 0 ? 16 : 8), horizontalMargin, 0);
            bindVideoItem(videoContainer, i,imageWidth);
            lastItemType = QUESTION_SINGLE_ITEM_TYPE_VIDEO;
        }
    }

    /**
     * The click listener reads the video from the detail by index when tapped rather than
     * capturing the bean, and it plays nothing if the activity is gone.
     */
    private void bindVideoItem(View videoContainer, final int videoPosition, int imageWidth) {
        ImageView coverIv = videoContainer.findViewById(R.id.video_cover_image);
        TextView infoTv = videoContainer.findViewById(R.id.video_info_text);

        coverIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
                QuestionVideoBean videoBean = questionDetail.getVideoList()[videoPosition];
                // The three detail URLs are copied into the play-url object by fixed pairing: FD
                // to SD, LD to HD, OD to UD.
                videoPlayUrl.setVideoSD(videoBean.getVideoPlayUrlFD());
                videoPlayUrl.setVideoHD(videoBean.getVideoPlayUrlLD());
                videoPlayUrl.setVideoUD(videoBean.getVideoPlayUrlOD());
                SingleCallActivityInterface activityInterface = (SingleCallActivityInterface) getActivity();
                if (activityInterface != null) {
                    activityInterface.playVideo(videoBean.getVideoName(), videoPlayUrl);
                }
            }
        });
        QuestionVideoBean videoBean = questionDetail.getVideoList()[videoPosition];
        GlideLoader.get(SingleQuestionSubFragment.this).displayImageWithWidth(videoBean.getVideoCoverUrl(), imageWidth, coverIv, GlideLoader.DEFAULT_OPTIONS_NORMAL);

        // Shows the duration and size strings joined by " / ".
        infoTv.setText(videoBean.getVideoTimeLengthString() + " / " + videoBean.getVideoSizeString(getContext()));
    }

    /**
     * Null-safe, so it can run both before the first render and during teardown.
     */
    public final void clearWebView() {
        if (webView != null) {
            webView.clear();
        }
    }


    /**
     * Answering without choosing a result renders the editable template with the user's current
     * answers: the choice array only for choice types and the match answer only for match types,
     * null otherwise. Every other case renders the read-only template with no answers.
     */
    private void renderContent() {
        String doingHtml;
        if (isAnswering()
                && !isChoosingResult) {
            doingHtml = TemplateUtil.dealSingle(getContext(), true, questionEntity, questionDetail,
                    AnswerType.isTypeChoice(questionDetail.getAnswerTypeId()) ? answerEntity.getChoiceMyAnswerNumArray() : null,
                    AnswerType.isTypeMatch(questionDetail.getAnswerTypeId()) ? answerEntity.getMatchQuestionAnswer() : null,
                    false);
        } else {
            doingHtml = TemplateUtil.dealSingle(getContext(), false, questionEntity, questionDetail,
                    null, null, false);
        }
        // The result header is refreshed on every render, since the mode depends on the question's
        // current right flag.
        updateResultState();

        // The old web view is cleared and all rows removed before rebuilding, and lastItemType is
        // reset so margin choices start fresh.
        clearWebView();

        contentLayout.removeAllViews();
        lastItemType = -1;

        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        //1,构造题型+webview
        addTypeAndWebView(context, inflater, doingHtml);
        //2,构造解答题的正确选项
        addJiedaTips(context, inflater);
        //3,构造填空题我的答案
        addBlankAnswerView(context, inflater);
        //4,构造视频讲解
        addVideoSection(context, inflater, isChoosingResult);

        // Padding rather than a margin on the last row keeps 16dp of space below the content
        // whichever sections were added.
        contentLayout.setPadding(0, 0, 0, DisplayUtil.dp2px(context, 16));
    }

    /**
     * With several videos this scrolls to the first video row; with exactly one it skips scrolling
     * and plays that video directly.
     */
    private void scrollToVideo() {
        if (questionDetail.getVideoList().length <= 0) {
            return;
        }
        if (questionDetail.getVideoList().length > 1) {

            int childCount = contentLayout.getChildCount();
            int videoTop = -1;
            for (int i = 0; i < childCount; i++) {
                View child = contentLayout.getChildAt(i);
                Object tag = child.getTag();
                if (tag == null) {
                    continue;
                }
                if (!(tag instanceof String)) {
                    continue;
                }
                if (((String) tag).equals("video_0")) {
                    videoTop = child.getTop();
                    break;
                }
            }
            // A top of -1 means no child carries the "video_0" tag, for example when the video
            // section was not built, and then no scroll happens.
            if (videoTop >= 0) {
                scrollView.scrollTo(0, videoTop);
            }
        } else {
            VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
            QuestionVideoBean videoBean = questionDetail.getVideoList()[0];
            videoPlayUrl.setVideoSD(videoBean.getVideoPlayUrlFD());
            videoPlayUrl.setVideoHD(videoBean.getVideoPlayUrlLD());
            videoPlayUrl.setVideoUD(videoBean.getVideoPlayUrlOD());
            SingleCallActivityInterface activityInterface = (SingleCallActivityInterface) getActivity();
            if (activityInterface != null) {
                activityInterface.playVideo(videoBean.getVideoName(), videoPlayUrl);
            }
        }
    }

    /**
     * Answering means the page was opened for doing and the question's right flag is not yet
     * counted as done by ResultType; a done question is shown as a result even when isDoing is
     * true.
     */
    private boolean isAnswering() {
        if (!isDoing) {
            return false;
        }
        @ResultType.Type int rightFlag = questionEntity.getRightFlag();
        return !ResultType.isDone(rightFlag);
    }

    //设置scroll的marginBottom
    private void setScrollBottomMargin(int marginBottom) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        lp.bottomMargin = marginBottom;
        scrollView.setLayoutParams(lp);
    }

    /**
     * In answering mode the result header is hidden; otherwise it is shown, with the video icon
     * only when the detail lists videos.
     */
    private void updateResultState() {
        if (isAnswering()) {
            resultStateLayout.setVisibility(View.GONE);
            return;
        }
        resultStateLayout.setVisibility(View.VISIBLE);
        if (questionDetail.getVideoList().length > 0) {
            videoStateIv.setVisibility(View.VISIBLE);
        } else {
            videoStateIv.setVisibility(View.GONE);
        }
        @ResultType.Type int rightFlag = questionEntity.getRightFlag();
        // Flags 1, 2, 4 and 5 each pick their own icon, 6 and 7 share one, and every other value,
        // such as 0 or 3, falls through to the default icon.
        switch (rightFlag) {
            case 1:
                resultStateIcon.setImageResource(R.drawable.answer_page_answer_result_right);
                break;
            case 2:
                resultStateIcon.setImageResource(R.drawable.answer_page_answer_result_half_right);
                break;
            case 4:
                resultStateIcon.setImageResource(R.drawable.answer_page_answer_result_great);
                break;
            case 5:
                resultStateIcon.setImageResource(R.drawable.answer_page_answer_result_greatplus);
                break;
            case 6:
            case 7:
                resultStateIcon.setImageResource(R.drawable.answer_page_answer_result_perfect);
                break;
            default:
                resultStateIcon.setImageResource(R.drawable.answer_page_answer_result_wrong);
                break;
        }
    }

}
