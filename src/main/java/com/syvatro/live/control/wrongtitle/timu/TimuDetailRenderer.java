/*
 * Fills a vertical LinearLayout with the views for one question's detail. The question image and
 * an optional hint come first. Unless the answer is hidden, these follow: the student's and the
 * correct answer for choice questions, the analysis image, knowledge points, answer history and
 * mark images. Each section helper appends to the container, so the call order in render and
 * showAnswer fixes the on-screen order. setData stores the detail and flags and rebuilds from
 * scratch, showAnswer rebuilds everything after the question image, and refreshKnowledge replaces
 * the empty-knowledge placeholder in place.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.common.Image;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtKnowledgeInfo;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.span.ListenerClickableSpan;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.widget.imageview.ScaleHeightRoundImageView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.FlowLayout;

public class TimuDetailRenderer {
    /**
     * Every section is added to this layout, and the click listeners take their Context from it.
     */
    LinearLayout container;
    /**
     * Attached to the clickable part of the empty-knowledge prompt.
     */
    private DebouncedClickListener chapterClickListener;
    /**
     * The side margin of 20dp, converted to pixels once in the constructor and used by most
     * sections.
     */
    protected int horizontalMargin;
    /**
     * While true, every section after the question image returns early.
     */
    private boolean answerHidden;
    /**
     * Lets the knowledge section show the empty prompt even when no knowledge points exist.
     */
    private boolean knowledgeEditable;
    /**
     * Null until setData runs, so showAnswer and refreshKnowledge must not be called before it;
     * the mark image click listener also reads it.
     */
    WtTimuDetailInfo detail;
    /**
     * The code of the last section added: 0 question image, 1 hint, 2 divider, 3 section title, 4
     * knowledge chips, 5 empty-knowledge prompt, 6 history, 7 mark image, 8 student answer, 9
     * correct answer, 10 analysis image; -1 means empty.
     */
    private int sectionType;

    public TimuDetailRenderer(LinearLayout container) {
        super();
        this.sectionType = -1;
        this.container = container;
        this.horizontalMargin = ScreenUtils.dpToPx(container.getContext(), 20f);
    }

    /**
     * Rebuilds from an empty container. Each helper checks its own conditions, so any section may
     * be missing without moving the others out of order.
     */
    private void render() {
        this.clear();
        Context context = this.container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        this.addQuestionImageSection(context, inflater);
        this.getStudentAnswerSection(context, inflater);
        this.addCorrectAnswerSection(context, inflater);
        this.addAnalysisSection(context, inflater);
        this.addKnowledgeSection(context, inflater);
        this.addHistorySection(context, inflater);
        this.addMarkImageSection(context, inflater);
        // Adds 36dp of space below whichever section ended up last.
        this.container.setPadding(0, 0, 0, ScreenUtils.dpToPx(context, 36f));
    }

    public void clear() {
        this.container.removeAllViews();
        this.sectionType = -1;
    }

    /**
     * An index of -1 appends the knowledge content, and 0 or more inserts it at that position,
     * which lets refreshKnowledge put it back where the placeholder was. Only the empty prompt
     * gets a tag, so once chips are shown refreshKnowledge finds nothing to replace.
     */
    private void addKnowledgeContent(Context context, LayoutInflater inflater, int index) {
        String emptyTag = "knowledge_null";
        if(this.detail.getKnowledgeList().isEmpty()) {
            TextView emptyView = ((TextView)inflater.inflate(R.layout.timu_item_wt_no_chapter, this.container, false));
            if(index >= 0) {
                this.container.addView(emptyView, index);
            }
            else {
                this.container.addView(emptyView);
            }

            // the tag lets refreshKnowledge() find and replace this placeholder
            emptyView.setTag(emptyTag);
            ((LinearLayout.LayoutParams)emptyView.getLayoutParams()).setMargins(this.horizontalMargin, ScreenUtils.dpToPx(context, 10f), this.horizontalMargin, 0);
            this.sectionType = 5;
            SpannableString text = new SpannableString("本题还未归类哟，选择所属章节");
            // The clickable span covers chars 8 to 14 of the 14-char text, which is the last six
            // characters.
            text.setSpan(new ListenerClickableSpan(0xFF00D078, 0xFF00BE75, 0, this.chapterClickListener, true), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            emptyView.setText(text);
            // Without LinkMovementMethod the TextView does not pass touches to the clickable span,
            // and the chapter listener would never fire.
            emptyView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            ViewGroup knowledgeGroup = (FlowLayout)inflater.inflate(R.layout.timu_item_knowledge, this.container, false);
            if(index >= 0) {
                this.container.addView(knowledgeGroup, index);
            }
            else {
                this.container.addView(knowledgeGroup);
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)knowledgeGroup.getLayoutParams();
            // Pulls the chip group 6dp further out than the usual margin, clamped at 0. For
            // example, at 3 pixels per dp: 60 - 18 = 42 px on each side.
            int sideMargin = Math.max(0, this.horizontalMargin - ScreenUtils.dpToPx(context, 6f));
            layoutParams.setMargins(sideMargin, ScreenUtils.dpToPx(context, 10f), sideMargin, 0);
            this.sectionType = 4;
            for(WtKnowledgeInfo knowledge : this.detail.getKnowledgeList()) {
                View itemView = inflater.inflate(R.layout.timu_item_knowledge_item, knowledgeGroup, false);
                ((TextView)itemView.findViewById(R.id.knowledge_textview)).setText(knowledge.getName());
                knowledgeGroup.addView(itemView);
            }
        }
    }

    /**
     * Shows only the first analysis image.
     */
    private void addAnalysisSection(Context context, LayoutInflater inflater) {
        if(this.answerHidden) {
            return;
        }

        if(this.detail.getAnalysisImageInfoList().isEmpty()) {
            return;
        }

        // Choice questions get no divider here, because the student answer section has already
        // added one above the answers.
        if(!QuestionTypeUtils.isSingleOrMultiChoice(this.detail.getTypeID())) {
            View dividerView = inflater.inflate(R.layout.timu_item_space, this.container, false);
            this.container.addView(dividerView);
            ((LinearLayout.LayoutParams)dividerView.getLayoutParams()).setMargins(0, ScreenUtils.dpToPx(context, 36f), 0, 0);
            this.sectionType = 2;
        }

        View titleView = inflater.inflate(R.layout.timu_item_flag_tips, this.container, false);
        this.container.addView(titleView);
        ((LinearLayout.LayoutParams)titleView.getLayoutParams()).setMargins(this.horizontalMargin, ScreenUtils.dpToPx(context, 36f), this.horizontalMargin, 0);
        this.sectionType = 3;
        ((TextView)titleView.findViewById(R.id.flag_text)).setText("解答过程");
        View analysisView = inflater.inflate(R.layout.timu_item_image, this.container, false);
        this.container.addView(analysisView);
        ((LinearLayout.LayoutParams)analysisView.getLayoutParams()).setMargins(this.horizontalMargin, ScreenUtils.dpToPx(context, 16f), this.horizontalMargin, 0);
        this.sectionType = 10;
        Image image = this.detail.getAnalysisImageInfoList().get(0);
        // Loaded at full screen width, with the height taken from the image's portrait
        // width-to-height ratio.
        this.loadImage(analysisView, image.getUrl(), ScreenUtils.getScreenWidth(context), image.widthDividerHeightOnPortrait());
    }

    private void addKnowledgeSection(Context context, LayoutInflater inflater) {
        if(this.answerHidden) {
            return;
        }

        // With no knowledge points this section appears only when editing is allowed, and then
        // addKnowledgeContent shows the chapter prompt instead of chips.
        if(this.detail.getKnowledgeList().isEmpty() && !this.knowledgeEditable) {
            return;
        }

        View dividerView = inflater.inflate(R.layout.timu_item_space, this.container, false);
        this.container.addView(dividerView);
        ((LinearLayout.LayoutParams)dividerView.getLayoutParams()).setMargins(0, ScreenUtils.dpToPx(context, 36f), 0, 0);
        this.sectionType = 2;
        View titleView = inflater.inflate(R.layout.timu_item_flag_tips, this.container, false);
        this.container.addView(titleView);
        ((LinearLayout.LayoutParams)titleView.getLayoutParams()).setMargins(this.horizontalMargin, ScreenUtils.dpToPx(context, 36f), this.horizontalMargin, 0);
        this.sectionType = 3;
        ((TextView)titleView.findViewById(R.id.flag_text)).setText("知识点");
        this.addKnowledgeContent(context, inflater, -1);
    }

    /**
     * Skipped for choice questions and when there are no mark images; otherwise shows the first
     * mark image as a cover that opens all of them.
     */
    private void addMarkImageSection(Context context, LayoutInflater inflater) {
        if(this.answerHidden) {
            return;
        }

        if(QuestionTypeUtils.isSingleOrMultiChoice(this.detail.getTypeID())) {
            return;
        }

        if(this.detail.getMarkImageList().isEmpty()) {
            return;
        }

        // the history section already adds a divider when there are records
        if(this.detail.getMarkHistorys().length <= 0) {
            View dividerView = inflater.inflate(R.layout.timu_item_space, this.container, false);
            this.container.addView(dividerView);
            ((LinearLayout.LayoutParams)dividerView.getLayoutParams()).setMargins(0, ScreenUtils.dpToPx(context, 36f), 0, 0);
            this.sectionType = 2;
        }

        View titleView = inflater.inflate(R.layout.timu_item_flag_tips, this.container, false);
        this.container.addView(titleView);
        ((LinearLayout.LayoutParams)titleView.getLayoutParams()).setMargins(this.horizontalMargin, ScreenUtils.dpToPx(context, 36f), this.horizontalMargin, 0);
        this.sectionType = 3;
        ((TextView)titleView.findViewById(R.id.flag_text)).setText("我的历史回答");
        int screenWidth = ScreenUtils.getScreenWidth(context);
        View markView = inflater.inflate(R.layout.timu_item_my_image_answer, this.container, false);
        this.container.addView(markView);
        ((LinearLayout.LayoutParams)markView.getLayoutParams()).setMargins(this.horizontalMargin, ScreenUtils.dpToPx(context, 16f), this.horizontalMargin, 0);
        this.sectionType = 7;
        ImageView markImageView = (ImageView)markView.findViewById(R.id.my_cover_image);
        View countLayout = markView.findViewById(R.id.my_image_count_layout);
        TextView countView = (TextView)markView.findViewById(R.id.my_image_count_textview);
        markImageView.setOnClickListener(new MarkImageClickListener(this));
        // Only the first mark image is loaded, scaled to the screen width; the click listener
        // opens the whole list.
        GlideLoader.fromContext(context).displayResized(this.detail.getMarkImageList().get(0).getUrl(), screenWidth, markImageView, GlideLoader.imageOptions);
        // The badge shows the total count, not the extra images: three mark images read "+ 3". A
        // single image hides the badge.
        if(this.detail.getMarkImageList().size() > 1) {
            countLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(countLayout, View.VISIBLE);
            countView.setText("+ " + this.detail.getMarkImageList().size());
            return;
        }

        countLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(countLayout, View.GONE);
    }

    /**
     * Draws one icon per answer-history entry, in array order.
     */
    private void addHistorySection(Context context, LayoutInflater inflater) {
        if(this.answerHidden) {
            return;
        }

        if(this.detail.getMarkHistorys().length <= 0) {
            return;
        }

        View dividerView = inflater.inflate(R.layout.timu_item_space, this.container, false);
        this.container.addView(dividerView);
        ((LinearLayout.LayoutParams)dividerView.getLayoutParams()).setMargins(0, ScreenUtils.dpToPx(context, 36f), 0, 0);
        this.sectionType = 2;

        View titleView = inflater.inflate(R.layout.timu_item_flag_tips, this.container, false);
        this.container.addView(titleView);
        ((LinearLayout.LayoutParams)titleView.getLayoutParams()).setMargins(this.horizontalMargin, ScreenUtils.dpToPx(context, 36f), this.horizontalMargin, 0);
        this.sectionType = 3;
        ((TextView)titleView.findViewById(R.id.flag_text)).setText("历史答题记录");
        ViewGroup historyGroup = (FlowLayout)inflater.inflate(R.layout.timu_item_history, this.container, false);
        this.container.addView(historyGroup);
        ((LinearLayout.LayoutParams)historyGroup.getLayoutParams()).setMargins(this.horizontalMargin, ScreenUtils.dpToPx(context, 16f), this.horizontalMargin, 0);
        this.sectionType = 6;
        int i;
        for(i = 0; i < this.detail.getMarkHistorys().length; ++i) {
            ImageView markIcon = (ImageView)inflater.inflate(R.layout.timu_item_history_item, historyGroup, false);
            // The value 1 gets the right icon and any other value the wrong icon, so [1, 0, 1]
            // draws right, wrong, right.
            markIcon.setImageResource(this.detail.getMarkHistorys()[i] == 1 ? R.drawable.wt_history_right : R.drawable.wt_history_wrong);
            historyGroup.addView(markIcon);
        }
    }

    /**
     * The only place detail is set. It always rebuilds the whole view, so any earlier showAnswer
     * or refreshKnowledge changes are dropped.
     */
    public void setData(WtTimuDetailInfo detail, boolean answerHidden, boolean knowledgeEditable, DebouncedClickListener chapterClickListener) {
        this.detail = detail;
        this.answerHidden = answerHidden;
        this.knowledgeEditable = knowledgeEditable;
        this.chapterClickListener = chapterClickListener;
        this.render();
    }

    /**
     * Unlike setData, this keeps the question image view and its load instead of inflating it
     * again.
     */
    public void showAnswer() {
        Context context;
        // keep only the question image, if there is one
        int keepCount = Math.min(1, this.detail.getImageList().size());
        // When the answer was hidden and the question is not a choice, the children are the image
        // and the hint: keepCount 1 removes the hint. With no question images, keepCount 0 empties
        // the container.
        while(this.container.getChildCount() > keepCount) {
            this.container.removeViewAt(this.container.getChildCount() - 1);
        }

        // Must be cleared before the section calls, since each of them returns early while the
        // answer is hidden.
        this.answerHidden = false;
        context = this.container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        this.getStudentAnswerSection(context, inflater);
        this.addCorrectAnswerSection(context, inflater);
        this.addAnalysisSection(context, inflater);
        this.addKnowledgeSection(context, inflater);
        this.addHistorySection(context, inflater);
        this.addMarkImageSection(context, inflater);
        this.container.setPadding(0, 0, 0, ScreenUtils.dpToPx(context, 36f));
    }

    /**
     * Replaces the first child tagged with the empty-knowledge tag by newly built knowledge
     * content at the same index. If no child has the tag, nothing changes.
     */
    public void refreshKnowledge() {
        int childCount = this.container.getChildCount();
        int i;
        for(i = 0; i < childCount; ++i) {
            Object tag = this.container.getChildAt(i).getTag();
            if(tag != null && (tag instanceof String)) {
                if(!((String)tag).equals("knowledge_null")) {
                    continue;
                }

                // The removed child's index is reused, so the new content takes the placeholder's
                // exact position between the knowledge title and the later sections.
                this.container.removeViewAt(i);
                Context context = this.container.getContext();
                this.addKnowledgeContent(context, LayoutInflater.from(context), i);
                // Stops at once, because the removal and insertion have changed the children the
                // loop counted at the start.
                break;
            }
        }
    }

    /**
     * Shows only the first question image. With no images the hint is skipped as well, even when
     * the answer is hidden.
     */
    private void addQuestionImageSection(Context context, LayoutInflater inflater) {
        if(this.detail.getImageList().isEmpty()) {
            return;
        }

        View imageView = inflater.inflate(R.layout.timu_item_image, this.container, false);
        this.container.addView(imageView);
        ((LinearLayout.LayoutParams)imageView.getLayoutParams()).setMargins(this.horizontalMargin, ScreenUtils.dpToPx(context, 20f), this.horizontalMargin, 0);
        this.sectionType = 0;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        Image image = this.detail.getImageList().get(0);
        this.loadImage(imageView, image.getUrl(), screenWidth, image.widthDividerHeightOnPortrait());
        // The hint goes in directly under the image, the second child, which is why showAnswer
        // keeps only one child.
        if(this.answerHidden && !QuestionTypeUtils.isSingleOrMultiChoice(this.detail.getTypeID())) {
            View hintView = inflater.inflate(R.layout.timu_item_jieda_tips, this.container, false);
            this.container.addView(hintView);
            ((LinearLayout.LayoutParams)hintView.getLayoutParams()).setMargins(0, ScreenUtils.dpToPx(context, 20f), 0, 0);
            ((TextView)hintView.findViewById(R.id.jieda_tips_textview)).setText("本题不支持在线作答，在纸上按自己的思路再做一遍吧!");
            this.sectionType = 1;
        }
    }

    /**
     * Sets up one image slot from timu_item_image and starts its load. The slot is reset to
     * loading, with the fail view hidden, before each load, so it never shows a stale state. The
     * fail view's listener gets the same slot, url, width and ratio.
     */
    void loadImage(View itemView, String url, int width, float widthDHeight) {
        ScaleHeightRoundImageView imageView = (ScaleHeightRoundImageView)itemView.findViewById(R.id.success_image);
        View loadingView = itemView.findViewById(R.id.loading_layout);
        View failView = itemView.findViewById(R.id.load_failed_image);
        imageView.setOnClickListener(new ImagePreviewClickListener(this, url));
        failView.setOnClickListener(new OuterActionClickListener(this, itemView, url, width, widthDHeight));
        loadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
        failView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(failView, View.GONE);
        // Applies the ratio before the load, so the view takes its height from the width before
        // the image arrives.
        imageView.setWidthDHeight(widthDHeight);
        // ImageLoadCallback hides the loading view when the load ends and shows the fail view if
        // it failed.
        GlideLoader.fromContext(this.container.getContext()).displayResizedWithCallback(url, width, imageView, GlideLoader.imageOptions, new ImageLoadCallback(this, loadingView, failView));
    }

    /**
     * Used only for choice questions. It adds the divider that the answer, analysis and knowledge
     * sections then share, with the student's answer appended to the title text.
     */
    private void getStudentAnswerSection(Context context, LayoutInflater inflater) {
        if(this.answerHidden) {
            return;
        }

        if(!QuestionTypeUtils.isSingleOrMultiChoice(this.detail.getTypeID())) {
            return;
        }

        View dividerView = inflater.inflate(R.layout.timu_item_space, this.container, false);
        this.container.addView(dividerView);
        ((LinearLayout.LayoutParams)dividerView.getLayoutParams()).setMargins(0, ScreenUtils.dpToPx(context, 36f), 0, 0);
        this.sectionType = 2;
        View titleView = inflater.inflate(R.layout.timu_item_flag_tips, this.container, false);
        this.container.addView(titleView);
        ((LinearLayout.LayoutParams)titleView.getLayoutParams()).setMargins(this.horizontalMargin, ScreenUtils.dpToPx(context, 36f), this.horizontalMargin, 0);
        this.sectionType = 8;
        ((TextView)titleView.findViewById(R.id.flag_text)).setText("我的回答  " + this.detail.getStudentAnswer());
    }

    /**
     * Adds no divider, so for choice questions it sits right under the student answer title.
     */
    private void addCorrectAnswerSection(Context context, LayoutInflater inflater) {
        if(this.answerHidden) {
            return;
        }

        if(!QuestionTypeUtils.isSingleOrMultiChoice(this.detail.getTypeID())) {
            return;
        }

        View titleView = inflater.inflate(R.layout.timu_item_flag_tips, this.container, false);
        this.container.addView(titleView);
        ((LinearLayout.LayoutParams)titleView.getLayoutParams()).setMargins(this.horizontalMargin, ScreenUtils.dpToPx(context, 36f), this.horizontalMargin, 0);
        this.sectionType = 9;
        ((TextView)titleView.findViewById(R.id.flag_text)).setText("正确答案  " + this.detail.getZhiboQuestionAnswer());
    }
}
