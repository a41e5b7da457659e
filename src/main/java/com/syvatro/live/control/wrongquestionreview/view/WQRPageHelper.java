/*
 * Builds the scrollable content of one question page inside a caller-supplied LinearLayout. The
 * page can hold a question rendered as HTML in a BaseWebView, type tips, a "my answer" box for
 * fill-blank questions, answer picture items with upload states and a list of video items. setData
 * stores the question details, mode flags and listeners, renders the cached template into
 * questionHtml, then calls rebuildContent, which clears the container and appends each section in
 * a fixed order. lastViewType records the kind of the view added last so later sections can pick
 * their top margin, and answerStartIndex records the child position of the first picture item so
 * pictures can be rebound by answer position. setData must run before any method that reads
 * detailInfo, and destroy releases the views and listeners.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiao.question.model.sp.TemplatePreferences;
import com.xiao.question.utils.TemplateUtil;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.util.KLog;
import com.synolor.common.util.TimuTypeUtil;
import com.synolor.common.widget.LoadingDotsView;
import com.synolor.common.widget.timu.BaseWebView;
import com.synolor.common.widget.timu.TimuV3HtmlJsonEntity;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.demand.NormalVideoActivity;
import com.syvatro.live.control.wrongquestionreview.bean.WQRAnswerEntity;

import java.util.ArrayList;

public class WQRPageHelper {

    /**
     * Callbacks fired from the buttons on picture items; both receive the picture path as stored
     * in answerEntity's answer list, not its position.
     */
    public interface PicStateChangedListener {
        void onReUploadPic(String newPath);
        void onDeletePic(String path);
    }

    public LinearLayout container;
    public BaseWebView webView;
    public LinearLayout jiedaTipsLayout;

    /**
     * Kind code of the view appended last, reset to -1 whenever the container is cleared;
     * addVideoSection reads it so its spacer gets no top margin when the web view (code 1) came
     * right before it.
     */
    public int lastViewType = -1;
    /**
     * Child position in container where the first answer picture item sits, set by
     * addAnswerPictures; uploadMyAnswePicturesFailed adds an answer position to it to find that
     * answer's item view.
     */
    public int answerStartIndex = 0;
    /**
     * Left and right margin in pixels, 20dp converted for the container's display, used on most
     * inflated items.
     */
    public int mScrollPaddingLeftRight;

    public WtTimuDetailInfo detailInfo;
    public WQRAnswerEntity answerEntity;
    public BaseWebView.TikuTimuWebListener webListener;
    public OnSingleClickListener blankAnswerClickListener;
    public PicStateChangedListener picStateListener;

    /**
     * HTML produced in setData from the saved template; it is an empty string when no usable
     * template was found.
     */
    public String questionHtml;
    /**
     * True for the in-class mode, which hides right answers, comments and videos and decides which
     * sections rebuildContent adds.
     */
    public boolean isDoing;

    /**
     * A non-empty myAnswer becomes a one-element answer list; with null or empty text the new
     * entity is left as created.
     */
    public WQRPageHelper(LinearLayout container,String myAnswer) {
        this.container = container;
        mScrollPaddingLeftRight = DisplayUtil.dp2px(container.getContext(), 20);
        answerEntity = new WQRAnswerEntity();
        if(!TextUtils.isEmpty(myAnswer)){
            ArrayList<String> answers = new ArrayList<>();
            answers.add(myAnswer);
            answerEntity.setAnswers(answers);
        }
    }

    /**
     * Keeps the given entity instance, so picture answers and upload statuses are read from the
     * same object the caller holds.
     */
    public WQRPageHelper(LinearLayout container,WQRAnswerEntity answerEntity) {
        this.container = container;
        mScrollPaddingLeftRight = DisplayUtil.dp2px(container.getContext(), 20);
        this.answerEntity = answerEntity;
    }

    /**
     * isRight is nullable; when it is null no answer status is put into the HTML data. Every call
     * re-renders questionHtml and then rebuilds all views.
     */
    public void setData(WtTimuDetailInfo wt,
                        boolean isDoing,Boolean isRight,boolean isSquareSignal,
                        BaseWebView.TikuTimuWebListener webListener,
                        OnSingleClickListener onMyBlankAnswerClickListener,
                        PicStateChangedListener picStateListener) {
        this.detailInfo = wt;
        this.isDoing = isDoing;
        this.webListener = webListener;
        this.blankAnswerClickListener = onMyBlankAnswerClickListener;
        this.picStateListener = picStateListener;

        QuestionTemplate template = TemplatePreferences.getQuestionTemplate(BaseApplication.getApplication());
        // Without a template, refreshTemplate is called and the page is built from empty HTML;
        // since questionHtml is only set here, setData has to run again to show the question once
        // a template exists.
        if(template == null || template.getTemplateFull() == null || TextUtils.isEmpty(template.getTemplateFull().getTemplate())){
            KLog.i("template","template wqr null",false);
            TemplateUtil.refreshTemplate();
            questionHtml = "";
        }else{
            TimuV3HtmlJsonEntity htmlJsonEntity = new TimuV3HtmlJsonEntity();
            // Type codes passed to the template: 1 for choice, 2 for fill-blank, 0 for any other
            // type. Choice answers come from answerEntity as option numbers, fill-blank answers
            // from the detail info and other answers from answerEntity's answer array.
            if(TimuTypeUtil.isTypeChoice(wt.getTypeID())){
                htmlJsonEntity.setQuestionType(1);
                htmlJsonEntity.setQuestionOption(wt.getWtTkInfo().getOptionList());
                // The number of selectable options depends on the type ID and the option count,
                // e.g. four options for a choice type ID.
                htmlJsonEntity.setChooseAbleCount(TimuTypeUtil.getChooseAbleCount(wt.getTypeID(),wt.getWtTkInfo().getOptionList().length));
                htmlJsonEntity.setMyAnswers(answerEntity.getChoiceMyAnswerNumArray());
                htmlJsonEntity.setRightAnswers(isDoing?null:wt.getTikuRightAnswerNumArray());// 上课时无需显示正确答案
            }else if(TimuTypeUtil.isTypeFillBlank(wt.getTypeID())){
                htmlJsonEntity.setQuestionType(2);
                htmlJsonEntity.setMyAnswers(wt.getTikuBlankMyAnswerArray());
                htmlJsonEntity.setRightAnswers(isDoing? null : wt.getWtTkInfo().getAnswerTranslateList());// 上课时无需显示正确答案
            }else{
                htmlJsonEntity.setQuestionType(0);
                htmlJsonEntity.setMyAnswers(answerEntity.getJiedaMyAnswerArray());
                htmlJsonEntity.setRightAnswers(isDoing?null:wt.getWtTkInfo().getAnswerTranslateList());// 上课时无需显示正确答案
            }
            htmlJsonEntity.setQuestionTitle(wt.getWtTkInfo().getQuestionContentTranslate());
            // Audio is attached only when isSquareSignal is true and at least one audio URL
            // exists; only the first URL is used.
            if(isSquareSignal && wt.getWtTkInfo()!=null && wt.getWtTkInfo().getAudioUrl().length > 0){
                htmlJsonEntity.setAudio(wt.getWtTkInfo().getAudioUrl()[0]);
            }
            // Page type 1 is in-class and 2 is after class; only page type 2 carries the teacher
            // comment, solution processes and an answer status of 1 for right or 0 for wrong.
            if(isDoing){// 上课时
                htmlJsonEntity.setPageType(1);
            }else{// 下课后
                htmlJsonEntity.setPageType(2);
                htmlJsonEntity.setTeacherComment(wt.getComment());
                htmlJsonEntity.setSolutionProcesses(wt.getWtTkInfo().getSolutionProcessTranslateList());
                if(isRight!=null){
                    htmlJsonEntity.setAnswerStatus(isRight?1:0);
                }
            }
            htmlJsonEntity.setSourceType(wt.getSourceType());
            questionHtml = TemplateUtil.timuV3HtmlJsonEntity2String(template, htmlJsonEntity);
        }

        rebuildContent();
    }

    /**
     * Each section returns early when it does not apply, so in-class fill-blank gives the question
     * plus the answer box, in-class choice gives only the question, and after class gives the
     * question plus any videos. Clearing first drops the old web view and resets lastViewType
     * before anything is appended.
     */
    public final void rebuildContent(){
        removeAllChilds();

        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        addQuestionContent(context, inflater);
        addMyAnswerBlank(context,inflater);
        addVideoSection(context, inflater);
        container.setPadding(0,0,0, DisplayUtil.dp2px(context,24));
    }

    public final void addQuestionContent(Context context, LayoutInflater inflater) {

        // Tips show only for choice types that are not single choice; when they show, the web view
        // drops its own 24dp top margin because the tips already carry that gap.
        boolean isChoice = TimuTypeUtil.isTypeChoice(detailInfo.getTypeID());
        boolean isChoiceOneAnswer = TimuTypeUtil.isTypeSingleChoice(detailInfo.getTypeID());

        boolean choiceTipsShow = isChoice && !isChoiceOneAnswer;
        if(choiceTipsShow){
            TextView choiceTipsTv = (TextView) inflater.inflate(R.layout.timu_item_type_tips,container,false);
            container.addView(choiceTipsTv);
            ((LinearLayout.LayoutParams)choiceTipsTv.getLayoutParams()).setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context,24), mScrollPaddingLeftRight, 0);
            lastViewType = 0;

            String typeTips = TimuTypeUtil.getChoiceShowName(detailInfo.getTypeID());
            choiceTipsTv.setText(typeTips);
        }

        // A new web view is created on each rebuild, on the application context rather than the
        // container's context.
        webView = new BaseWebView(context.getApplicationContext());
        container.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams)webView.getLayoutParams()).setMargins(0,choiceTipsShow ? 0 : DisplayUtil.dp2px(context,24),0,0);
        lastViewType = 1;
        webView.setHtml(questionHtml);
        // The web listener is attached only for in-class choice questions or after-class questions
        // that are neither choice nor fill-blank; every other case leaves the web view without it.
        if ((isDoing && isChoice) ||
                (!isDoing && !isChoice && !TimuTypeUtil.isTypeFillBlank(detailInfo.getTypeID()))) {
            webView.setTikuTimuWebListener(webListener);
        }

        // Only in-class questions that are neither choice nor fill-blank continue to the tips
        // layout and the answer pictures.
        if (!isDoing || isChoice || TimuTypeUtil.isTypeFillBlank(detailInfo.getTypeID())) {
            return;
        }

        jiedaTipsLayout = (LinearLayout) inflater.inflate(R.layout.timu_item_jieda_tips,container,false);
        container.addView(jiedaTipsLayout);
        ((LinearLayout.LayoutParams)jiedaTipsLayout.getLayoutParams()).setMargins(0,DisplayUtil.dp2px(context,20),0,0);
        lastViewType = 2;// 设置当前最新一个View的类别

        TextView tipsTv = jiedaTipsLayout.findViewById(R.id.jieda_tips_textview);
        tipsTv.setText("本题不支持在线作答，在纸上按自己的思路再做一遍吧!");

        jiedaTipsLayout.setVisibility(View.VISIBLE);
        // Runs right after the tips layout is added, so answerStartIndex becomes the position just
        // past the tips.
        addAnswerPictures();

    }

    /**
     * Only in-class fill-blank questions get this box; it shows the student answer text from
     * detailInfo, or the empty image when that text is empty, and a tap anywhere on it goes to
     * blankAnswerClickListener.
     */
    public final void addMyAnswerBlank(Context context, LayoutInflater inflater) {
        if(!isDoing || !TimuTypeUtil.isTypeFillBlank(detailInfo.getTypeID())){
            return;
        }
        View flagView = inflater.inflate(R.layout.timu_item_flag_tips, container, false);
        container.addView(flagView);
        ((LinearLayout.LayoutParams) flagView.getLayoutParams()).setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 36.0F), mScrollPaddingLeftRight, 0);
        lastViewType = 4;// 设置当前最新一个View的类别

        TextView flagTv = flagView.findViewById(R.id.flag_text);
        flagTv.setText("我的答案：");

        View view = inflater.inflate(R.layout.timu_item_type_blank_my_answer,container,false);
        container.addView(view);
        ((LinearLayout.LayoutParams)view.getLayoutParams()).setMargins(mScrollPaddingLeftRight,DisplayUtil.dp2px(context,16),mScrollPaddingLeftRight,0);
        lastViewType = 10;// 设置当前最新一个View的类别

        ImageView emtpyImage = view.findViewById(R.id.empty_image);
        TextView myAnswerTv = view.findViewById(R.id.my_answer_textview);
        view.setBackgroundResource(R.drawable.bg_timu_pager_blank_my_answer_empty_normal);

        if(TextUtils.isEmpty(detailInfo.getStudentAnswer())){
            emtpyImage.setVisibility(View.VISIBLE);
            myAnswerTv.setText(null);
        }else{
            emtpyImage.setVisibility(View.GONE);
            myAnswerTv.setText(detailInfo.getStudentAnswer());
            myAnswerTv.setSelected(false);
        }
        view.setOnClickListener(blankAnswerClickListener);
    }

    public final void addVideoSection(Context context, LayoutInflater inflater) {
        // After class, the earlier sections always stop after the web view, so lastViewType is 1
        // when the spacer is added and its top margin is 0.
        if(isDoing){// 目前：上课不存在视频内容
            return;
        }
        if(detailInfo.getVideoList().isEmpty()){
            return;
        }

        View spaceView = inflater.inflate(R.layout.timu_item_space,container,false);
        container.addView(spaceView);
        ((LinearLayout.LayoutParams)spaceView.getLayoutParams()).setMargins(0,lastViewType == 1 ? 0:DisplayUtil.dp2px(context,36),0,0);
        lastViewType = 3;// 设置当前最新一个View的类别

        View flagView = inflater.inflate(R.layout.timu_item_flag_tips, container, false);
        container.addView(flagView);
        ((LinearLayout.LayoutParams) flagView.getLayoutParams()).setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 36.0F), mScrollPaddingLeftRight, 0);
        lastViewType = 4;// 设置当前最新一个View的类别

        TextView flagTv = flagView.findViewById(R.id.flag_text);
        flagTv.setText("视频讲解");

        int displayWidth = DisplayUtil.getDisplayWidth(context);
        int size = detailInfo.getVideoList().size();
        View view;
        // Each video item is tagged "video_" plus its position, e.g. "video_0" for the first; the
        // first item gets a 16dp top margin and later ones 8dp.
        for(int i=0;i<size;i++){
            view = inflater.inflate(R.layout.timu_item_video,container,false);
            container.addView(view);
            view.setTag("video_"+i);
            ((LinearLayout.LayoutParams)view.getLayoutParams()).setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context,i==0?16:8),mScrollPaddingLeftRight,0);
            bindVideoItem(view,i, displayWidth);
        }
        lastViewType = 7;// 设置当前最新一个View的类别

    }

    /**
     * The cover is loaded at picWidth, the display width passed in by addVideoSection, and the
     * info text reads as duration, " / ", then size.
     */
    public final void bindVideoItem(View videoLayout, final int index, int picWidth){
        ImageView coverImage = videoLayout.findViewById(R.id.video_cover_image);
        TextView infoTv = videoLayout.findViewById(R.id.video_info_text);

        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayUrl playUrl = new VideoPlayUrl();
                // The entry is fetched from detailInfo at click time by index, so the click uses
                // whatever video list detailInfo holds then; the FD, LD and OD URLs map to the SD,
                // HD and UD slots.
                TimuVideoEntity wtVideo = detailInfo.getVideoList().get(index);
                playUrl.setVideoSD(wtVideo.getVideoPlayUrlFD());
                playUrl.setVideoHD(wtVideo.getVideoPlayUrlLD());
                playUrl.setVideoUD(wtVideo.getVideoPlayUrlOD());
                NormalVideoActivity.startTimuVideo(v.getContext(),wtVideo.getVideoName(),playUrl);
            }
        });
        TimuVideoEntity wtVideo = detailInfo.getVideoList().get(index);
        GlideLoader.get(videoLayout.getContext()).displayImageWithWidth(wtVideo.getVideoCoverUrl(),picWidth, coverImage, GlideLoader.DEFAULT_OPTIONS_NORMAL);
        infoTv.setText(wtVideo.getVideoTimeLengthString() + " / " + wtVideo.getVideoSizeString(videoLayout.getContext()));
    }

    /**
     * 提交解答题时，添加上传的图片地址
     */
    public final void addAnswerPictures(){
        // Choice and fill-blank questions have no picture items; otherwise one item is added per
        // stored answer, the first with an 8dp top margin and the rest 16dp.
        if(TimuTypeUtil.isTypeChoice(detailInfo.getTypeID()) || TimuTypeUtil.isTypeFillBlank(detailInfo.getTypeID())){
            return;
        }
        answerStartIndex = container.getChildCount();
        for(int i=0;i<answerEntity.getAnswers().size();i++){
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.timu_item_image_local,container,false);
            container.addView(view);
            ((LinearLayout.LayoutParams)view.getLayoutParams()).setMargins(mScrollPaddingLeftRight,DisplayUtil.dp2px(container.getContext(), i==0?8:16),mScrollPaddingLeftRight,0);
            lastViewType = 11;// 设置当前最新一个View的类别

            String path = answerEntity.getAnswers().get(i);
            bindPicItem(view,i,path);
        }
    }


    /**
     * Appends one picture item for the answer at imageIndex, which must already be in the answer
     * list, and hides the tips layout. It is appended at the container's end; in-class mode adds
     * no videos, so it follows the earlier picture items.
     */
    public void addMyAnswerPictures(int imageIndex) {
        if (TimuTypeUtil.isTypeChoice(detailInfo.getTypeID()) || TimuTypeUtil.isTypeFillBlank(detailInfo.getTypeID())) {
            return;
        }
        if (jiedaTipsLayout != null) {
            jiedaTipsLayout.setVisibility(View.GONE);
        }

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.timu_item_image_local, container, false);
        this.container.addView(view);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                view.getLayoutParams();
        params.setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(container.getContext(), imageIndex == 0 ? 8 : 16), mScrollPaddingLeftRight, 0);
        lastViewType = 11;
        String path = answerEntity.getAnswers().get(imageIndex);
        bindPicItem(view, imageIndex, path);
    }

    /**
     * Redraws the item at answerStartIndex plus index from the current upload status, e.g.
     * answerStartIndex 2 and index 1 redraws child 3; negative indices and positions past the last
     * child are ignored.
     */
    public void uploadMyAnswePicturesFailed(int index){
        if(index < 0){
            return;
        }
        int childCount = container.getChildCount();
        if(answerStartIndex + index < childCount){
            View view = container.getChildAt(answerStartIndex + index);
            String path = answerEntity.getAnswers().get(index);
            bindPicItem(view,index,path);
        }
    }

    /**
     * The view follows the status at index: UPLOADING shows only the dots, FAILED shows only the
     * failed text, and any other status shows the picture loaded at display width.
     */
    public final void bindPicItem(final View itemRoot, final int index, final String path){
        ImageView imageView = itemRoot.findViewById(R.id.local_image);
        TextView failedTv = itemRoot.findViewById(R.id.upload_failed_text);
        LoadingDotsView dotsView = itemRoot.findViewById(R.id.uploading_dots_view);
        ImageView deleteImage = itemRoot.findViewById(R.id.delete_image);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview opens at the path's current position in the answer list, found at
                // click time rather than from the bound index; with duplicate paths indexOf
                // returns the first match.
                int startIndex = answerEntity.getAnswers().indexOf(path);
                ImagesPreviewActivity.start(container.getContext(), answerEntity.getAnswers(), startIndex,true, true,false);
            }
        });

        failedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is redrawn with the path's current position from whatever status the
                // entity holds at that moment, and only then is the listener told to upload again.
                int index = answerEntity.getAnswers().indexOf(path);
                bindPicItem(itemRoot,index,path);
                if(picStateListener != null){
                    picStateListener.onReUploadPic(path);
                }
            }
        });

        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the view is removed here; the answer list is left unchanged, and
                // onDeletePic receives the path.
                container.removeView(itemRoot);
                if(picStateListener != null){
                    picStateListener.onDeletePic(path);
                }
            }
        });

        if(answerEntity.getUploadStatus().get(index) == WQRAnswerEntity.UploadStatus.UPLOADING){
            imageView.setVisibility(View.GONE);
            failedTv.setVisibility(View.GONE);
            dotsView.setVisibility(View.VISIBLE);
        }else if(answerEntity.getUploadStatus().get(index) == WQRAnswerEntity.UploadStatus.FAILED){
            imageView.setVisibility(View.GONE);
            failedTv.setVisibility(View.VISIBLE);
            dotsView.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
            failedTv.setVisibility(View.GONE);
            dotsView.setVisibility(View.GONE);
            GlideLoader.get(container.getContext()).displayImageWithWidth(path,DisplayUtil.getDisplayWidth(container.getContext()),imageView, GlideLoader.DEFAULT_OPTIONS_TRANSPARENT);
        }
    }

    /**
     * Forwards only while a web view exists, so it does nothing after removeAllChilds or destroy.
     */
    public void callJsOnShowFixX5Bug(){
        if(webView!=null){
            webView.callJsOnShowFixX5Bug();
        }
    }

    public void pauseAudio(){
        if(webView != null){
            webView.pauseAudio();
        }
    }

    /**
     * The web view is cleared and released before the container's views are removed; the reset of
     * lastViewType makes the next rebuild choose margins as if the page were empty.
     */
    public void removeAllChilds() {
        if (webView != null) {
            webView.clear();
            webView = null;
        }
        container.removeAllViews();

        lastViewType = -1;
    }

    /**
     * Clears the views and drops all three listeners; a later rebuildContent would build the page
     * without any click or web callbacks.
     */
    public void destroy() {
        removeAllChilds();
        webListener = null;
        blankAnswerClickListener = null;
        picStateListener = null;
    }
}
