/*
 * Builds the detail of one wrong question inside a LinearLayout that the caller passes in. bind
 * stores the question, the mode and the listeners, renders HTML from the cached question template,
 * and then calls rebuild. rebuild empties the container and adds the sections top to bottom: an
 * optional type hint and the stem web view, and then, depending on the mode, a not-supported tip
 * with answer images, a judgment answer box, or the video list. Answer images come from
 * uploadData, and refreshImage finds each one at imageStartIndex plus its index. release drops the
 * views and the listeners.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.LoadingDotsView;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.common.widget.timu.QuestionInfo;
import com.syvatro.live.control.timu.TimuHtmlRenderer;
import com.syvatro.live.control.wrongquestionreview.bean.WQRQuestionAnswer;
import com.syvatro.live.personalmenu.QuestionTemplateCache;

import java.util.ArrayList;

/**
 * 自上而下依次为：
 * 题型文案
 * 题干
 * 不支持在线作答提示、我的答案图片
 * 我的答案
 * 视频讲解
 * 视频列表
 */
public class QuestionDetailView {
    /**
     * 题干
     */
    private BaseWebView webView;
    /**
     * 不支持在线作答 提示
     */
    private LinearLayout tipLayout;
    /**
     * 父亲容器
     */
    LinearLayout container;
    /**
     * html字符串
     */
    private String html;
    /**
     * 题目的webview点击监听
     */
    private BaseWebView.TimuWebListener webListener;
    /**
     * 学生答案点击监听
     */
    private DebouncedClickListener answerClickListener;
    /**
     * The student's answer. Upload statuses are read at the same index as the image paths, and
     * choice indexes are read for choice types.
     */
    WQRQuestionAnswer uploadData;
    /**
     * 图片监听
     */
    ImageActionListener callback;
    /**
     * When true, the HTML gets page type 1 with no correct answer, comment or solution.
     * Non-choice, non-judgment types also get the tip and the answer images, and the video section
     * is skipped.
     */
    private boolean review;
    /**
     * 当前已添加到的布局阶段
     */
    private int layoutStage = -1;
    /**
     * Set by bind. Every build step and addImage read its type ID, so these must not run before
     * bind.
     */
    WtTimuDetailInfo detailInfo;
    /**
     * A 20dp horizontal margin, converted to pixels once and shared by the hint, the images, the
     * titles and the video items.
     */
    protected int margin;
    /**
     * 图片最前一个位置
     */
    private int imageStartIndex = 0;

    /**
     * Stores the caller's answer object itself, so paths and statuses the caller changes later are
     * what refreshImage and addImage read.
     */
    public QuestionDetailView(LinearLayout container, WQRQuestionAnswer uploadData) {
        this.container = container;
        margin = ScreenUtils.dpToPx(container.getContext(), 20);
        this.uploadData = uploadData;
    }

    /**
     * Creates a new answer and adds imagePath as its only image when imagePath is non-empty.
     * Otherwise no paths are set.
     */
    public QuestionDetailView(LinearLayout container, String imagePath) {
        this.container = container;
        margin = ScreenUtils.dpToPx(container.getContext(), 20);
        uploadData = new WQRQuestionAnswer();
        if (!TextUtils.isEmpty(imagePath)) {
            ArrayList<String> imagePaths = new ArrayList<>();
            imagePaths.add(imagePath);
            uploadData.setImagePaths(imagePaths);
        }
    }

    /**
     * Adds the question part of the layout. layoutStage is updated after each section so later
     * steps know what was added last.
     */
    private void addQuestionContent(Context context, LayoutInflater inflater) {
        // 题目文案
        boolean hasTypeHint = false;
        // The hint appears only for choice types that isMultipleOrBlank rejects.
        if (QuestionTypeUtils.isSingleOrMultiChoice(detailInfo.getTypeID()) && !QuestionTypeUtils.isMultipleOrBlank(detailInfo.getTypeID())) {
            TextView typeTextView = (TextView) inflater.inflate(R.layout.timu_type_text_layout, container, false);
            container.addView(typeTextView);
            LinearLayout.LayoutParams lpType = (LinearLayout.LayoutParams) typeTextView.getLayoutParams();
            lpType.setMargins(margin, ScreenUtils.dpToPx(context, 24), margin, 0);
            layoutStage = 0;
            hasTypeHint = true;
            typeTextView.setText(QuestionTypeUtils.getTypeHint(detailInfo.getTypeID()));
        }
        // 题干
        webView = new BaseWebView(context.getApplicationContext());
        LinearLayout.LayoutParams lpWebView = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.addView(webView, lpWebView);
        LinearLayout.LayoutParams lpWebView1 = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // When the hint is present it already carries the 24dp top margin, so the stem gets 0.
        // Without a hint the stem takes the 24dp itself.
        lpWebView1.setMargins(0, (hasTypeHint ? 0 : ScreenUtils.dpToPx(context, 24)), 0, 0);
        layoutStage = 1;
        webView.setHtml(html);
        // Because && binds tighter than ||, the listener is attached in two cases: choice types in
        // review mode, or types that are neither choice nor judgment outside review. A judgment
        // question never gets it, in either mode.
        if (review && QuestionTypeUtils.isSingleOrMultiChoice(detailInfo.getTypeID())
                || !review && !QuestionTypeUtils.isSingleOrMultiChoice(detailInfo.getTypeID()) && !(QuestionTypeUtils.isJudgment(detailInfo.getTypeID()))) {
            webView.setTikuTimuWebListener(webListener);
        }

        // Review mode for a type that is neither choice nor judgment shows the offline-answer tip,
        // followed by one view per stored image.
        if (review && !QuestionTypeUtils.isSingleOrMultiChoice(detailInfo.getTypeID()) && !(QuestionTypeUtils.isJudgment(detailInfo.getTypeID()))) {
            tipLayout = (LinearLayout) inflater.inflate(R.layout.invalid_des, container, false);
            container.addView(tipLayout);
            LinearLayout.LayoutParams lpTipLayout = (LinearLayout.LayoutParams) tipLayout.getLayoutParams();
            lpTipLayout.setMargins(0, ScreenUtils.dpToPx(context, 20), 0, 0);
            layoutStage = 2;
            TextView reshname = (TextView) tipLayout.findViewById(R.id.reshname);
            reshname.setText("本题不支持在线作答，在纸上按自己的思路再做一遍吧!");
            tipLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tipLayout, View.VISIBLE);
            addImageViews();
        }
    }

    /**
     * 我的答案，图片加载控件
     */
    private void addImageViews() {
        // Choice and judgment questions never get image views.
        if (QuestionTypeUtils.isSingleOrMultiChoice(detailInfo.getTypeID()) || QuestionTypeUtils.isJudgment(detailInfo.getTypeID())) {
            return;
        }
        // Records the child index of the first image, which refreshImage adds image indexes to.
        // For example, with only the stem and the tip added the value is 2, so image 1 is child 3.
        imageStartIndex = container.getChildCount();
        for (int i = 0; i < uploadData.getImagePaths().size(); i++) {
            View imageItem = LayoutInflater.from(container.getContext()).inflate(R.layout.tiku_timu_answer_image, container, false);
            container.addView(imageItem);
            // The first image sits 8dp below what comes before it, and later images are 16dp
            // apart.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageItem.getLayoutParams();
            // 图片项的边距
            layoutParams.setMargins(margin, i == 0 ? ScreenUtils.dpToPx(container.getContext(), 8)
                            : ScreenUtils.dpToPx(container.getContext(), 16), margin,
                    0);
            layoutStage = 11;
            String imagePath = uploadData.getImagePaths().get(i);
            bindImageItem(imageItem, i, imagePath);
        }
    }

    /**
     * The order matters. addVideoSection reads the layoutStage left by the earlier steps to choose
     * its top margin, and clearing first destroys the previous stem web view so repeated binds
     * don't stack sections.
     */
    private void rebuild() {
        clearViews();
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        addQuestionContent(context, inflater);
        addStudentAnswer(context, inflater);
        addVideoSection(context, inflater);
        container.setPadding(0, 0, 0, ScreenUtils.dpToPx(context, 24));
    }

    /**
     * correct may be null, and then no answer status is put into the HTML. Each call rebuilds the
     * whole layout from scratch.
     */
    public void bind(final WtTimuDetailInfo detailInfo, final boolean review, final Boolean correct,
                     final BaseWebView.TimuWebListener webListener,
                     final DebouncedClickListener answerClickListener, final ImageActionListener callback) {
        this.detailInfo = detailInfo;
        this.review = review;
        this.webListener = webListener;
        this.answerClickListener = answerClickListener;
        this.callback = callback;
        QuestionTemplate questionTemplate = QuestionTemplateCache.getQuestionTemplate(BaseApplication.getApplication());
        // HTML is produced only from a cached template whose template text is non-empty. Otherwise
        // html is the empty string, and the layout is still rebuilt below.
        if (questionTemplate != null && questionTemplate.getTemplateFull() != null && !TextUtils.isEmpty(questionTemplate.getTemplateFull().getTemplate())) {
            QuestionInfo wtQuestionInfo = new QuestionInfo();
            // Question type 1: the options, the number that can be picked (from the type ID and
            // the option count), and the student's chosen indexes from uploadData.
            if (QuestionTypeUtils.isSingleOrMultiChoice(detailInfo.getTypeID())) {
                wtQuestionInfo.setQuestionType(1);
                wtQuestionInfo.setQuestionOption(detailInfo.getWtTkInfo().getOptionList());
                int choiceCount = QuestionTypeUtils.getMaxSelectable(detailInfo.getTypeID(),
                        detailInfo.getWtTkInfo().getOptionList().length);
                wtQuestionInfo.setChoiceCount(choiceCount);
                // 我的答案；如果是查看界面就不显示答案了
                wtQuestionInfo.setMyAnswer(uploadData.getChoiceIndexes());
                wtQuestionInfo.setCorrectAnswer(review ? null : detailInfo.getTikuRightAnswerNumArray());

            } else if (QuestionTypeUtils.isJudgment(detailInfo.getTypeID())) {
                // Judgment questions take the student's answer from detailInfo rather than from
                // uploadData.
                wtQuestionInfo.setQuestionType(2);
                wtQuestionInfo.setMyAnswer(detailInfo.getTikuBlankMyAnswerArray());
                wtQuestionInfo.setCorrectAnswer(review ? null : detailInfo.getWtTkInfo().getAnswerTranslateList());
            } else {
                // Any other type is sent as type 0, with the answer image paths as the student's
                // answer.
                wtQuestionInfo.setQuestionType(0);
                wtQuestionInfo.setMyAnswer(uploadData.toImagePathArray());
                wtQuestionInfo.setCorrectAnswer(review ? null : detailInfo.getWtTkInfo().getAnswerTranslateList());
            }
            wtQuestionInfo.setQuestionTitle(detailInfo.getWtTkInfo().getQuestionContentTranslate());
            // Page type 2 adds the teacher comment and the solution process. When correct is
            // non-null it also adds status 1 for correct or 0 for wrong.
            if (review) {
                wtQuestionInfo.setPageType(1);
            } else {
                wtQuestionInfo.setPageType(2);
                wtQuestionInfo.setTeacherComment(detailInfo.getComment());
                wtQuestionInfo.setSolutionProcess(detailInfo.getWtTkInfo().getSolutionProcessTranslateList());
                if (correct != null) {
                    wtQuestionInfo.setAnswerStatus(correct ? 1 : 0);
                }
            }
            wtQuestionInfo.setSourceType(detailInfo.getSourceType());
            html = TimuHtmlRenderer.render(questionTemplate, wtQuestionInfo);
        } else {
            html = "";
        }
        rebuild();
    }

    /**
     * Re-binds one image view in place, for example after its upload status changes. i is relative
     * to the first image: with imageStartIndex 2, i = 1 updates child 3. Negative indexes, and
     * indexes whose child doesn't exist, are ignored. uploadData must still hold a path and a
     * status at i.
     */
    public void refreshImage(int i) {
        if (i < 0) {
            return;
        }
        if (imageStartIndex + i >= container.getChildCount()) {
            return;
        }
        // 更新
        View childAt = container.getChildAt(imageStartIndex + i);
        bindImageItem(childAt, i, uploadData.getImagePaths().get(i));
    }

    /**
     * A failed image tapped for another try shows its progress at once; the listener then marks it
     * uploading and uploads it again. A path no longer in the answer (index -1) is left alone.
     */
    void handleImageDeletion(View imageItem, int index, String imagePath) {
        if (index < 0) {
            return;
        }
        // Hides the image and the delete text and shows the loading dots, the same visible state
        // bindImageItem gives an UPLOADING item.
        imageItem.findViewById(R.id.answer_image).setVisibility(View.GONE);
        View deleteView = imageItem.findViewById(R.id.delete);
        deleteView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(deleteView, View.GONE);
        imageItem.findViewById(R.id.progress_view).setVisibility(View.VISIBLE);
    }

    /**
     * Destroys the stem web view and clears the field before emptying the container. layoutStage
     * goes back to -1, its starting value.
     */
    public void clearViews() {
        if (webView != null) {
            webView.destroyView();
            webView = null;
        }
        container.removeAllViews();
        layoutStage = -1;
    }

    /**
     * Adds the view for an image already stored in uploadData at position. It goes in as the
     * container's last child, so refreshImage finds it at imageStartIndex plus position only when
     * the earlier images sit directly before it.
     */
    public void addImage(int position) {
        if (QuestionTypeUtils.isSingleOrMultiChoice(detailInfo.getTypeID()) || QuestionTypeUtils.isJudgment(detailInfo.getTypeID())) {
            return;
        }
        // tipLayout is set only by the review branch of addQuestionContent. Once the student has
        // an image, the offline tip is hidden.
        if (tipLayout != null) {
            tipLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tipLayout, View.GONE);
        }
        // 我的答案 - 添加图片ui
        View imageItem = LayoutInflater.from(container.getContext()).inflate(R.layout.tiku_timu_answer_image, container, false);
        container.addView(imageItem);
        // Spacing matches addImageViews: 8dp above the first image and 16dp above later ones.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageItem.getLayoutParams();
        // 图片项的边距
        layoutParams.setMargins(margin, position == 0 ? ScreenUtils.dpToPx(container.getContext(), 8)
                        : ScreenUtils.dpToPx(container.getContext(), 16), margin,
                0);
        layoutStage = 11;
        // uploadData must already hold a path and a status at position, or the list lookups throw.
        String imagePath = uploadData.getImagePaths().get(position);
        bindImageItem(imageItem, position, imagePath);
    }

    /**
     * Attaches listeners for one path to the image, the delete text and the delete icon. It then
     * shows exactly one of the image, the delete text or the loading dots, according to the upload
     * status at the same position.
     */
    private void bindImageItem(View imageItem, final int position, final String imagePath) {
        ImageView imageView = (ImageView) imageItem.findViewById(R.id.answer_image);
        final TextView deleteView = (TextView) imageItem.findViewById(R.id.delete);
        LoadingDotsView progressView = (LoadingDotsView) imageItem.findViewById(R.id.progress_view);
        ImageView deleteIconView = (ImageView) imageItem.findViewById(R.id.iv_delete_img);

        // Each listener receives the path and this view, not the index.
        imageView.setOnClickListener(new ImagePreviewClickListener(QuestionDetailView.this, imagePath));
        deleteView.setOnClickListener(new ImageDeleteClickListener(QuestionDetailView.this, imagePath, imageItem));
        deleteIconView.setOnClickListener(new ImageRemoveClickListener(QuestionDetailView.this, imageItem, imagePath));

        // Any status other than UPLOADING or FAILED is treated as uploaded, and the image is then
        // loaded at screen width.
        if (uploadData.getUploadStatuses().get(position) ==
                WQRQuestionAnswer.UploadStatus.UPLOADING) {
            // 上传中
            imageView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(deleteView, View.GONE);
            progressView.setVisibility(View.VISIBLE);
        } else if (uploadData.getUploadStatuses().get(position) ==
                WQRQuestionAnswer.UploadStatus.FAILED) {
            // 上传失败
            imageView.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(deleteView, View.VISIBLE);
            progressView.setVisibility(View.GONE);
        } else {
            // 上传成功
            imageView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(deleteView, View.GONE);
            progressView.setVisibility(View.GONE);
            GlideLoader.fromContext(container.getContext()).displayResized(imagePath,
                    ScreenUtils.getScreenWidth(container.getContext()), imageView,
                    GlideLoader.transparentOptions);
        }
    }

    /**
     * 视频讲解区
     */
    private void addVideoSection(Context context, LayoutInflater inflater) {
        // The section is built only outside review mode and only when the question has videos.
        if (review) {
            return;
        }
        if (detailInfo.getVideoList().isEmpty()) {
            return; // 无视频
        }
        View videoConverLayer = inflater.inflate(R.layout.question_video_cover_layout, container, false);
        container.addView(videoConverLayer);
        LinearLayout.LayoutParams videoConverLayerParams = (LinearLayout.LayoutParams) videoConverLayer.getLayoutParams();
        // layoutStage 1 means the stem was the last section added, and then the cover layer gets
        // no top margin. Otherwise it sits 36dp below.
        videoConverLayerParams.setMargins(0, layoutStage == 1 ? 0 : ScreenUtils.dpToPx(context, 36), 0, 0);
        layoutStage = 3;

        // 视频讲解 标题
        View videoTitle = inflater.inflate(R.layout.answer_des, container, false);
        container.addView(videoTitle);
        LinearLayout.LayoutParams videoTitle1 = (LinearLayout.LayoutParams) videoTitle.getLayoutParams();
        videoTitle1.setMargins(margin, ScreenUtils.dpToPx(context, 36), margin, 0);
        layoutStage = 4;
        TextView answerDes = (TextView) videoTitle.findViewById(R.id.answerDes);
        answerDes.setText("视频讲解");
        // 视频讲解 内容
        int width = ScreenUtils.getScreenWidth(context);
        int listSize = detailInfo.getVideoList().size();
        // Each row is tagged "video_" plus its index, for example "video_0" for the first, so it
        // can be found by tag. The first row is 16dp below the title and later rows are 8dp apart.
        for (int i = 0; i < listSize; i++) {
            View answerItem = inflater.inflate(R.layout.video_item, container, false);
            container.addView(answerItem);
            answerItem.setTag("video_" + i);

            LinearLayout.LayoutParams answerItem1 = (LinearLayout.LayoutParams) answerItem.getLayoutParams();
            answerItem1.setMargins(margin, ScreenUtils.dpToPx(context, i == 0 ? 16 : 8), margin, 0);
            bindVideoItem(answerItem, i, width);
        }
        layoutStage = 7;
    }

    /**
     * Fills one video row from the list entry at position. The cover is loaded at the given width,
     * and the caption reads length, then " / ", then size. Tapping the cover hands position to
     * VideoItemClickListener.
     */
    private void bindVideoItem(View videoAnswerItemView, final int position, int width) {
        ImageView videoCoverView = (ImageView) videoAnswerItemView.findViewById(R.id.video_cover_image);
        TextView videoDesView = (TextView) videoAnswerItemView.findViewById(R.id.video_length);
        //播放事件
        videoCoverView.setOnClickListener(new VideoItemClickListener(QuestionDetailView.this, position));

        TimuVideoEntity videoInfo = detailInfo.getVideoList().get(position);
        GlideLoader.fromContext(videoAnswerItemView.getContext()).displayResized(videoInfo.getVideoCoverUrl(),
                width, videoCoverView,
                GlideLoader.imageOptions);
        String videoDesText = videoInfo.getVideoTimeLengthString() + " / " +
                videoInfo.getVideoSizeString(videoAnswerItemView.getContext());
        videoDesView.setText(videoDesText);
    }

    /**
     * 学生答案区域
     */
    private void addStudentAnswer(Context context, LayoutInflater inflater) {
        // Only a judgment question in review mode gets this section: a "我的答案：" title and one box
        // holding detailInfo's student answer.
        if (review && QuestionTypeUtils.isJudgment(detailInfo.getTypeID())) {
            // 我的答案
            View answerPaddingView = inflater.inflate(R.layout.answer_des, container, false);
            container.addView(answerPaddingView);
            LinearLayout.LayoutParams answerPaddingView1 = (LinearLayout.LayoutParams) answerPaddingView.getLayoutParams();
            answerPaddingView1.setMargins(margin, ScreenUtils.dpToPx(context, 36), margin, 0);
            layoutStage = 4;
            TextView answerDes = (TextView) answerPaddingView.findViewById(R.id.answerDes);
            answerDes.setText("我的答案：");

            // 答案
            View answerItem = inflater.inflate(R.layout.report_content, container, false); // 非图片的item
            container.addView(answerItem);
            LinearLayout.LayoutParams answerItem1 = (LinearLayout.LayoutParams) answerItem.getLayoutParams();
            answerItem1.setMargins(margin, ScreenUtils.dpToPx(context, 16), margin, 0);
            layoutStage = 10;
            ImageView itemEmptyImage = (ImageView) answerItem.findViewById(R.id.item_empty_image);
            TextView itemContent = (TextView) answerItem.findViewById(R.id.item_content);
            answerItem.setBackgroundResource(R.drawable.guideview_box_bg_selector_true);
            // A null or empty answer shows the empty-state image with no text. Otherwise the text
            // is shown unselected.
            if (TextUtils.isEmpty(detailInfo.getStudentAnswer())) {
                itemEmptyImage.setVisibility(View.VISIBLE);
                itemContent.setText(null);
            } else {
                itemEmptyImage.setVisibility(View.GONE);
                itemContent.setText(detailInfo.getStudentAnswer());
                itemContent.setSelected(false);
            }
            // The whole box is the tap target, and answerClickListener may be null after release.
            answerItem.setOnClickListener(answerClickListener);
        }
    }

    /**
     * Empties the layout and drops all three listeners. A later bind sets them again and rebuilds.
     */
    public void release() {
        clearViews();
        webListener = null;
        answerClickListener = null;
        callback = null;
    }

    /**
     * 图片（拍照）
     */
    public interface ImageActionListener {
        /**
         * Both callbacks identify the image by its path, not by its index.
         */
        void onImageRetry(String imagePath);
        void onImageDelete(String imagePath);
    }
}
