/*
 * Builds the vertical content of one wrong-question detail inside a given LinearLayout. bindDetail
 * stores the data and listeners, turns the cached question template plus a QuestionInfo into HTML,
 * then render clears the container and appends sections in a fixed order: type hint and web view,
 * knowledge points, videos, answer history, marked answer images and the student's judgment
 * answer. showMyAnswer switches between an answering mode, with only the question body, an
 * unsupported-type tip and the judgment answer box, and a review mode with the other sections.
 * Sections use sectionState, the kind of the last one added, to pick their top margin.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtKnowledgeInfo;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.span.ListenerClickableSpan;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.FlowLayout;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.common.widget.timu.QuestionInfo;
import com.syvatro.live.control.timu.TimuHtmlRenderer;
import com.syvatro.live.personalmenu.QuestionTemplateCache;

public class WtTimuDetailRenderer {
    /**
     * Recreated on each render and destroyed in clearViews; pause() stops its audio.
     */
    private BaseWebView webView;
    WtTimuDetailInfo detailInfo;
    private boolean showMyAnswer;
    private boolean allowKnowledgeEdit;
    /**
     * HTML built in bindDetail; empty when no usable template is cached.
     */
    private String htmlContent;
    private BaseWebView.TimuWebListener webListener;
    private DebouncedClickListener chapterListener;
    private DebouncedClickListener myAnswerListener;
    // Kind of the last section added; the next section picks its top margin from it
    private int sectionState = -1;
    LinearLayout container;
    /**
     * 20dp in pixels, used as the left and right margin of most sections.
     */
    protected int sideMargin;

    public WtTimuDetailRenderer(LinearLayout container) {
        this.container = container;
        this.sideMargin = ScreenUtils.dpToPx(container.getContext(), 20.0f);
    }

    /**
     * Called only from bindDetail after htmlContent is set. The order matters because later
     * sections read the sectionState left by earlier ones: e.g. the video divider gets no top
     * margin when it directly follows the web view (state 1). The 24dp bottom padding leaves room
     * under the last section.
     */
    private void render() {
        clearViews();
        Context context = this.container.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        addQuestionBody(context, from);
        addKnowledgeSection(context, from);
        addVideoSection(context, from);
        addHistorySection(context, from);
        addMarkImageSection(context, from);
        addMyAnswerSection(context, from);
        this.container.setPadding(0, 0, 0, ScreenUtils.dpToPx(context, 24.0f));
    }

    /**
     * The type hint appears for choice types that isMultipleOrBlank rejects; when it is shown it
     * carries the 24dp top gap and the web view sits flush below it, otherwise the web view takes
     * the 24dp gap.
     */
    private void addQuestionBody(Context context, LayoutInflater layoutInflater) {
        boolean hasTypeHint = false;
        if (QuestionTypeUtils.isSingleOrMultiChoice(this.detailInfo.getTypeID()) && !QuestionTypeUtils.isMultipleOrBlank(this.detailInfo.getTypeID())) {
            TextView textView = (TextView) layoutInflater.inflate(R.layout.layout_wt_quesiton_tip, this.container, false);
            this.container.addView(textView);
            ((LinearLayout.LayoutParams) textView.getLayoutParams()).setMargins(this.sideMargin, ScreenUtils.dpToPx(context, 24.0f), this.sideMargin, 0);
            this.sectionState = 0;
            textView.setText(QuestionTypeUtils.getTypeHint(this.detailInfo.getTypeID()));
            hasTypeHint = true;
        }
        // A fresh web view per render, built on the application context; the previous one was
        // destroyed in clearViews.
        this.webView = new BaseWebView(context.getApplicationContext());
        this.container.addView(this.webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) this.webView.getLayoutParams()).setMargins(0, hasTypeHint ? 0 : ScreenUtils.dpToPx(context, 24.0f), 0, 0);
        this.sectionState = 1;
        this.webView.setHtml(this.htmlContent);
        // The web listener is attached only in answering mode for choice types; every other case
        // renders without it.
        if (this.showMyAnswer && QuestionTypeUtils.isSingleOrMultiChoice(this.detailInfo.getTypeID())) {
            this.webView.setTikuTimuWebListener(this.webListener);
        }
        // In answering mode, types that are neither choice nor judgment get a text tip in place of
        // an answer input, recorded as state 2.
        if (this.showMyAnswer && !QuestionTypeUtils.isSingleOrMultiChoice(this.detailInfo.getTypeID()) && !QuestionTypeUtils.isJudgment(this.detailInfo.getTypeID())) {
            View tipView = layoutInflater.inflate(R.layout.layout_wt_blank_unsupport_tip, this.container, false);
            this.container.addView(tipView);
            ((LinearLayout.LayoutParams) tipView.getLayoutParams()).setMargins(0, ScreenUtils.dpToPx(context, 20.0f), 0, 0);
            this.sectionState = 2;
            ((TextView) tipView.findViewById(R.id.wt_blank_unsupport_tip_text)).setText("本题不支持在线作答，在纸上按自己的思路再做一遍吧!");
        }
    }

    /**
     * Review mode only, and only when the question has videos. In review mode the previous section
     * is the web view (state 1) or the knowledge section, so the divider has no top margin unless
     * knowledge was shown, in which case it gets 36dp.
     */
    private void addVideoSection(Context context, LayoutInflater layoutInflater) {
        if (this.showMyAnswer) {
            return;
        }
        if (!this.detailInfo.getVideoList().isEmpty()) {
            View lineView = layoutInflater.inflate(R.layout.layout_wt_with_line, this.container, false);
            this.container.addView(lineView);
            ((LinearLayout.LayoutParams) lineView.getLayoutParams()).setMargins(0, this.sectionState == 1 ? 0 : ScreenUtils.dpToPx(context, 36.0f), 0, 0);
            this.sectionState = 3;
            View titleView = layoutInflater.inflate(R.layout.layout_wt_section_title, this.container, false);
            this.container.addView(titleView);
            ((LinearLayout.LayoutParams) titleView.getLayoutParams()).setMargins(this.sideMargin, ScreenUtils.dpToPx(context, 36.0f), this.sideMargin, 0);
            this.sectionState = 4;
            ((TextView) titleView.findViewById(R.id.wt_component_header_title)).setText("视频讲解");
            int screenWidth = ScreenUtils.getScreenWidth(context);
            int size = this.detailInfo.getVideoList().size();
            for (int i = 0; i < size; i++) {
                View itemView = layoutInflater.inflate(R.layout.layout_wt_video_item, this.container, false);
                this.container.addView(itemView);
                itemView.setTag("video_" + i);
                ((LinearLayout.LayoutParams) itemView.getLayoutParams()).setMargins(this.sideMargin, ScreenUtils.dpToPx(context, i == 0 ? 16.0f : 8.0f), this.sideMargin, 0);
                bindVideoItem(itemView, i, screenWidth);
            }
            // No later margin check matches 7, so the next divider after videos gets the 36dp gap.
            this.sectionState = 7;
        }
    }

    /**
     * Destroys the web view before dropping the views, then resets sectionState to -1 so margins
     * are worked out from scratch on the next render.
     */
    public void clearViews() {
        BaseWebView baseWebView = this.webView;
        if (baseWebView != null) {
            baseWebView.destroyView();
            this.webView = null;
        }
        this.container.removeAllViews();
        this.sectionState = -1;
    }

    /**
     * Entry point for each question: stores data and listeners, builds htmlContent, then renders.
     * answerRight may be null, and then no answer status reaches the template.
     */
    public void bindDetail(WtTimuDetailInfo detailInfo, boolean showMyAnswer, boolean allowKnowledgeEdit, Boolean answerRight, BaseWebView.TimuWebListener timuWebListener, DebouncedClickListener chapterListener, DebouncedClickListener myAnswerListener) {
        this.detailInfo = detailInfo;
        this.showMyAnswer = showMyAnswer;
        this.allowKnowledgeEdit = allowKnowledgeEdit;
        this.webListener = timuWebListener;
        this.chapterListener = chapterListener;
        this.myAnswerListener = myAnswerListener;
        // Without a cached template whose full text is non-empty, htmlContent becomes empty and
        // the web view gets an empty page.
        QuestionTemplate questionTemplate = QuestionTemplateCache.getQuestionTemplate(BaseApplication.getApplication());
        if (!(questionTemplate == null || questionTemplate.getTemplateFull() == null || TextUtils.isEmpty(questionTemplate.getTemplateFull().getTemplate()))) {
            QuestionInfo questionInfo = new QuestionInfo();
            // Question type codes passed to the template: 1 for choice, 2 for judgment, 0 for all
            // others; for choice, choiceCount comes from the type and the option count.
            if (QuestionTypeUtils.isSingleOrMultiChoice(detailInfo.getTypeID())) {
                questionInfo.setQuestionType(1);
                questionInfo.setQuestionOption(detailInfo.getWtTkInfo().getOptionList());
                questionInfo.setChoiceCount(QuestionTypeUtils.getMaxSelectable(detailInfo.getTypeID(), detailInfo.getWtTkInfo().getOptionList().length));
                questionInfo.setMyAnswer(detailInfo.getTikuMyAnswerNumArray());
                questionInfo.setCorrectAnswer(detailInfo.getTikuRightAnswerNumArray());
            } else {
                if (QuestionTypeUtils.isJudgment(detailInfo.getTypeID())) {
                    questionInfo.setQuestionType(2);
                    String[] correctAnswer = null;
                    // For judgment in answering mode neither the student's nor the correct answer
                    // goes into the HTML; in review mode both do.
                    questionInfo.setMyAnswer(showMyAnswer ? null : detailInfo.getTikuBlankMyAnswerArray());
                    if (!showMyAnswer) {
                        correctAnswer = detailInfo.getWtTkInfo().getAnswerTranslateList();
                    }
                    questionInfo.setCorrectAnswer(correctAnswer);
                } else {
                    questionInfo.setQuestionType(0);
                    // Other types include the correct answer only in review mode.
                    questionInfo.setCorrectAnswer(showMyAnswer ? null : detailInfo.getWtTkInfo().getAnswerTranslateList());
                }
            }
            questionInfo.setQuestionTitle(detailInfo.getWtTkInfo().getQuestionContentTranslate());
            // Only the first audio URL is used.
            if (!(detailInfo.getWtTkInfo() == null || detailInfo.getWtTkInfo().getAudioUrl().length <= 0)) {
                questionInfo.setAudio(detailInfo.getWtTkInfo().getAudioUrl()[0]);
            }
            // Page type 1 is answering mode and 2 is review mode; only review mode adds the
            // teacher comment, the solution steps and, when answerRight is known, status 1 for
            // right or 0 for wrong.
            if (showMyAnswer) {
                questionInfo.setPageType(1);
            } else {
                questionInfo.setPageType(2);
                questionInfo.setTeacherComment(detailInfo.getComment());
                questionInfo.setSolutionProcess(detailInfo.getWtTkInfo().getSolutionProcessTranslateList());
                if (answerRight != null) {
                    questionInfo.setAnswerStatus(Integer.valueOf(answerRight.booleanValue() ? 1 : 0));
                }
            }
            questionInfo.setSourceType(detailInfo.getSourceType());
            this.htmlContent = TimuHtmlRenderer.render(questionTemplate, questionInfo);
        } else {
            this.htmlContent = "";
        }
        render();
    }

    /**
     * Does nothing before the first render or after clearViews, when there is no web view.
     */
    public void pause() {
        BaseWebView baseWebView = this.webView;
        if (baseWebView != null) {
            baseWebView.pauseAudio2();
        }
    }

    /**
     * Review mode only. Shown when there are knowledge points or when editing is allowed, so an
     * editable question with none still gets the chapter prompt. Its divider has zero top margin
     * because in review mode it always follows the web view directly.
     */
    private void addKnowledgeSection(Context context, LayoutInflater layoutInflater) {
        if (this.showMyAnswer) {
            return;
        }
        if (!this.detailInfo.getKnowledgeList().isEmpty() || this.allowKnowledgeEdit) {
            View lineView = layoutInflater.inflate(R.layout.layout_wt_with_line, this.container, false);
            this.container.addView(lineView);
            ((LinearLayout.LayoutParams) lineView.getLayoutParams()).setMargins(0, 0, 0, 0);
            this.sectionState = 3;
            View titleView = layoutInflater.inflate(R.layout.layout_wt_section_title, this.container, false);
            this.container.addView(titleView);
            ((LinearLayout.LayoutParams) titleView.getLayoutParams()).setMargins(this.sideMargin, ScreenUtils.dpToPx(context, 36.0f), this.sideMargin, 0);
            this.sectionState = 4;
            ((TextView) titleView.findViewById(R.id.wt_component_header_title)).setText("知识点");
            addKnowledgeTags(context, layoutInflater, -1);
        }
    }

    /**
     * Review mode, for types that are neither choice nor judgment and that have at least one mark
     * image. A divider is added only when there is no answer history; with history, this title
     * follows the history flow directly.
     */
    private void addMarkImageSection(Context context, LayoutInflater layoutInflater) {
        if (this.showMyAnswer) {
            return;
        }
        if (!QuestionTypeUtils.isSingleOrMultiChoice(this.detailInfo.getTypeID()) && !QuestionTypeUtils.isJudgment(this.detailInfo.getTypeID()) && !this.detailInfo.getMarkImageList().isEmpty()) {
            if (this.detailInfo.getMarkHistorys().length <= 0) {
                View lineView = layoutInflater.inflate(R.layout.layout_wt_with_line, this.container, false);
                this.container.addView(lineView);
                ((LinearLayout.LayoutParams) lineView.getLayoutParams()).setMargins(0, this.sectionState == 1 ? 0 : ScreenUtils.dpToPx(context, 36.0f), 0, 0);
                this.sectionState = 3;
            }
            View titleView = layoutInflater.inflate(R.layout.layout_wt_section_title, this.container, false);
            this.container.addView(titleView);
            ((LinearLayout.LayoutParams) titleView.getLayoutParams()).setMargins(this.sideMargin, ScreenUtils.dpToPx(context, 36.0f), this.sideMargin, 0);
            this.sectionState = 4;
            ((TextView) titleView.findViewById(R.id.wt_component_header_title)).setText("我的历史回答");
            int screenWidth = ScreenUtils.getScreenWidth(context);
            // Only the first image is loaded, resized to the screen width; a click opens the
            // images through TimuMarkImageClickListener.
            View markView = layoutInflater.inflate(R.layout.layout_wt_timu_mark_image, this.container, false);
            this.container.addView(markView);
            ((LinearLayout.LayoutParams) markView.getLayoutParams()).setMargins(this.sideMargin, ScreenUtils.dpToPx(context, 16.0f), this.sideMargin, 0);
            this.sectionState = 9;
            ImageView imageView = (ImageView) markView.findViewById(R.id.wt_timu_answer_mark_image);
            View numberBackground = markView.findViewById(R.id.wt_timu_answer_mark_image_number_bg);
            TextView textView = (TextView) markView.findViewById(R.id.wt_timu_answer_mark_image_number);
            imageView.setOnClickListener(new TimuMarkImageClickListener(this));
            GlideLoader.fromContext(context).displayResized(this.detailInfo.getMarkImageList().get(0).getUrl(), screenWidth, imageView, GlideLoader.imageOptions);
            // The badge shows the total image count, e.g. three images give "+ 3". With one image
            // the badge is GONE. The VdsAgent calls mirror each visibility change to the
            // GrowingIO SDK.
            if (this.detailInfo.getMarkImageList().size() > 1) {
                numberBackground.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(numberBackground, View.VISIBLE);
                textView.setText("+ " + this.detailInfo.getMarkImageList().size());
                return;
            }
            numberBackground.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(numberBackground, View.GONE);
        }
    }

    /**
     * Answering mode for judgment questions only: a clickable answer box that shows the stored
     * student answer, or only the icon when none is stored.
     */
    private void addMyAnswerSection(Context context, LayoutInflater layoutInflater) {
        if (this.showMyAnswer && QuestionTypeUtils.isJudgment(this.detailInfo.getTypeID())) {
            View titleView = layoutInflater.inflate(R.layout.layout_wt_section_title, this.container, false);
            this.container.addView(titleView);
            ((LinearLayout.LayoutParams) titleView.getLayoutParams()).setMargins(this.sideMargin, ScreenUtils.dpToPx(context, 36.0f), this.sideMargin, 0);
            this.sectionState = 4;
            ((TextView) titleView.findViewById(R.id.wt_component_header_title)).setText("我的答案：");
            View answerView = layoutInflater.inflate(R.layout.layout_wt_timu_my_answer, this.container, false);
            this.container.addView(answerView);
            ((LinearLayout.LayoutParams) answerView.getLayoutParams()).setMargins(this.sideMargin, ScreenUtils.dpToPx(context, 16.0f), this.sideMargin, 0);
            this.sectionState = 10;
            ImageView imageView = (ImageView) answerView.findViewById(R.id.wt_timu_my_answer_icon);
            TextView textView = (TextView) answerView.findViewById(R.id.wt_timu_my_answer_text);
            answerView.setBackgroundResource(R.drawable.game_answer_edit_background_selector);
            if (TextUtils.isEmpty(this.detailInfo.getStudentAnswer())) {
                imageView.setVisibility(View.VISIBLE);
                textView.setText(null);
            } else {
                imageView.setVisibility(View.GONE);
                textView.setText(this.detailInfo.getStudentAnswer());
                textView.setSelected(false);
            }
            // Clicks go to the caller's listener; this class does not change the answer itself.
            answerView.setOnClickListener(this.myAnswerListener);
        }
    }

    /**
     * index -1 appends at the end; index 0 or above inserts at that child position, which
     * refreshKnowledgeTags uses to replace the prompt in place. With no knowledge points a prompt
     * tagged knowledge_null is shown, otherwise a flow layout with one tag view per point.
     */
    private void addKnowledgeTags(Context context, LayoutInflater layoutInflater, int index) {
        if (this.detailInfo.getKnowledgeList().isEmpty()) {
            TextView textView = (TextView) layoutInflater.inflate(R.layout.layout_wt_knowledge_tip, this.container, false);
            if (index >= 0) {
                this.container.addView(textView, index);
            } else {
                this.container.addView(textView);
            }
            // The tag is how refreshKnowledgeTags finds this prompt again.
            textView.setTag("knowledge_null");
            ((LinearLayout.LayoutParams) textView.getLayoutParams()).setMargins(this.sideMargin, ScreenUtils.dpToPx(context, 10.0f), this.sideMargin, 0);
            this.sectionState = 6;
            SpannableString spannableString = new SpannableString("本题还未归类哟，选择所属章节");
            // Only characters 8 to 13 of the prompt are clickable and open chapter selection.
            spannableString.setSpan(new ListenerClickableSpan(-16723848, -16728459, 0, this.chapterListener, true), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }
        ViewGroup viewGroup = (FlowLayout) layoutInflater.inflate(R.layout.layout_wt_knowledge_flow, this.container, false);
        if (index >= 0) {
            this.container.addView(viewGroup, index);
        } else {
            this.container.addView(viewGroup);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
        // The flow's side margin is 6dp less than sideMargin, clamped at 0; e.g. at 3 pixels per
        // dp, sideMargin is 60px and 6dp is 18px, giving 42px.
        int max = Math.max(0, this.sideMargin - ScreenUtils.dpToPx(context, 6.0f));
        layoutParams.setMargins(max, ScreenUtils.dpToPx(context, 10.0f), max, 0);
        this.sectionState = 5;
        for (WtKnowledgeInfo wtKnowledgeInfo : this.detailInfo.getKnowledgeList()) {
            View itemView = layoutInflater.inflate(R.layout.layout_wt_knowledge_item, viewGroup, false);
            ((TextView) itemView.findViewById(R.id.wt_knowledge_item_name)).setText(wtKnowledgeInfo.getName());
            viewGroup.addView(itemView);
        }
    }

    /**
     * Re-reads the knowledge list after it has changed: finds the knowledge_null prompt, removes
     * it and inserts the new content at the same index. Does nothing when there is no prompt, so a
     * flow that already shows points is not rebuilt.
     */
    public void refreshKnowledgeTags() {
        int childCount = this.container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            Object tag = this.container.getChildAt(i).getTag();
            if (tag != null && (tag instanceof String) && ((String) tag).equals("knowledge_null")) {
                this.container.removeViewAt(i);
                Context context = this.container.getContext();
                addKnowledgeTags(context, LayoutInflater.from(context), i);
                // Returns at once because the child count read before the loop no longer matches
                // the container.
                return;
            }
        }
    }

    /**
     * Binds the video at position: a click listener that carries the position, a cover resized to
     * coverWidth, and a caption of duration and file size joined by " / ".
     */
    private void bindVideoItem(View view, int position, int coverWidth) {
        ImageView imageView = (ImageView) view.findViewById(R.id.wt_video_item_cover);
        TextView textView = (TextView) view.findViewById(R.id.wt_video_item_duration);
        imageView.setOnClickListener(new VideoClickListener(this, position));
        TimuVideoEntity timuVideoEntity = this.detailInfo.getVideoList().get(position);
        GlideLoader.fromContext(view.getContext()).displayResized(timuVideoEntity.getVideoCoverUrl(), coverWidth, imageView, GlideLoader.imageOptions);
        textView.setText(timuVideoEntity.getVideoTimeLengthString() + " / " + timuVideoEntity.getVideoSizeString(view.getContext()));
    }

    /**
     * Review mode with at least one history entry. The divider is drawn only when there are no
     * videos, because the video section already opened with one.
     */
    private void addHistorySection(Context context, LayoutInflater layoutInflater) {
        if (this.showMyAnswer) {
            return;
        }
        if (this.detailInfo.getMarkHistorys().length > 0) {
            if (this.detailInfo.getVideoList().isEmpty()) {
                View lineView = layoutInflater.inflate(R.layout.layout_wt_with_line, this.container, false);
                this.container.addView(lineView);
                ((LinearLayout.LayoutParams) lineView.getLayoutParams()).setMargins(0, this.sectionState == 1 ? 0 : ScreenUtils.dpToPx(context, 36.0f), 0, 0);
                this.sectionState = 3;
            }
            View titleView = layoutInflater.inflate(R.layout.layout_wt_section_title, this.container, false);
            this.container.addView(titleView);
            ((LinearLayout.LayoutParams) titleView.getLayoutParams()).setMargins(this.sideMargin, ScreenUtils.dpToPx(context, 36.0f), this.sideMargin, 0);
            this.sectionState = 4;
            ((TextView) titleView.findViewById(R.id.wt_component_header_title)).setText("历史答题记录");
            ViewGroup viewGroup = (FlowLayout) layoutInflater.inflate(R.layout.layout_wt_history_flow, this.container, false);
            this.container.addView(viewGroup);
            ((LinearLayout.LayoutParams) viewGroup.getLayoutParams()).setMargins(this.sideMargin, ScreenUtils.dpToPx(context, 16.0f), this.sideMargin, 0);
            this.sectionState = 8;
            for (int i = 0; i < this.detailInfo.getMarkHistorys().length; i++) {
                ImageView imageView = (ImageView) layoutInflater.inflate(R.layout.layout_wt_history_item, viewGroup, false);
                // An entry equal to 1 shows the right icon; any other value shows the wrong icon.
                imageView.setImageResource(this.detailInfo.getMarkHistorys()[i] == 1 ? R.drawable.wt_history_right : R.drawable.wt_history_wrong);
                viewGroup.addView(imageView);
            }
        }
    }
}
