/*
 * Builds a scrolling page of views inside one LinearLayout for a single question: the question
 * image, the student's and the correct answer for choice questions, an analysis image, knowledge
 * points, a row of past marks and the student's uploaded answer images. setData stores the
 * question and flags, then render clears the container and calls the add methods in a fixed order,
 * which sets the top-to-bottom order of sections. Each add method inflates a layout, appends it,
 * adjusts its margins and writes a code into flagState. doing2Done later rebuilds everything below
 * the question image with isDoing false. knowledgeNull2NotNull swaps the tagged "no knowledge"
 * text for knowledge chips in place.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.ImageLoadListener;
import com.synolor.common.network.bean.reponse.common.Image;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtKnowledgeInfo;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.util.TimuTypeUtil;
import com.synolor.common.widget.span.ListenerClickableSpan;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.synolor.framework.widget.imageview.ScaleHeightRoundImageView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.FlowLayout;

import java.util.ArrayList;

/**
 * All fields are public and read by the add methods. timuDetail must be set, normally through
 * setData, before render, doing2Done or knowledgeNull2NotNull run, or they dereference null.
 */
public class WtImagePageHelper {

    /**
     * The only parent that every section view is added to, removed from, or inserted into.
     */
    public LinearLayout container;
    /**
     * Source of every list, type id and answer string the sections display.
     */
    public WtTimuDetailInfo timuDetail;
    /**
     * True on the answering page. Every add method except addQuestionImage returns at once while
     * it is true, so only the question image (plus the tips row for non-choice questions) is
     * built.
     */
    public boolean isDoing;
    //标识最后添加组件的状态
    //知识点为空和不为空有两个布局
    public int flagState = -1;
    /**
     * When true, the knowledge section is built even if the knowledge list is empty, showing the
     * clickable "no chapter" text instead of chips.
     */
    public boolean isShowKnowledge;
    /**
     * Passed into the clickable span of the "no chapter" text. It is read when that text is built,
     * so it must be set before render.
     */
    public OnSingleClickListener onAddChapterClickListener;

    //左右内边距
    public int mScrollPaddingLeftRight;

    /**
     * The 20dp side margin is converted to pixels once here from the container's context and
     * reused for every section's left and right margins.
     */
    public WtImagePageHelper(LinearLayout v) {
        container = v;
        mScrollPaddingLeftRight = DisplayUtil.dp2px(v.getContext(), 20);
    }

    /**
     * Shows only the first image of the image list, sized to the full display width with the
     * image's own width/height ratio.
     */
    public final void addQuestionImage(Context context, LayoutInflater inflater) {
        // With no question image nothing is added, not even the tips row, and doing2Done then
        // keeps zero children when rebuilding.
        if(timuDetail.getImageList().isEmpty()) return;

        // Inflating against the container with attach set to false makes the returned params
        // LinearLayout.LayoutParams, which is why the cast below holds. The view keeps that params
        // object, so editing its margins after addView changes its placement.
        View imageContainer = inflater.inflate(R.layout.timu_item_image, container, false);
        container.addView(imageContainer);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
        layoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 20), mScrollPaddingLeftRight, 0);
        flagState = 0;

        //问题图片
        Image image = timuDetail.getImageList().get(0);
        // Width is the display width, not the container width, so the 20dp side margins are not
        // subtracted here.
        loadImageLayout(imageContainer, image.getUrl(), DisplayUtil.getDisplayWidth(context), image.widthDividerHeightOnPortrait());

        //做题页，主观题解答提示
        if(isDoing && !TimuTypeUtil.isTypeChoice(timuDetail.getTypeID())){
            View tipsContainer = inflater.inflate(R.layout.timu_item_jieda_tips, container, false);
            container.addView(tipsContainer);
            LinearLayout.LayoutParams tipsLayoutParams = (LinearLayout.LayoutParams) tipsContainer.getLayoutParams();
            tipsLayoutParams.setMargins(0, DisplayUtil.dp2px(context, 20), 0,0);
            TextView jiedaTipsText = tipsContainer.findViewById(R.id.jieda_tips_textview);
            jiedaTipsText.setText("本题不支持在线作答，在纸上按自己的思路再做一遍吧!");
            flagState = 1;
        }
    }

    /**
     * Adds a 36dp spacer, then a heading line with the student's answer appended after two spaces.
     */
    public final void addMyAnswer(Context context, LayoutInflater inflater){
        //做题页不显示
        if(isDoing) return;

        //选择题才有我的回答
        if(!TimuTypeUtil.isTypeChoice(timuDetail.getTypeID())) return;

        //添加分割空白
        View spaceContainer = inflater.inflate(R.layout.timu_item_space, container, false);
        // The spacer's 36dp top margin is added on top of the heading's own 36dp top margin.
        container.addView(spaceContainer);
        LinearLayout.LayoutParams spaceLayoutParams = (LinearLayout.LayoutParams) spaceContainer.getLayoutParams();
        spaceLayoutParams.setMargins(0, DisplayUtil.dp2px(context, 36), 0,0);
        flagState = 2;

        //布局
        View flagContainer = inflater.inflate(R.layout.timu_item_flag_tips, container, false);
        container.addView(flagContainer);
        LinearLayout.LayoutParams flagLayoutParams = (LinearLayout.LayoutParams) flagContainer.getLayoutParams();
        flagLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 36), mScrollPaddingLeftRight,0);
        flagState = 8;
        TextView flagTextView = flagContainer.findViewById(R.id.flag_text);
        flagTextView.setText("我的回答  "+timuDetail.getStudentAnswer());
    }

    /**
     * No spacer here: for choice questions this heading always follows the one from addMyAnswer,
     * since both return under the same two conditions.
     */
    public final void addCorrectAnswer(Context context, LayoutInflater inflater) {
        if(isDoing) return;
        if (!TimuTypeUtil.isTypeChoice(timuDetail.getTypeID())) return;

        // Reuses the same flag layout as "my answer", so the two lines look alike and differ only
        // in text.
        View flagContainer = inflater.inflate(R.layout.timu_item_flag_tips, container, false);
        container.addView(flagContainer);
        LinearLayout.LayoutParams flagLayoutParams = (LinearLayout.LayoutParams) flagContainer.getLayoutParams();
        flagLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 36), mScrollPaddingLeftRight,0);
        flagState = 9;
        TextView flagTextView = flagContainer.findViewById(R.id.flag_text);
        flagTextView.setText("正确答案  "+timuDetail.getZhiboQuestionAnswer());

    }

    /**
     * Needs at least one analysis image and shows only the first one.
     */
    public final void addAnalysis(Context context, LayoutInflater inflater) {
        if(isDoing) return;

        // With no analysis images the whole section, heading included, is skipped.
        if(timuDetail.getAnalysisImageInfoList().isEmpty()) return;
        //非选择题添加分割空白
        if(!TimuTypeUtil.isTypeChoice(timuDetail.getTypeID())){
            //添加分割空白
            View spaceContainer = inflater.inflate(R.layout.timu_item_space, container, false);
            container.addView(spaceContainer);
            LinearLayout.LayoutParams spaceLayoutParams = (LinearLayout.LayoutParams) spaceContainer.getLayoutParams();
            spaceLayoutParams.setMargins(0, DisplayUtil.dp2px(context, 36), 0,0);
            flagState = 2;
        }

        //布局
        View flagContainer = inflater.inflate(R.layout.timu_item_flag_tips, container, false);
        container.addView(flagContainer);
        LinearLayout.LayoutParams flagLayoutParams = (LinearLayout.LayoutParams) flagContainer.getLayoutParams();
        flagLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 36), mScrollPaddingLeftRight,0);
        flagState = 3;
        TextView flagTextView = flagContainer.findViewById(R.id.flag_text);
        flagTextView.setText("解答过程");

        View imageContainer = inflater.inflate(R.layout.timu_item_image, container, false);
        container.addView(imageContainer);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
        layoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 16), mScrollPaddingLeftRight, 0);
        // The analysis image gets a 16dp top margin, closer to its heading than the 20dp used for
        // the question image.
        flagState = 10;

        //解析图片
        Image image = timuDetail.getAnalysisImageInfoList().get(0);
        loadImageLayout(imageContainer, image.getUrl(), DisplayUtil.getDisplayWidth(context), image.widthDividerHeightOnPortrait());
    }

    /**
     * Switches from answering to review without reloading the question image. With a non-empty
     * image list, index is 1 and child 0 (the question image) stays. With an empty list, index is
     * 0 and every child is removed. The tips row at child 1 is dropped either way.
     */
    public void doing2Done() {
        //保留题目图片，移除其余组件后重新添加
        int index = Math.min(1, timuDetail.getImageList().size());
        // Removing from the last child backwards keeps lower indices stable while the loop shrinks
        // the count.
        while (container.getChildCount() > index){
            container.removeViewAt(container.getChildCount()-1);
        }

        // isDoing must be cleared before the add calls, since each of them returns early while it
        // is true.
        isDoing = false;
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Same order as in render minus addQuestionImage, so the rebuilt page matches a fresh
        // review render.
        addMyAnswer(context, inflater);
        addCorrectAnswer(context, inflater);
        addAnalysis(context, inflater);
        addKnowledgeSection(context, inflater);
        addMarkHistory(context, inflater);
        addMyImageAnswer(context, inflater);

        // Bottom padding keeps the last section clear of the container's edge, as in render.
        container.setPadding(0, 0, 0, DisplayUtil.dp2px(context, 36));
    }
    /**
     * Shown when the knowledge list is non-empty or isShowKnowledge is set. The list content or
     * the "no chapter" text comes from addKnowledgeList.
     */
    public final void addKnowledgeSection(Context context, LayoutInflater inflater) {
        if(isDoing) return;

        // Both conditions must hold to skip: an empty list with isShowKnowledge false.
        if(timuDetail.getKnowledgeList().isEmpty() && !isShowKnowledge) return;

        //添加分割空白
        View spaceContainer = inflater.inflate(R.layout.timu_item_space, container, false);
        container.addView(spaceContainer);
        LinearLayout.LayoutParams spaceLayoutParams = (LinearLayout.LayoutParams) spaceContainer.getLayoutParams();
        spaceLayoutParams.setMargins(0, DisplayUtil.dp2px(context, 36), 0,0);
        flagState = 2;

        //布局
        View flagContainer = inflater.inflate(R.layout.timu_item_flag_tips, container, false);
        container.addView(flagContainer);
        LinearLayout.LayoutParams flagLayoutParams = (LinearLayout.LayoutParams) flagContainer.getLayoutParams();
        flagLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 36), mScrollPaddingLeftRight,0);
        flagState = 3;
        TextView flagTextView = flagContainer.findViewById(R.id.flag_text);
        flagTextView.setText("知识点");
        // A position of -1 makes addKnowledgeList append at the end instead of inserting.
        addKnowledgeList(context, inflater, -1);

    }

    /**
     * Draws one icon per entry of the mark history array inside a flow layout.
     */
    public final void addMarkHistory(Context context, LayoutInflater inflater) {
        if(isDoing) return;

        // An empty array skips the section. addMyImageAnswer checks the same length to decide
        // whether it must add its own spacer.
        if(timuDetail.getMarkHistorys().length <= 0) return;

        //添加分割空白
        View spaceContainer = inflater.inflate(R.layout.timu_item_space, container, false);
        container.addView(spaceContainer);
        LinearLayout.LayoutParams spaceLayoutParams = (LinearLayout.LayoutParams) spaceContainer.getLayoutParams();
        spaceLayoutParams.setMargins(0, DisplayUtil.dp2px(context, 36), 0,0);
        flagState = 2;

        //布局
        View flagContainer = inflater.inflate(R.layout.timu_item_flag_tips, container, false);
        container.addView(flagContainer);
        LinearLayout.LayoutParams flagLayoutParams = (LinearLayout.LayoutParams) flagContainer.getLayoutParams();
        flagLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 36), mScrollPaddingLeftRight,0);
        flagState = 3;
        TextView flagTextView = flagContainer.findViewById(R.id.flag_text);
        flagTextView.setText("历史答题记录");

        // Inflated as the project FlowLayout, presumably so the icons wrap across lines, and then
        // handled as a plain ViewGroup.
        ViewGroup historyContainer = (FlowLayout) inflater.inflate(R.layout.timu_item_history, container, false);
        container.addView(historyContainer);
        LinearLayout.LayoutParams historyLayoutParams = (LinearLayout.LayoutParams) historyContainer.getLayoutParams();
        historyLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 16), mScrollPaddingLeftRight,0);
        flagState = 6;
        for(int i=0;i<timuDetail.getMarkHistorys().length;i++){
            ImageView historyView = (ImageView) inflater.inflate(R.layout.timu_item_history_item, historyContainer, false);
            // A value of 1 shows the right icon and any other value the wrong icon. For example,
            // [1, 0, 1] gives right, wrong, right.
            historyView.setImageResource(timuDetail.getMarkHistorys()[i]==1?R.drawable.wt_timu_icon_right:R.drawable.wt_timu_icon_wrong);
            historyContainer.addView(historyView);
        }
    }

    /**
     * For non-choice questions with at least one marked image, shows the first image as a cover
     * with a count badge. Tapping the cover opens a preview of all of them.
     */
    public final void addMyImageAnswer(Context context, LayoutInflater inflater) {
        if(isDoing) return;

        //主观题才显示我的历史回答
        if(TimuTypeUtil.isTypeChoice(timuDetail.getTypeID())) return;
        if(timuDetail.getMarkImageList().isEmpty()) return;

        //上面没有添加历史答题记录时，需要添加分割空白
        if(timuDetail.getMarkHistorys().length <= 0){
            //添加分割空白
            View spaceContainer = inflater.inflate(R.layout.timu_item_space, container, false);
            container.addView(spaceContainer);
            LinearLayout.LayoutParams spaceLayoutParams = (LinearLayout.LayoutParams) spaceContainer.getLayoutParams();
            spaceLayoutParams.setMargins(0, DisplayUtil.dp2px(context, 36), 0,0);
            flagState = 2;
        }

        //布局
        View flagContainer = inflater.inflate(R.layout.timu_item_flag_tips, container, false);
        container.addView(flagContainer);
        LinearLayout.LayoutParams flagLayoutParams = (LinearLayout.LayoutParams) flagContainer.getLayoutParams();
        flagLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 36), mScrollPaddingLeftRight,0);
        flagState = 3;
        TextView flagTextView = flagContainer.findViewById(R.id.flag_text);
        flagTextView.setText("我的历史回答");

        // Read once and used as the load width for the cover image.
        int width =  DisplayUtil.getDisplayWidth(context);

        //回答专用布局
        View myAnswerLayout = inflater.inflate(R.layout.timu_item_my_image_answer, container, false);
        container.addView(myAnswerLayout);
        ((LinearLayout.LayoutParams)myAnswerLayout.getLayoutParams()).setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 16), mScrollPaddingLeftRight,0);
        flagState = 7;

        ImageView coverImageView = myAnswerLayout.findViewById(R.id.my_cover_image);
        View countLayout = myAnswerLayout.findViewById(R.id.my_image_count_layout);
        TextView countTextView = myAnswerLayout.findViewById(R.id.my_image_count_textview);

        // The URL list is built at click time from timuDetail, so it reflects the data held when
        // tapped, and preview starts at index 0.
        coverImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                for (Image image : timuDetail.getMarkImageList()){
                    list.add(image.getUrl());
                }
                ImagesPreviewActivity.start(container.getContext(), list, 0, false, true, false);
            }
        });

        //封面
        GlideLoader.get(context).displayImageWithWidth(timuDetail.getMarkImageList().get(0).getUrl(), width, coverImageView, GlideLoader.DEFAULT_OPTIONS_NORMAL);
        // The badge shows the total image count, not the extra count. Three images display "+ 3",
        // and a single image hides the badge.
        if(timuDetail.getMarkImageList().size() > 1){
            countLayout.setVisibility(View.VISIBLE);
            countTextView.setText("+ " + timuDetail.getMarkImageList().size());
        }else{
            countLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the first child tagged "knowledge_null", removes it and calls addKnowledgeList at the
     * same index, so the new content takes its place. The loop breaks right after the removal, so
     * the shifted indices are never iterated. Without a tagged child nothing changes. If the
     * knowledge list is still empty, the placeholder is rebuilt in the same spot.
     */
    public void knowledgeNull2NotNull() {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++){
            View child = container.getChildAt(i);
            Object tag = child.getTag();
            if(tag == null) continue;
            if(!(tag instanceof String))continue;
            if(((String) tag).equals("knowledge_null")){
                container.removeViewAt(i);
                Context context = container.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                addKnowledgeList(context, inflater, i);
                break;
            }
        }

    }

    /**
     * A position of 0 or more inserts at that child index, and a negative one appends. An empty
     * list gives a single tagged text view with a clickable tail; otherwise one chip per knowledge
     * item goes into a flow layout.
     */
    public final void addKnowledgeList(Context context, LayoutInflater inflater, int position) {
        //无知识点
        if(timuDetail.getKnowledgeList().isEmpty()){
            TextView textView = (TextView) inflater.inflate(R.layout.timu_item_wt_no_chapter, container, false);
            if(position >= 0)
                container.addView(textView, position);
            else
                container.addView(textView);

            // This tag is how knowledgeNull2NotNull locates the placeholder later.
            textView.setTag("knowledge_null");
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 10), mScrollPaddingLeftRight, 0);
            flagState = 5;
            String knowledgeNullText = "本题还未归类哟，选择所属章节";
            // The span runs from "选择" through "节" inclusive. In this 14-character string start is
            // 8 and end is 13, so the span covers 8 to 14, the last six characters, because
            // setSpan's end is exclusive.
            int start = knowledgeNullText.indexOf("选择");
            int end = knowledgeNullText.indexOf("节");
            SpannableString spannableString = new SpannableString(knowledgeNullText);
            spannableString.setSpan(new ListenerClickableSpan(0xFF00D078, 0xFF00BE75, 0, onAddChapterClickListener, true), start,end+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            // Without LinkMovementMethod the TextView passes no taps to the clickable span, so the
            // listener would never fire.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            ViewGroup chapterContainer = (FlowLayout) inflater.inflate(R.layout.timu_item_knowledge, container, false);
            if(position >= 0){
                container.addView(chapterContainer, position);
            }else
                container.addView(chapterContainer);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) chapterContainer.getLayoutParams();
            // The chip row's side margin is the 20dp padding minus 6dp, floored at zero. At
            // density 2 that is 40 − 12 = 28 px on each side.
            int offset = Math.max(0, mScrollPaddingLeftRight - DisplayUtil.dp2px(context, 3*2));
            layoutParams.setMargins(offset, DisplayUtil.dp2px(context, 10), offset, 0);
            flagState = 4;
            for(WtKnowledgeInfo knowledgeInfo : timuDetail.getKnowledgeList()){
                View knowledgeContainer = inflater.inflate(R.layout.timu_item_knowledge_item, chapterContainer, false);
                TextView knowledgeTextView = knowledgeContainer.findViewById(R.id.knowledge_textview);
                knowledgeTextView.setText(knowledgeInfo.getName());
                chapterContainer.addView(knowledgeContainer);
            }

        }



    }

    /**
     * Clearing first lets render be called repeatedly without duplicating sections. The call order
     * below is the on-screen order of sections.
     */
    public final void render() {
        removeAllChilds();
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        addQuestionImage(context, inflater);
        addMyAnswer(context, inflater);
        addCorrectAnswer(context, inflater);
        addAnalysis(context, inflater);
        addKnowledgeSection(context, inflater);
        addMarkHistory(context, inflater);
        addMyImageAnswer(context, inflater);

        // 36dp bottom padding so the last section does not touch the container's bottom edge.
        container.setPadding(0,0,0,DisplayUtil.dp2px(context, 36));
    }

    /**
     * Also resets flagState to -1, meaning nothing has been added yet.
     */
    public void removeAllChilds(){
        container.removeAllViews();
        flagState = -1;
    }

    /**
     * Sets up one image slot from the timu_item_image layout: it shows the loading view, loads url
     * at imageWidth, and swaps to the failed view on error. Tapping the loaded image opens a
     * one-image preview. Tapping the failed view calls this method again on the same views, which
     * re-registers the listeners and restarts the load.
     */
    public final void loadImageLayout(View imageContainer, final String url, int imageWidth, float expectWidthDivideHeight) {
        ScaleHeightRoundImageView successImageView = imageContainer.findViewById(R.id.success_image);
        View loadingLayout = imageContainer.findViewById(R.id.loading_layout);
        View loadFailedImageView = imageContainer.findViewById(R.id.load_failed_image);

        successImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                list.add(url);
                ImagesPreviewActivity.start(container.getContext(), list, 0, true, true, false);

            }
        });
        loadFailedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重试
                loadImageLayout(imageContainer, url, imageWidth, expectWidthDivideHeight);
            }
        });

        loadingLayout.setVisibility(View.VISIBLE);
        loadFailedImageView.setVisibility(View.GONE);
        // The width/height ratio is applied before loading, so the view can take its height from
        // the expected ratio rather than from the loaded bitmap.
        successImageView.setWidthDHeight(expectWidthDivideHeight);
        // Both callbacks hide the loading view. Only failure shows the retry view, and success
        // leaves it hidden.
        GlideLoader.get(container.getContext()).displayImageWithWidth(url, imageWidth, successImageView, GlideLoader.DEFAULT_OPTIONS_NORMAL, new ImageLoadListener() {
            @Override
            public boolean onResourceReady(Drawable resource, String model) {
                loadingLayout.setVisibility(View.GONE);
                loadFailedImageView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onLoadFailed(Exception e, String model) {
                loadingLayout.setVisibility(View.GONE);
                loadFailedImageView.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    /**
     * Replaces all display state and rebuilds the page at once through render. The listener must
     * be passed here because the "no chapter" span reads it during that render.
     */
    public void setData(WtTimuDetailInfo timuDetailInfo, boolean isDoing, boolean isShowKnowledge, OnSingleClickListener clickListener) {
        this.timuDetail = timuDetailInfo;
        this.isDoing = isDoing;
        this.isShowKnowledge = isShowKnowledge;
        this.onAddChapterClickListener = clickListener;
        render();
    }

}
