/*
 * Shows one sub-question of a multi-part question in a vertical scrolling list and records the
 * student's answer to it. newInstance packs the arguments, and initData reads them back. Once the
 * activity and the parent MultipleQuestionFragment both report their data loaded,
 * onActivityCreated takes the question, its detail and, while doing, the answer for smallPosition
 * from the parent, then calls renderQuestion. renderQuestion rebuilds the list in a fixed order:
 * type tip and web view, answer-toggle section, blank-input section, video section. It uses
 * lastViewType to pick each block's top margin. Answer edits from the web page, the toggle or the
 * input box are written into answerEntity and saved through the parent's updateSmallAnswerSP.
 */
package com.xiao.question.fragment.multiple;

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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.xiao.question.R;
import com.xiao.question.constant.AnswerType;
import com.xiao.question.constant.BusinessType;
import com.xiao.question.model.api.response.QuestionDetailBean;
import com.xiao.question.model.api.response.QuestionVideoBean;
import com.xiao.question.model.api.response.match.H5MatchClickCleanUpBO;
import com.xiao.question.model.custom.AnswerEntity;
import com.xiao.question.model.custom.QuestionEntity;
import com.xiao.question.utils.TemplateUtil;
import com.xiao.question.view.input.InputListener;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.response.timu.match.MatchAnswerBO;
import com.synolor.common.util.KLog;
import com.synolor.common.widget.timu.BaseWebView;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.KeyBoradJudge;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MultipleQuestionSubFragment extends CommonFragment implements IMultipleSubQuestionFragment {

    /**
     * Argument keys. Each value that newInstance writes is read back under the same key in
     * initData.
     */
    private static final String PARAM_KEY_BUSINESS_TYPE = "businessType";
    private static final String PARAM_KEY_ASSIGNMENT_ID = "assignmentId";
    private static final String PARAM_KEY_IS_DOING = "isDoing";
    private static final String PARAM_KEY_BIG_POSITION = "bigPosition";
    private static final String PARAM_KEY_SMALL_POSITION = "smallPosition";
    private static final String PARAM_KEY_MARGIN_BOTTOM = "fragmentMarginBottom";
    private static final String PARAM_KEY_IS_CHOOSING_RESULT = "isChoosingResult";

    @BusinessType.Type
    public int businessType;
    public String assignmentId;
    /**
     * True while the assignment is still being answered. When false, the result badge and the
     * video section are shown and the editing sections are skipped.
     */
    public boolean doing;
    public int bigPosition;
    public int smallPosition;
    public int fragmentMarginBottom;
    /**
     * When true, the question is rendered without the student's answers even while doing. The
     * answer-toggle and blank sections are then skipped and the video section is shown.
     */
    public boolean choosingResult;

    public QuestionEntity questionEntity;
    public QuestionDetailBean questionDetail;
    public AnswerEntity answerEntity;

    public ScrollView contentScrollView;
    public LinearLayout contentLayout;
    // type of the last view added to the content layout, used to choose the next top margin
    public int lastViewType = -1;
    /**
     * Left and right margin in pixels for the tips and video items, converted from 20dp in
     * initData.
     */
    public int horizontalMargin;
    /**
     * Holds the one web view that shows the question HTML. A new one replaces it on every
     * renderQuestion, and it is cleared in onDestroyView.
     */
    public BaseWebView webView;

    public View resultStateLayout;
    public ImageView resultStateIcon;
    public ImageView videoStateIcon;


    /**
     * Every value goes into the arguments bundle rather than into fields, so it survives fragment
     * re-creation. initData copies it back into the fields.
     */
    public static MultipleQuestionSubFragment newInstance(@BusinessType.Type int businessType, String assignmentId, boolean isDoing,
                                                          int bigPosition, int smallPosition, int fragmentMarginBottom, boolean isChoosingResult) {
        MultipleQuestionSubFragment fragment = new MultipleQuestionSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_KEY_BUSINESS_TYPE, businessType);
        bundle.putString(PARAM_KEY_ASSIGNMENT_ID, assignmentId);
        bundle.putBoolean(PARAM_KEY_IS_DOING, isDoing);
        bundle.putInt(PARAM_KEY_BIG_POSITION, bigPosition);
        bundle.putInt(PARAM_KEY_SMALL_POSITION, smallPosition);
        bundle.putInt(PARAM_KEY_MARGIN_BOTTOM, fragmentMarginBottom);
        bundle.putBoolean(PARAM_KEY_IS_CHOOSING_RESULT, isChoosingResult);
        fragment.setArguments(bundle);
        return fragment;
    }

    //////////////////////////////////////////// override ////////////////////////////////////////////

    @Override
    public int getRootViewResId() {
        return R.layout.fragment_multiple_sub_question;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        businessType = bundle.getInt(PARAM_KEY_BUSINESS_TYPE);
        assignmentId = bundle.getString(PARAM_KEY_ASSIGNMENT_ID);
        doing = bundle.getBoolean(PARAM_KEY_IS_DOING);
        bigPosition = bundle.getInt(PARAM_KEY_BIG_POSITION);
        smallPosition = bundle.getInt(PARAM_KEY_SMALL_POSITION);
        fragmentMarginBottom = bundle.getInt(PARAM_KEY_MARGIN_BOTTOM);
        choosingResult = bundle.getBoolean(PARAM_KEY_IS_CHOOSING_RESULT);

        horizontalMargin = DisplayUtil.dp2px(getContext(), 20.0F);
    }

    @Override
    public void initializeViews() {
        View rootView = getView();
        resultStateLayout = rootView.findViewById(R.id.mSubResultStateFL);
        resultStateIcon = (ImageView) rootView.findViewById(R.id.mSubResultStateIconIv);
        videoStateIcon = (ImageView) rootView.findViewById(R.id.mSubResultStateVideoIv);
        contentScrollView = (ScrollView) rootView.findViewById(R.id.mSubQuestionSv);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.mSubQuestionContentLL);
    }

    @Override
    public boolean isAlive() {
        // Counts as not alive once detached from its parent fragment. Listeners that cast
        // getParentFragment() check this first and return early.
        if (getParentFragment() == null)
            return false;
        return super.isAlive();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isAlive())
            return;

        // Nothing is rendered here unless both the activity and the parent report loaded data. The
        // answer entity is fetched only while doing, so after submission it stays null.
        IMultipleCallActivity activity = (IMultipleCallActivity) getActivity();
        if (activity != null && activity.isDataLoaded()) {
            MultipleQuestionFragment parent = (MultipleQuestionFragment) getParentFragment();
            if (parent != null && parent.isSubDataLoaded()) {
                questionEntity = parent.getTimuData(smallPosition);
                questionDetail = parent.getTimuDetail(smallPosition);
                if (isDoing()) {
                    answerEntity = parent.getTimuAnswer(smallPosition);
                }
                // renderQuestion and updateResultState dereference both objects, so rendering is
                // skipped if either is missing.
                if (questionEntity != null && questionDetail != null)
                    renderQuestion();
            }
        }
    }

    public final boolean isDoing() {
        return doing;
    }

    @Override
    public int getFragmentVisibleType() {
        return 11;
    }

    @Override
    public String getStatisticTag() {
        return "SingleQuestionSubFragment";
    }

    @Override
    public void onDestroy() {
        // The reference is dropped only here, after onDestroyView has already cleared the web view
        // and removed it from the layout.
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The web view is cleared before its container's children are removed.
        clearWebView();
        if (contentLayout != null)
            contentLayout.removeAllViews();
        super.onDestroyView();
    }

    @Override
    public void onHide() {
        // Page audio is paused whenever the fragment is hidden.
        if (webView != null)
            webView.pauseAudio();
        super.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();
        if (webView != null)
            webView.callJsOnShowFixX5Bug();
    }

    @Override
    public void resetMatchAnswer() {
        // Clears the answered flag and the answer list that the parent holds for this
        // sub-question. It saves that empty state through updateSmallAnswerSP, then calls the
        // page's window.resetAnswer script so the page resets too.
        MultipleQuestionFragment parentFragment = (MultipleQuestionFragment) getParentFragment();
        parentFragment.getTimuAnswer(smallPosition).setIsMatchAnswered(false);
        parentFragment.getTimuAnswer(smallPosition).getAnswers().clear();
        parentFragment.updateSmallAnswerSP(smallPosition);
        webView.loadUrl("javascript:window.resetAnswer()");
    }

    @Override
    public void setViewListeners() {
        videoStateIcon.setOnClickListener(videoIconClickListener);
    }

    //////////////////////////////////////////// method ////////////////////////////////////////////

    /**
     * 更新交卷后的答案结果
     */
    public final void updateResultState() {
        if (isDoing()) {
            resultStateLayout.setVisibility(View.GONE);
        } else {
            resultStateLayout.setVisibility(View.VISIBLE);
            // The video icon appears only when the detail has at least one video; tapping it runs
            // scrollToVideo.
            if (questionDetail.getVideoList().length > 0) {
                videoStateIcon.setVisibility(View.VISIBLE);
            } else {
                videoStateIcon.setVisibility(View.GONE);
            }
            // rightFlag picks the badge. Values 1, 2, 4 and 5 each have their own drawable and 6
            // and 7 share one; any other value, for example 0 or 3, falls to the default drawable.
            switch (questionEntity.getRightFlag()) {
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

    public final void setScrollBottomMargin(int bottomMargin) {
        // Assumes the scroll view's parent is a LinearLayout. The blank input sets this to the
        // keyboard height and back to 0 when the keyboard hides.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentScrollView.getLayoutParams();
        params.bottomMargin = bottomMargin;
        contentScrollView.setLayoutParams(params);
    }

    /**
     * 滚动到视频第一个位置
     */
    public final void scrollToVideo() {
        // With several videos, scrolls to the child that addVideoSection tagged video_0. With
        // exactly one video, plays it directly instead.
        if (questionDetail.getVideoList().length <= 0)
            return;
        if (questionDetail.getVideoList().length > 1) {
            int count = contentLayout.getChildCount();
            // Stays -1 when no child carries the tag, for example when the video section was not
            // added, so no scroll happens.
            int offsetTop = -1;
            for (int i = 0; i < count; i++) {
                View view = contentLayout.getChildAt(i);
                Object tag = view.getTag();
                if (tag == null || !(tag instanceof String) || !((String) tag).equals("video_0"))
                    continue;
                offsetTop = view.getTop();
                break;
            }
            if (offsetTop >= 0) {
                contentScrollView.scrollTo(0, offsetTop);
            }
        } else {
            // Copies the three play URLs, pairing FD with SD, LD with HD and OD with UD.
            // bindVideoItem uses the same pairing.
            VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
            QuestionVideoBean video = questionDetail.getVideoList()[0];
            videoPlayUrl.setVideoSD(video.getVideoPlayUrlFD());
            videoPlayUrl.setVideoHD(video.getVideoPlayUrlLD());
            videoPlayUrl.setVideoUD(video.getVideoPlayUrlOD());
            IMultipleCallActivity activity = (IMultipleCallActivity) getActivity();
            if (activity != null)
                activity.playVideo(video.getVideoName(), videoPlayUrl);
        }
    }

    //////////////////////////////////////////// about webView ////////////////////////////////////////////

    public final void renderQuestion() {
        String html;
        // After submission, or when choosing results, the template gets no answers. Otherwise
        // choice types pass the chosen numbers and match types pass the match answer; both read
        // answerEntity, so it must be non-null here.
        if (!isDoing() || choosingResult) {
            html = TemplateUtil.dealSingle(getContext(), false, questionEntity, questionDetail, null, null, false);
        } else {
            html = TemplateUtil.dealSingle(getContext(), true, questionEntity, questionDetail,
                    AnswerType.isTypeChoice(questionDetail.getAnswerTypeId()) ?
                            answerEntity.getChoiceMyAnswerNumArray() : null,
                    AnswerType.isTypeMatch(questionDetail.getAnswerTypeId()) ?
                            answerEntity.getMatchQuestionAnswer() : null, false);
        }
        updateResultState();
        // Old content is cleared and lastViewType is reset to -1, so the first block's margin is
        // not based on the previous render. For example, a non-choice question's web view then
        // gets 24dp.
        clearWebView();
        contentLayout.removeAllViews();
        lastViewType = -1;
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Sections are added in this order because each one reads the lastViewType left by the one
        // before.
        addContentWebView(context, inflater, html);
        addJiedaSection(context, inflater);
        addBlankSection(context, inflater);
        addVideoSection(context, inflater, choosingResult);
        contentLayout.setPadding(0, 0, 0, DisplayUtil.dp2px(context, 16.0F));
    }

    public final void clearWebView() {
        if (webView != null)
            webView.clear();
    }

    /**
     * Receives option clicks from the page. Unless the click is ignored, each one ends by saving
     * this sub-question's answer through the parent.
     */
    public BaseWebView.TikuTimuWebListener webListener = new BaseWebView.TikuTimuWebListener() {

        @Override
        public void onOptionClick(ArrayList<String> clickResultList) {
            // Clicks are ignored after submission or once the fragment is detached.
            if (!isAlive() || !isDoing())
                return;
            // For match questions the page sends one JSON string. Its answer list is re-serialized
            // as a List<MatchAnswerBO> with HTML escaping off, so characters such as < or & stay
            // literal. It is stored as the only answer, together with the answered flag.
            if (AnswerType.isTypeMatch(answerEntity.getAnswerType())) {
                if (clickResultList != null && !clickResultList.isEmpty()) {
                    try {
                        H5MatchClickCleanUpBO clickCleanUpBO = new Gson().fromJson(clickResultList.get(0), H5MatchClickCleanUpBO.class);
                        Type type = new TypeToken<List<MatchAnswerBO>>() {
                        }.getType();
                        ArrayList<String> list = new ArrayList<>();
                        list.add(new GsonBuilder().disableHtmlEscaping().create().toJson(clickCleanUpBO.getAnswerList(), type));
                        answerEntity.setAnswers(list);
                        answerEntity.setIsMatchAnswered(clickCleanUpBO.isAnswered());
                    } catch (Exception e) {
                        e.printStackTrace();
                        KLog.e("SingleQuestionSubFragment", "解析H5连线题答案失败", false);
                    }
                }
            } else {
                // Other answer types store the page's list as given, including null or empty.
                answerEntity.setAnswers(clickResultList);
            }
            ((MultipleQuestionFragment) getParentFragment()).updateSmallAnswerSP(smallPosition);
        }

        @Override
        public void onAnswerImageClick() {
        }
    };

    public OnSingleClickListener videoIconClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v == videoStateIcon) {
                scrollToVideo();
            }
        }
    };

    public final void addVideoSection(Context context, LayoutInflater inflater, boolean choosingResult) {
        // An empty video list adds nothing, so no video_0 tag exists for scrollToVideo.
        if (isDoing() && !choosingResult)
            return;//没交卷不显示视频
        if (questionDetail.getVideoList().length <= 0)
            return;

        View viewSpace = inflater.inflate(R.layout.question_item_space, contentLayout, false);
        contentLayout.addView(viewSpace);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewSpace.getLayoutParams();
        // The spacer gets no top margin when the previous block is the web view (type 2), and 36dp
        // otherwise.
        layoutParams.setMargins(0, lastViewType == 2 ? 0 : DisplayUtil.dp2px(context, 36.0F), 0, 0);
        lastViewType = 5;

        View viewFlag = inflater.inflate(R.layout.question_item_flag_tips, contentLayout, false);
        contentLayout.addView(viewFlag);
        layoutParams = (LinearLayout.LayoutParams) viewFlag.getLayoutParams();
        layoutParams.setMargins(horizontalMargin, DisplayUtil.dp2px(context, 36.0F), horizontalMargin, 0);
        lastViewType = 1;
        TextView textView = (TextView) viewFlag.findViewById(R.id.flag_text);
        textView.setText("视频讲解");

        int width = DisplayUtil.getDisplayWidth(context);
        // Each item is tagged video_<index> so scrollToVideo can find the first one. The first
        // item gets a 16dp top margin and later ones 8dp; for three videos that is 16, 8, 8.
        for (int i = 0; i < questionDetail.getVideoList().length; i++) {
            View videoLayout = inflater.inflate(R.layout.question_item_video, contentLayout, false);
            contentLayout.addView(videoLayout);
            videoLayout.setTag("video_" + i);
            layoutParams = (LinearLayout.LayoutParams) videoLayout.getLayoutParams();
            layoutParams.setMargins(horizontalMargin, DisplayUtil.dp2px(context, i == 0 ? 16.0F : 8.0F), horizontalMargin, 0);
            bindVideoItem(videoLayout, i, width);
        }
        lastViewType = 4;
    }

    /**
     * The click handler looks up the video by index when tapped, not when bound. The cover is
     * loaded at the full display width, and the caption reads duration, a slash, then size.
     */
    public final void bindVideoItem(View videoLayout, final int videoIndex, int width) {
        ImageView imageIv = (ImageView) videoLayout.findViewById(R.id.video_cover_image);
        TextView infoTv = (TextView) videoLayout.findViewById(R.id.video_info_text);
        imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
                QuestionVideoBean video = questionDetail.getVideoList()[videoIndex];
                videoPlayUrl.setVideoSD(video.getVideoPlayUrlFD());
                videoPlayUrl.setVideoHD(video.getVideoPlayUrlLD());
                videoPlayUrl.setVideoUD(video.getVideoPlayUrlOD());
                IMultipleCallActivity activity = (IMultipleCallActivity) getActivity();
                if (activity != null)
                    activity.playVideo(video.getVideoName(), videoPlayUrl);
            }
        });

        QuestionVideoBean video = questionDetail.getVideoList()[videoIndex];
        GlideLoader.get(this).displayImageWithWidth(video.getVideoCoverUrl(), width, imageIv, GlideLoader.DEFAULT_OPTIONS_NORMAL);

        infoTv.setText(video.getVideoTimeLengthString() + " / " + video.getVideoSizeString(getContext()));
    }

    public final void addJiedaSection(Context context, LayoutInflater inflater) {
        // Shown only for the jieda answer type, while doing and not choosing results; answerEntity
        // must be set.
        if (!AnswerType.isTypeJieda(questionDetail.getAnswerTypeId())
                || !isDoing()) {
            return;
        }
        if (choosingResult)
            return;

        View viewJieda = inflater.inflate(R.layout.question_item_jieda_tips, contentLayout, false);
        contentLayout.addView(viewJieda);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewJieda.getLayoutParams();
        params.setMargins(0, DisplayUtil.dp2px(context, 24.0F), 0, 0);
        lastViewType = 7;

        View selectLayout = viewJieda.findViewById(R.id.mJiedaSelectLl);
        // The selection mirrors answerEntity.isAnswerOk(). A tap clears the answers when it is
        // true and adds "1" otherwise, then re-reads isAnswerOk for the new state rather than
        // flipping it locally, and saves through the parent.
        selectLayout.setSelected(answerEntity.isAnswerOk());
        selectLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (answerEntity.isAnswerOk()) {
                    answerEntity.getAnswers().clear();
                } else {
                    answerEntity.getAnswers().add("1");
                }
                v.setSelected(answerEntity.isAnswerOk());
                ((MultipleQuestionFragment) getParentFragment()).updateSmallAnswerSP(smallPosition);
            }
        });
    }

    public final void addBlankSection(Context context, LayoutInflater inflater) {
        // Shown only for the single-blank answer type, while doing and not choosing results.
        if (!AnswerType.isTypeSingleBlank(questionDetail.getAnswerTypeId())
                || !isDoing()) {
            return;
        }
        if (choosingResult)
            return;

        View viewFlag = inflater.inflate(R.layout.question_item_flag_tips, contentLayout, false);
        contentLayout.addView(viewFlag);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewFlag.getLayoutParams();
        layoutParams.setMargins(horizontalMargin, DisplayUtil.dp2px(context, 36.0F), horizontalMargin, 0);
        lastViewType = 1;
        TextView textView = (TextView) viewFlag.findViewById(R.id.flag_text);
        textView.setText("我的答案：");

        final View viewMyAnswer = inflater.inflate(R.layout.question_item_type_blank_my_answer, contentLayout, false);
        contentLayout.addView(viewMyAnswer);
        layoutParams = (LinearLayout.LayoutParams) viewMyAnswer.getLayoutParams();
        layoutParams.setMargins(horizontalMargin, DisplayUtil.dp2px(context, 16.0F), horizontalMargin, 0);
        lastViewType = 6;
        final ImageView emptyIv = (ImageView) viewMyAnswer.findViewById(R.id.mEmptyIv);
        final TextView myAnswerTv = (TextView) viewMyAnswer.findViewById(R.id.mMyAnswerTv);

        // Starts in the unfocused look. It shows the first stored answer when that is non-empty,
        // and the empty placeholder icon otherwise.
        viewMyAnswer.setBackgroundResource(R.drawable.bg_question_blank_my_answer_not_focus);
        ArrayList<String> answerList = answerEntity.getAnswers();
        if (!SystemUtil.isEmpty(answerList) && !TextUtils.isEmpty(answerList.get(0))) {
            emptyIv.setVisibility(View.GONE);
            myAnswerTv.setText(answerList.get(0));
            myAnswerTv.setSelected(false);
        } else {
            emptyIv.setVisibility(View.VISIBLE);
            myAnswerTv.setText(null);
        }
        viewMyAnswer.setOnClickListener(blankClickListener);
    }

    /**
     * Opens the activity's shared input view to edit the first, and only, blank answer of this
     * sub-question.
     */
    public OnSingleClickListener blankClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(final View v) {
            IMultipleCallActivity activity = (IMultipleCallActivity) getActivity();
            // Returns early if the fragment is detached or the activity has no input view.
            if (!isAlive() || activity.getInputAnswerView() == null)
                return;

            final ImageView emptyIv = (ImageView) v.findViewById(R.id.mEmptyIv);
            final TextView myAnswerTv = (TextView) v.findViewById(R.id.mMyAnswerTv);
            v.setBackgroundResource(R.drawable.bg_question_blank_my_answer_focus);
            AnimationUtil.fadeOut(getContext(), emptyIv);
            myAnswerTv.setSelected(true);
            // The box is disabled while the input is open, so further taps cannot open it again;
            // onDismiss re-enables it.
            v.setEnabled(false);

            ArrayList<String> answerList = answerEntity.getAnswers();
            // Makes sure a first element exists so the set(0, ...) calls below have a slot. A null
            // or empty list becomes [""].
            if (SystemUtil.isEmpty(answerList)) {
                answerList = new ArrayList<>();
                answerList.add("");
                answerEntity.setAnswers(answerList);
            }

            // Passes three callbacks: text changes update the preview and answer live, dismiss
            // commits and saves, and keyboard show or hide adjusts the scroll margin.
            activity.getInputAnswerView().showInputLayout(answerList.get(0), fragmentMarginBottom, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit updates the shown text and the first answer, then scrolls to the
                    // bottom where the box sits.
                    myAnswerTv.setText(s.toString());
                    answerEntity.getAnswers().set(0, s.toString());
                    contentScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, new InputListener() {
                @Override
                public void onDismiss(String text, boolean isHideBySureBtn) {
                    if (!isAlive())
                        return;
                    // The final text is written again on dismiss. An empty text brings the
                    // placeholder back, and the answer is then saved through the parent.
                    answerEntity.getAnswers().set(0, text);
                    v.setBackgroundResource(R.drawable.bg_question_blank_my_answer_not_focus);
                    if (TextUtils.isEmpty(text)) {
                        AnimationUtil.fadeIn(getContext(), emptyIv);
                    } else {
                        AnimationUtil.fadeOut(getContext(), emptyIv);
                    }
                    myAnswerTv.setSelected(false);
                    v.setEnabled(true);
                    ((MultipleQuestionFragment) getParentFragment()).updateSmallAnswerSP(smallPosition);
                    setScrollBottomMargin(0);
                }
            }, new KeyBoradJudge.KeyBoardStateListener() {
                @Override
                public void onShow(int rootViewHeight, int keyboardHeight, int contentHeight) {
                    // The bottom margin equals the keyboard height so the content can still scroll
                    // clear of it. The scroll to the bottom is posted so it runs after the new
                    // layout pass.
                    setScrollBottomMargin(keyboardHeight);
                    contentScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The posted task can run after detach, so it checks liveness again.
                            if (!isAlive())
                                return;
                            contentScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }

                @Override
                public void onHide(int rootViewHeight) {
                    // Restores the full scroll area when the keyboard hides without the input
                    // being dismissed.
                    setScrollBottomMargin(0);
                }
            });
        }
    };

    public final void addContentWebView(Context context, LayoutInflater inflater, String html) {
        // Choice questions get a tip line before the web view, showing the answer type name in
        // parentheses.
        if (AnswerType.isTypeChoice(questionDetail.getAnswerTypeId())) {
            TextView textView = (TextView) inflater.inflate(R.layout.question_item_type_tips, contentLayout, false);
            contentLayout.addView(textView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.setMargins(horizontalMargin, DisplayUtil.dp2px(context, 24.0F), horizontalMargin, 0);
            lastViewType = 3;
            textView.setText("(" + questionDetail.getAnswerTypeName() + ")");
        }

        // A new web view is built on every render, created with the application context rather
        // than the fragment's.
        webView = new BaseWebView(getContext().getApplicationContext());
        contentLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setBackgroundTransparent();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // There is no gap after the type tip (type 3) and 24dp otherwise. For example, a
        // non-choice question's web view comes first and gets 24dp.
        layoutParams.setMargins(0, 3 == lastViewType ? 0 : DisplayUtil.dp2px(context, 24.0F), 0, 0);
        lastViewType = 2;
        webView.setHtml(html);
        // Option clicks from the page reach webListener, which writes them into answerEntity.
        webView.setTikuTimuWebListener(webListener);
    }

}
