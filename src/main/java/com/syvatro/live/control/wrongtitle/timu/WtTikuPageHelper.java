/*
 * Builds the scrolling page for one question inside a vertical LinearLayout by appending views in
 * a fixed order: an optional question-type hint, a web view showing HTML rendered from a stored
 * template, then knowledge, video explanation, answer history, image answer and fill-in-blank
 * answer sections. setData stores the question and the mode and builds the HTML, then
 * rebuildContent clears the container and calls each add method, which read those shared fields.
 * The doing flag splits two modes: while answering, only the body and the fill-in-blank answer can
 * appear; in analysis mode the other sections appear when their data is non-empty. lastSectionType
 * records the kind of the last view added, and some spacers read it to drop their top margin right
 * after the web view.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiao.question.model.sp.TemplatePreferences;
import com.xiao.question.utils.TemplateUtil;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.common.Image;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtKnowledgeInfo;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.util.KLog;
import com.synolor.common.util.TimuTypeUtil;
import com.synolor.common.widget.span.ListenerClickableSpan;
import com.synolor.common.widget.timu.BaseWebView;
import com.synolor.common.widget.timu.TimuV3HtmlJsonEntity;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.FlowLayout;
import com.syvatro.live.control.demand.NormalVideoActivity;

import java.util.ArrayList;

public class WtTikuPageHelper {

    /**
     * Horizontal margin in pixels for most section views, computed once in the constructor with
     * DisplayUtil.dp2px from 20 on the container's context.
     */
    public int mScrollPaddingLeftRight;

    /**
     * Question being shown; every add method dereferences it, so setData must run before
     * rebuildContent or any add method is called.
     */
    public WtTimuDetailInfo timuDetail;
    public boolean showKnowledge;
    /**
     * True while the student answers, false for the analysis view; it decides which sections are
     * added and which answers go into the HTML.
     */
    public boolean doing;
    public BaseWebView.TikuTimuWebListener tikuWebListener;
    public OnSingleClickListener addChapterClickListener;
    public OnSingleClickListener myBlankAnswerClickListener;

    public LinearLayout container;
    /**
     * Created by addQuestionBody; null before the first build and after removeAllChilds, which is
     * why callJsOnShowFixX5Bug and pauseAudio check it first.
     */
    public BaseWebView webView;
    /**
     * HTML built in setData; empty when no question template is stored.
     */
    public String htmlContent;

    public WtTikuPageHelper(LinearLayout container) {
        this.container = container;
        this.mScrollPaddingLeftRight = DisplayUtil.dp2px(container.getContext(), 20);
    }

    /**
     * Kind code of the last view appended, as listed in the inline comments at each assignment,
     * and -1 after a clear. Only the value 1 (web view) is compared, by the spacers of the video,
     * history and image answer sections.
     */
    public int lastSectionType = -1;//记录最后添加的区块类型

    /**
     * Skipped while answering, and also when the question has no knowledge points and
     * showKnowledge is false; with an empty list but showKnowledge true it still adds the heading
     * plus a placeholder that lets the user pick a chapter.
     */
    public final void addKnowledgeSection(Context ctx, LayoutInflater layoutInflater){
        if (doing){
            return;
        }
        if (timuDetail.getKnowledgeList().isEmpty() && !showKnowledge){//题目知识点为空，且不显示加入知识点
            return;
        }
        //section.begin
        View spaceView = layoutInflater.inflate(R.layout.timu_item_space, container, false);
        container.addView(spaceView);
        LinearLayout.LayoutParams spaceViewLayoutParams = (LinearLayout.LayoutParams)spaceView.getLayoutParams();
        // This spacer never gets a top margin, unlike the ones in later sections; in
        // rebuildContent it directly follows the question body.
        spaceViewLayoutParams.setMargins(0, 0, 0, 0);
        lastSectionType = 3;//3代表空白区
        //flag
        View contentLayout = layoutInflater.inflate(R.layout.timu_item_flag_tips, container, false);
        container.addView(contentLayout);
        LinearLayout.LayoutParams subjectViewLayoutParams = (LinearLayout.LayoutParams)contentLayout.getLayoutParams();
        subjectViewLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(ctx, 36), mScrollPaddingLeftRight, 0);
        lastSectionType = 4;//4代表一级标题
        TextView flagTextView = (TextView)contentLayout.findViewById(R.id.flag_text);
        flagTextView.setText("知识点");
        //addChapter
        addKnowledgeItems(ctx, layoutInflater, -1);
        //section.end
    }

    /**
     * Always adds the web view; before it, a type hint for choice questions other than single
     * choice, and after it, while answering a question that is neither choice nor fill-in-blank, a
     * note that the question cannot be answered online.
     */
    public final void addQuestionBody(Context ctx, LayoutInflater layoutInflater) {
        boolean hasChoiceTips = false;
        if(TimuTypeUtil.isTypeChoice(timuDetail.getTypeID()) && !TimuTypeUtil.isTypeSingleChoice(timuDetail.getTypeID())) {
            TextView tipsTextView = (TextView) layoutInflater.inflate(R.layout.timu_item_type_tips, container, false);
            container.addView(tipsTextView);
            LinearLayout.LayoutParams tipsTextViewLayoutParams = (LinearLayout.LayoutParams) tipsTextView.getLayoutParams();
            tipsTextViewLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(ctx, 24), mScrollPaddingLeftRight, 0);
            lastSectionType = 0;//0代表题型提示
            tipsTextView.setText(TimuTypeUtil.getChoiceShowName(timuDetail.getTypeID()));
            hasChoiceTips = true;
        }
        //webView
        webView = new BaseWebView(ctx.getApplicationContext());
        container.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams webViewLayoutParams = (LinearLayout.LayoutParams)webView.getLayoutParams();
        // The web view gets a 24dp top gap only when no type hint sits above it, since the hint
        // already carries its own 24dp gap.
        webViewLayoutParams.setMargins(0, hasChoiceTips ? 0 : DisplayUtil.dp2px(ctx, 24), 0, 0);
        lastSectionType = 1;//1代表webview
        webView.setHtml(htmlContent);
        // The listener is attached only for choice questions while answering; for other types or
        // in analysis mode no listener is set here.
        if(doing && TimuTypeUtil.isTypeChoice(timuDetail.getTypeID())){
            webView.setTikuTimuWebListener(tikuWebListener);
        }
        //其它
        if(doing && !TimuTypeUtil.isTypeChoice(timuDetail.getTypeID())//非选择题（非单选、不定项）
                && !TimuTypeUtil.isTypeFillBlank(timuDetail.getTypeID())){//非填空题
            //解答题
            View jiedaView = layoutInflater.inflate(R.layout.timu_item_jieda_tips, container, false);
            container.addView(jiedaView);
            LinearLayout.LayoutParams jiedaViewLayoutParams = (LinearLayout.LayoutParams)jiedaView.getLayoutParams();
            jiedaViewLayoutParams.setMargins(0, DisplayUtil.dp2px(ctx, 20), 0, 0);
            lastSectionType = 2;//2代表tips提示
            TextView jiedaTextView = (TextView)jiedaView.findViewById(R.id.jieda_tips_textview);
            jiedaTextView.setText("本题不支持在线作答，在纸上按自己的思路再做一遍吧!");
        }
    }

    /**
     * Adds a spacer, a heading and one card per video, only in analysis mode and only when the
     * video list is non-empty.
     */
    public final void addVideoSection(Context ctx, LayoutInflater layoutInflater){
        if (doing){
            return;
        }
        if (timuDetail.getVideoList().isEmpty()){
            return;
        }
        //section.begin
        View spaceView = layoutInflater.inflate(R.layout.timu_item_space, container, false);
        container.addView(spaceView);
        LinearLayout.LayoutParams spaceViewLayoutParams = (LinearLayout.LayoutParams)spaceView.getLayoutParams();
        // Example: with no knowledge section shown, lastSectionType is still 1 from the web view,
        // so the spacer has no top margin; after a knowledge section it is 5 or 6 and the spacer
        // gets 36dp.
        spaceViewLayoutParams.setMargins(0, lastSectionType == 1 ? 0 : DisplayUtil.dp2px(ctx, 36), 0, 0);
        lastSectionType = 3;//3代表空白区
        //flag
        View contentLayout = layoutInflater.inflate(R.layout.timu_item_flag_tips, container, false);
        container.addView(contentLayout);
        LinearLayout.LayoutParams subjectViewLayoutParams = (LinearLayout.LayoutParams)contentLayout.getLayoutParams();
        subjectViewLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(ctx, 36), mScrollPaddingLeftRight, 0);
        lastSectionType = 4;//4代表一级标题
        TextView flagTextView = (TextView)contentLayout.findViewById(R.id.flag_text);
        flagTextView.setText("视频讲解");
        //videoList
        int screenWidth = DisplayUtil.getDisplayWidth(ctx);
        for(int i=0; i<timuDetail.getVideoList().size(); i++) {
            View videoItemLayout = layoutInflater.inflate(R.layout.timu_item_video, container, false);
            container.addView(videoItemLayout);
            // Tags each card with its list position, e.g. video_0 for the first video.
            videoItemLayout.setTag("video_" + i);
            LinearLayout.LayoutParams videoItemLayoutParams = (LinearLayout.LayoutParams) videoItemLayout.getLayoutParams();
            // The first card sits 16dp under the heading, each later card 8dp under the previous
            // one.
            videoItemLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(ctx, i==0 ? 16 : 8), mScrollPaddingLeftRight, 0);
            bindVideoItem(videoItemLayout, i, screenWidth);
        }
        lastSectionType = 7;//7代表视频讲解
        //section.end
    }

    /**
     * Only for fill-in-blank questions while answering; shows the stored student answer or, when
     * it is null or empty, an empty-state image, and passes taps on the whole box to
     * myBlankAnswerClickListener. No spacer is added before its heading.
     */
    public final void addMyBlankAnswerSection(Context ctx, LayoutInflater layoutInflater){
        if (!doing || !TimuTypeUtil.isTypeFillBlank(timuDetail.getTypeID())) {
            return;
        }
        //flag
        View contentLayout = layoutInflater.inflate(R.layout.timu_item_flag_tips, container, false);
        container.addView(contentLayout);
        LinearLayout.LayoutParams subjectViewLayoutParams = (LinearLayout.LayoutParams)contentLayout.getLayoutParams();
        subjectViewLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(ctx, 36), mScrollPaddingLeftRight, 0);
        lastSectionType = 4;//4代表一级标题
        TextView flagTextView = contentLayout.findViewById(R.id.flag_text);
        flagTextView.setText("我的答案：");
        //my blank answer
        View myBlankAnswerView = layoutInflater.inflate(R.layout.timu_item_type_blank_my_answer, container, false);
        container.addView(myBlankAnswerView);
        LinearLayout.LayoutParams myBlankAnswerViewLayoutParams = (LinearLayout.LayoutParams)myBlankAnswerView.getLayoutParams();
        myBlankAnswerViewLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(ctx, 16), mScrollPaddingLeftRight, 0);
        lastSectionType = 10;//10代表填空题我的回答
        ImageView imageView = myBlankAnswerView.findViewById(R.id.empty_image);
        TextView answerTextView = myBlankAnswerView.findViewById(R.id.my_answer_textview);
        // The background is set to the same drawable in both branches below; only the image
        // visibility and the text differ.
        myBlankAnswerView.setBackgroundResource(R.drawable.bg_timu_pager_blank_my_answer_empty_normal);
        if(TextUtils.isEmpty(timuDetail.getStudentAnswer())){
            imageView.setVisibility(View.VISIBLE);
            answerTextView.setText(null);
        }else{
            imageView.setVisibility(View.GONE);
            answerTextView.setText(timuDetail.getStudentAnswer());
            answerTextView.setSelected(false);
        }
        myBlankAnswerView.setOnClickListener(myBlankAnswerClickListener);
    }

    /**
     * In analysis mode, when markHistorys has entries, adds a heading and a flow of icons with one
     * icon per past attempt.
     */
    public final void addHistorySection(Context ctx, LayoutInflater layoutInflater){
        if (doing){
            return;
        }
        if (timuDetail.getMarkHistorys().length <= 0){
            return;
        }
        // A spacer is added here only when the video list is empty, because otherwise
        // addVideoSection has already added one before its own heading.
        if (timuDetail.getVideoList().isEmpty()) {
            //section.begin
            View spaceView = layoutInflater.inflate(R.layout.timu_item_space, container, false);
            container.addView(spaceView);
            LinearLayout.LayoutParams spaceViewLayoutParams = (LinearLayout.LayoutParams) spaceView.getLayoutParams();
            spaceViewLayoutParams.setMargins(0, lastSectionType == 1 ? 0 : DisplayUtil.dp2px(ctx, 36), 0, 0);
            lastSectionType = 3;//3代表空白区
        }
        //section.begin
        //flag
        View contentLayout = layoutInflater.inflate(R.layout.timu_item_flag_tips, container, false);
        container.addView(contentLayout);
        LinearLayout.LayoutParams subjectViewLayoutParams = (LinearLayout.LayoutParams)contentLayout.getLayoutParams();
        subjectViewLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(ctx, 36), mScrollPaddingLeftRight, 0);
        lastSectionType = 4;//4代表一级标题
        TextView flagTextView = (TextView)contentLayout.findViewById(R.id.flag_text);
        flagTextView.setText("历史答题记录");
        //add history
        FlowLayout flowLayout = (FlowLayout)layoutInflater.inflate(R.layout.timu_item_history, container, false);
        container.addView(flowLayout);
        LinearLayout.LayoutParams flowLayoutLayoutParams = (LinearLayout.LayoutParams)flowLayout.getLayoutParams();
        flowLayoutLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(ctx, 16), mScrollPaddingLeftRight, 0);
        lastSectionType = 8;//8代表历史答题记录
        for (int i=0; i<timuDetail.getMarkHistorys().length; i++){
            ImageView historyItemLayout = (ImageView)layoutInflater.inflate(R.layout.timu_item_history_item, flowLayout, false);
            // A value of 1 shows the right icon; any other value, including 0, shows the wrong
            // icon.
            historyItemLayout.setImageResource(timuDetail.getMarkHistorys()[i] == 1 ? R.drawable.wt_timu_icon_right : R.drawable.wt_timu_icon_wrong);
            flowLayout.addView(historyItemLayout);
        }
    }

    /**
     * For analysis of questions that are neither choice nor fill-in-blank and that have marked
     * images, shows the first image as a cover with a count badge; tapping the cover previews all
     * the images starting at the first.
     */
    public final void addMyImageAnswerSection(Context ctx, LayoutInflater layoutInflater){
        if (doing){
            return;
        }
        if (TimuTypeUtil.isTypeChoice(timuDetail.getTypeID()) || TimuTypeUtil.isTypeFillBlank(timuDetail.getTypeID())){
            return;
        }
        if (timuDetail.getMarkImageList().isEmpty()){
            return;
        }
        // The spacer is added only when markHistorys is empty, that is when addHistorySection
        // returned early; this check does not look at the video list.
        if (timuDetail.getMarkHistorys().length <= 0) {
            //section.begin
            View spaceView = layoutInflater.inflate(R.layout.timu_item_space, container, false);
            container.addView(spaceView);
            LinearLayout.LayoutParams spaceViewLayoutParams = (LinearLayout.LayoutParams) spaceView.getLayoutParams();
            spaceViewLayoutParams.setMargins(0, lastSectionType == 1 ? 0 : DisplayUtil.dp2px(ctx, 36), 0, 0);
            lastSectionType = 3;//3代表空白区
        }
        //flag
        View contentLayout = layoutInflater.inflate(R.layout.timu_item_flag_tips, container, false);
        container.addView(contentLayout);
        LinearLayout.LayoutParams subjectViewLayoutParams = (LinearLayout.LayoutParams)contentLayout.getLayoutParams();
        subjectViewLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(ctx, 36), mScrollPaddingLeftRight, 0);
        lastSectionType = 4;//4代表一级标题
        TextView flagTextView = (TextView)contentLayout.findViewById(R.id.flag_text);
        flagTextView.setText("我的历史回答");
        //answer image
        int screenWidth = DisplayUtil.getDisplayWidth(ctx);
        View answerItemLayout = layoutInflater.inflate(R.layout.timu_item_my_image_answer, container, false);
        container.addView(answerItemLayout);
        LinearLayout.LayoutParams answerItemLayoutParams = (LinearLayout.LayoutParams) answerItemLayout.getLayoutParams();
        answerItemLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(ctx, 16), mScrollPaddingLeftRight, 0);
        lastSectionType = 9;//9代表我的图片回答
        ImageView answerImageView = (ImageView)answerItemLayout.findViewById(R.id.my_cover_image);
        View answerCountLayout = answerItemLayout.findViewById(R.id.my_image_count_layout);
        TextView answerCountTextView = (TextView)answerItemLayout.findViewById(R.id.my_image_count_textview);
        // The URL list is rebuilt at click time from timuDetail, so it reflects the image list as
        // it is when the user taps.
        answerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> images = new ArrayList<>();
                for(Image image : timuDetail.getMarkImageList()){
                    images.add(image.getUrl());
                }
                ImagesPreviewActivity.start(container.getContext(), images, 0, false, true, false);
            }
        });
        // Index 0 exists here because of the isEmpty check above.
        GlideLoader.get(ctx).displayImageWithWidth(timuDetail.getMarkImageList().get(0).getUrl(), screenWidth, answerImageView, GlideLoader.DEFAULT_OPTIONS_NORMAL);
        if (timuDetail.getMarkImageList().size() > 1){
            answerCountLayout.setVisibility(View.VISIBLE);
            // The badge shows the total count, not the extra count: with 3 images it reads + 3.
            answerCountTextView.setText("+ "+timuDetail.getMarkImageList().size());
        }else{
            answerCountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inserts either the unclassified placeholder or a flow of knowledge name chips at index, or
     * appends when index is negative; rebuildContent passes -1 through addKnowledgeSection and
     * knowledgeNull2NotNull passes the placeholder's old position.
     */
    public final void addKnowledgeItems(Context ctx, LayoutInflater layoutInflater, int index) {
        if (timuDetail.getKnowledgeList().isEmpty()){
            TextView contentLayout = (TextView) layoutInflater.inflate(R.layout.timu_item_wt_no_chapter, container, false);
            if (index >= 0){
                container.addView(contentLayout, index);
            }else{
                container.addView(contentLayout);
            }
            // knowledgeNull2NotNull looks for this tag to find and replace the placeholder.
            contentLayout.setTag("knowledge_null");
            LinearLayout.LayoutParams knowledgeItemLayoutParams = (LinearLayout.LayoutParams)contentLayout.getLayoutParams();
            knowledgeItemLayoutParams.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(ctx, 10), mScrollPaddingLeftRight, 0);
            lastSectionType = 6;//6代表本题知识点未归类
            SpannableString ss = new SpannableString("本题还未归类哟，选择所属章节");
            // Only characters 8 to 13 (选择所属章节) become clickable and call addChapterClickListener;
            // the end index 14 is exclusive and equals the string length.
            ss.setSpan(new ListenerClickableSpan(0xFF00D078,
                    0xFF00BE75,
                    0, addChapterClickListener, true), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentLayout.setText(ss);
            // A TextView needs LinkMovementMethod for taps on its ClickableSpan to be delivered.
            contentLayout.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            FlowLayout knowledgeFlowLayout = (FlowLayout) layoutInflater.inflate(R.layout.timu_item_knowledge, container, false);
            if (index >= 0){
                container.addView(knowledgeFlowLayout, index);
            }else{
                container.addView(knowledgeFlowLayout);
            }
            LinearLayout.LayoutParams knowledgeFlowLayoutParams = (LinearLayout.LayoutParams) knowledgeFlowLayout.getLayoutParams();
            // The margin is the page padding minus 6dp, floored at 0; for example padding 40px and
            // 6dp equal to 12px give 28px.
            int leftRigthMargins = Math.max(0, mScrollPaddingLeftRight - DisplayUtil.dp2px(ctx, 6));
            knowledgeFlowLayoutParams.setMargins(leftRigthMargins, DisplayUtil.dp2px(ctx, 10), leftRigthMargins, 0);
            lastSectionType = 5;//5代表所有知识点
            for (WtKnowledgeInfo item : timuDetail.getKnowledgeList()) {
                View knowledgeItemLayout = layoutInflater.inflate(R.layout.timu_item_knowledge_item, knowledgeFlowLayout, false);
                TextView knowledgeTextView = knowledgeItemLayout.findViewById(R.id.knowledge_textview);
                knowledgeTextView.setText(item.getName());
                knowledgeFlowLayout.addView(knowledgeItemLayout);
            }
        }
    }

    /**
     * Fills one video card from the entry at index in timuDetail's video list and makes its cover
     * open the player.
     */
    public final void bindVideoItem(View videoItemLayout, final int index, int screenWidth) {
        ImageView coverImageView = (ImageView)videoItemLayout.findViewById(R.id.video_cover_image);
        TextView infoTextView = (TextView)videoItemLayout.findViewById(R.id.video_info_text);
        coverImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayUrl playUrl = new VideoPlayUrl();
                // The entry is looked up again at click time by index, not captured at bind time.
                TimuVideoEntity videoEntity = timuDetail.getVideoList().get(index);
                // Quality names are mapped across as FD to SD, LD to HD and OD to UD.
                playUrl.setVideoSD(videoEntity.getVideoPlayUrlFD());
                playUrl.setVideoHD(videoEntity.getVideoPlayUrlLD());
                playUrl.setVideoUD(videoEntity.getVideoPlayUrlOD());
                NormalVideoActivity.startTimuVideo(v.getContext(), videoEntity.getVideoName(), playUrl);
            }
        });
        TimuVideoEntity videoEntity = timuDetail.getVideoList().get(index);
        GlideLoader.get(videoItemLayout.getContext()).displayImageWithWidth(videoEntity.getVideoCoverUrl(), screenWidth, coverImageView, GlideLoader.DEFAULT_OPTIONS_NORMAL);
        //time and size
        infoTextView.setText(videoEntity.getVideoTimeLengthString() + " / " + videoEntity.getVideoSizeString(videoItemLayout.getContext()));
    }

    /**
     * The order of calls matters: each add method either reads lastSectionType left by the
     * previous one or tests another section's data to decide whether to add its own spacer, so
     * sections go body, knowledge, video, history, image answer, blank answer.
     */
    public final void rebuildContent(){
        removeAllChilds();
        Context ctx = container.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        addQuestionBody(ctx, layoutInflater);
        addKnowledgeSection(ctx, layoutInflater);
        addVideoSection(ctx, layoutInflater);
        addHistorySection(ctx, layoutInflater);//添加历史答题记录
        addMyImageAnswerSection(ctx, layoutInflater);//添加我的历史图片回答
        addMyBlankAnswerSection(ctx, layoutInflater);//添加填空题我的回答
        // A 24dp bottom padding keeps the last section off the container's bottom edge.
        container.setPadding(0,0,0, DisplayUtil.dp2px(ctx, 24));
    }

    /**
     * Stores the inputs, builds the page HTML from the cached question template and the question
     * data, then rebuilds every view; showTitleAudioPlay and rightAnswer only affect the HTML.
     */
    public void setData(WtTimuDetailInfo timuDetail,
                        boolean doing,//true:做题   false:解析UI(并传入正确答案)
                        boolean showKnowledge,
                        Boolean rightAnswer, //答题是否正确，为null时不设置
                        boolean showTitleAudioPlay,
                        BaseWebView.TikuTimuWebListener tikuWebListener,
                        OnSingleClickListener addChapterClickListener,
                        OnSingleClickListener myBlankAnswerClickListener){
        //save
        this.timuDetail = timuDetail;
        this.doing = doing;
        this.showKnowledge = showKnowledge;
        this.tikuWebListener = tikuWebListener;
        this.addChapterClickListener = addChapterClickListener;
        this.myBlankAnswerClickListener = myBlankAnswerClickListener;
        //get template
        QuestionTemplate questionTemplate = TemplatePreferences.getQuestionTemplate(BaseApplication.getApplication());
        // Without a usable template a refresh is requested and the page is built with empty HTML;
        // htmlContent is only set here, so setData must be called again to show the question once
        // a template exists.
        if(questionTemplate == null || questionTemplate.getTemplateFull() == null || TextUtils.isEmpty(questionTemplate.getTemplateFull().getTemplate())){
            KLog.i("template", "template WtTiku null", false);
            TemplateUtil.refreshTemplate();
            htmlContent = "";
        }else {
            //build entity
            TimuV3HtmlJsonEntity jsonEntity = new TimuV3HtmlJsonEntity();
            // Question type code sent to the template: 1 for choice, 2 for fill-in-blank, 0 for
            // anything else.
            if(TimuTypeUtil.isTypeChoice(timuDetail.getTypeID())){
                jsonEntity.setQuestionType(1);//选择
                jsonEntity.setQuestionOption(timuDetail.getWtTkInfo().getOptionList());
                // The number of options that may be picked is derived from the type and the option
                // count.
                jsonEntity.setChooseAbleCount(TimuTypeUtil.getChooseAbleCount(timuDetail.getTypeID(), timuDetail.getWtTkInfo().getOptionList().length));
                jsonEntity.setMyAnswers(timuDetail.getTikuMyAnswerNumArray());
                jsonEntity.setRightAnswers(timuDetail.getTikuRightAnswerNumArray());
            }else if(TimuTypeUtil.isTypeFillBlank(timuDetail.getTypeID())){
                jsonEntity.setQuestionType(2);//填空
                // For fill-in-blank the student's and the correct answers are left null while
                // answering and sent only for analysis; choice answers are sent in both modes.
                jsonEntity.setMyAnswers(doing ? null : timuDetail.getTikuBlankMyAnswerArray());
                jsonEntity.setRightAnswers(doing ? null : timuDetail.getWtTkInfo().getAnswerTranslateList());
            }else{
                jsonEntity.setQuestionType(0);//解答
                jsonEntity.setMyAnswers(null);
                jsonEntity.setRightAnswers(doing ? null : timuDetail.getWtTkInfo().getAnswerTranslateList());
            }
            jsonEntity.setQuestionTitle(timuDetail.getWtTkInfo().getQuestionContentTranslate());
            if(showTitleAudioPlay && timuDetail.getWtTkInfo() != null && timuDetail.getWtTkInfo().getAudioUrl().length > 0){
                // Only the first audio URL is used.
                jsonEntity.setAudio(timuDetail.getWtTkInfo().getAudioUrl()[0]);
            }
            if(doing){
                jsonEntity.setPageType(1);//作答
            }else{
                jsonEntity.setPageType(2);//解析
                jsonEntity.setTeacherComment(timuDetail.getComment());
                jsonEntity.setSolutionProcesses(timuDetail.getWtTkInfo().getSolutionProcessTranslateList());
                // A null rightAnswer leaves the answer status unset, so the template gets neither
                // 1 (right) nor 0 (wrong).
                if (rightAnswer != null){
                    jsonEntity.setAnswerStatus(rightAnswer ? 1 : 0);
                }
            }
            jsonEntity.setSourceType(timuDetail.getSourceType());
            //build template
            htmlContent = TemplateUtil.timuV3HtmlJsonEntity2String(questionTemplate, jsonEntity);
        }
        //rebuild UI
        rebuildContent();
    }

    /**
     * Forwarded to the web view only if one exists.
     */
    public void callJsOnShowFixX5Bug(){
        if (webView != null){
            webView.callJsOnShowFixX5Bug();
        }
    }

    public void pauseAudio(){
        if(webView != null){
            webView.pauseAudio();
        }
    }

    /**
     * Replaces the unclassified placeholder in place with the current knowledge items, for use
     * after timuDetail's knowledge list has gained entries; does nothing if no placeholder is in
     * the container.
     */
    public void knowledgeNull2NotNull(){
        int childCount = container.getChildCount();
        for (int i=0; i<childCount; i++){
            Object tag = container.getChildAt(i).getTag();
            if (tag != null && tag instanceof String && ((String)tag).equals("knowledge_null")){
                // Removing shifts later children down, but the loop stops right after, and the new
                // view goes into the freed index i so the page order is kept; if the list is still
                // empty, a fresh placeholder is put back.
                container.removeViewAt(i);
                Context ctx = container.getContext();
                LayoutInflater layoutInflater = LayoutInflater.from(ctx);
                addKnowledgeItems(ctx, layoutInflater, i);
                break;
            }
        }
    }

    /**
     * The web view is cleared before removal and the field nulled so later pauseAudio and
     * callJsOnShowFixX5Bug calls skip it; lastSectionType returns to -1 for the next build.
     */
    public void removeAllChilds(){
        if(webView != null){
            webView.clear();
            webView = null;
        }
        container.removeAllViews();
        lastSectionType = -1;
    }

}
