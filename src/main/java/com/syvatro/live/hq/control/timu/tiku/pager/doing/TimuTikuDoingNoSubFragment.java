/*
 * Builds and drives the answering view for one question page, sub-position 0, inside the pager
 * activity. afterLoadOssInfo fetches the shared answer entity from the activity and fills the
 * scroll layout with the question web view. Depending on the question type it then adds either
 * photo-answer image tiles or a fill-in "my answer" box. Choice and fill-in edits are written back
 * through the activity's update*Preferences calls. Photo uploads are started through the activity,
 * and their progress comes back as RxBus events that rebind the matching tile. onActivityCreated
 * builds the views directly when mTimuInfoEntity is already set, and otherwise shows loading and
 * calls loadOssInfo.
 */
package com.syvatro.live.hq.control.timu.tiku.pager.doing;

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

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.util.KLog;
import com.synolor.common.util.TimuTypeUtil;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.LoadingDotsView;
import com.synolor.common.widget.timu.BaseWebView;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.KeyBoradJudge;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.TimuUtil;
import com.syvatro.live.hq.control.timu.tiku.pager.TikuTimuImageUploadEvent;
import com.syvatro.live.hq.control.timu.tiku.pager.TimuInputDismissListener;
import com.syvatro.live.hq.control.timu.tiku.pager.TimuListener;
import com.syvatro.live.hq.control.timu.tiku.pager.TimuTikuPagerActivity;
import com.syvatro.live.hq.control.timu.tiku.pager.base.TimuTikuCommonNoSubFragment;

import java.util.ArrayList;

public class TimuTikuDoingNoSubFragment extends TimuTikuCommonNoSubFragment {
    /**
     * Answer state owned by the pager activity for (mPosition, 0). Its answers list holds chosen
     * option numbers for choice questions, the typed text at index 0 for fill-in questions, and
     * one entry per image for photo answers. picStatus is read and removed with the same index as
     * answers, so the two lists must stay aligned.
     */
    private TimuTikuAnswerEntity answerEntity;
    /**
     * Inflated only for photo-answer types (neither choice nor fill-in); it stays null for the
     * other types.
     */
    private View jiedaTipsView;
    /**
     * Child index in mScrollLinearLayout of the first image tile, so image i lives at this value
     * plus i.
     */
    private int localImagesStartIndex;

    /**
     * Opens the camera for this page, tagged as mPosition + "_0"; for example, page 3 gives "3_0".
     */
    private View.OnClickListener takePhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == mTakePhotoLayout){
                // Caps photo answers at nine: with nine entries already in answers, only the toast
                // is shown and no picture is taken.
                if (answerEntity != null && answerEntity.getAnswers().size() >= 9) {
                    XToast.show(getActivity(), "一道题最多上传9张", null, 0, 1);
                    return;
                }
                ((CommonActivity) getActivity()).takePicture(1, null, null,
                        mPosition + "_" + 0);
            }
        }
    };

    /**
     * Attached only to choice questions, so the option clicks below always concern a choice
     * answer.
     */
    private BaseWebView.TikuTimuWebListener webOptionListener = new BaseWebView.TikuTimuWebListener() {
        @Override
        public void onOptionClick(ArrayList<String> chooseNumList) {
            if (!isAlive()){
                return;
            }
            // Replaces the whole answers list with the chosen option numbers, then asks the
            // activity to persist this page's choice answer.
            answerEntity.setAnswers(chooseNumList);
            ((TimuTikuPagerActivity) getActivity()).updateChoiceAnswerPreferences(mPosition, 0);
        }

        @Override
        public void onAnswerImageClick() {

        }
    };

    /**
     * Opens the shared input layout for a fill-in answer and keeps the answer box in sync with
     * what is typed.
     */
    private OnSingleClickListener blankAnswerClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(final View view) {
            TimuListener timuListener = (TimuListener) getActivity();
            if (timuListener == null) {
                return;
            }
            final ImageView emptyImage = (ImageView) view.findViewById(R.id.empty_image);
            final TextView answerTextView = (TextView) view.findViewById(R.id.my_answer_textview);
            // Puts the box into its focused look and disables it, so further taps cannot reopen
            // the input until onDismiss re-enables it.
            view.setBackgroundResource(R.drawable.bg_timu_pager_blank_my_answer_focus);
            AnimationUtil.fadeOut(getContext(), emptyImage);
            answerTextView.setSelected(true);
            view.setEnabled(false);
            // Prefills the input with the saved text in slot 0, or with an empty string when there
            // is no answer yet.
            timuListener.showInputLayout(
                    answerEntity.isAnswerEmpty() ? "" : answerEntity.getAnswers().get(0),
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Mirrors each edit into the box and scrolls to the bottom so the box
                            // stays in view while typing.
                            answerTextView.setText(s.toString());
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }
                    ,new TimuInputDismissListener() {
                        @Override
                        public void onDismiss(String answer, boolean isAnswerChanged) {
                            // The fill-in answer always lives in slot 0: it is appended when the
                            // list is empty and overwritten otherwise.
                            if (answerEntity.getAnswers().isEmpty()) {
                                answerEntity.getAnswers().add(answer);
                            } else {
                                answerEntity.getAnswers().set(0, answer);
                            }
                            view.setBackgroundResource(R.drawable.bg_timu_pager_blank_my_answer_empty_normal);
                            // The empty-state image returns only when the final answer is empty.
                            if (TextUtils.isEmpty(answer)) {
                                AnimationUtil.fadeIn(getContext(), emptyImage);
                            } else {
                                AnimationUtil.fadeOut(getContext(), emptyImage);
                            }
                            answerTextView.setSelected(false);
                            view.setEnabled(true);
                            ((TimuTikuPagerActivity)getActivity()).updateBlankAnswerPreferences(mPosition, 0);
                        }
                    }
                    ,new KeyBoradJudge.KeyBoardStateListener(){
                        @Override
                        public void onShow(int keyboardHeight, int ScreenHeight, int statuBarHeight) {
                            KLog.d("TimuTikuDoingNoSubFragment", "onShow key");
                            // Scrolls after the pending layout pass; the isAlive check skips the
                            // scroll if the fragment has gone by the time the runnable runs.
                            mScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAlive()){
                                        return;
                                    }
                                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        }

                        @Override
                        public void onHide(int statuBarHeight) {
                            KLog.d("TimuTikuDoingNoSubFragment", "onHide key");
                        }
                    }
            );
        }
    };

    @Override
    protected void afterLoadOssInfo() {
        // The answer entity must be fetched first, because the HTML for choice questions embeds
        // the saved option numbers so earlier picks show as selected.
        answerEntity = ((TimuTikuPagerActivity)getActivity()).getTimuAnswerEntity(mPosition, 0);
        mHtml = TimuUtil.dealV3Html(getContext(), mPageType, mPageSubType,
                true, mTimuStatusEntity, mTimuInfoEntity,
                TimuTypeUtil.isTypeChoice(mTimuStatusEntity.getQuestionType())
                        ? answerEntity.getChoiceMyAnswerNumArray() : null);
        mStateLayout.setVisibility(View.GONE);
        // Clears the old web view and every child so a rebuild does not stack duplicate views;
        // mLastChildType is reset so margin choices start fresh.
        clearWebView();
        mScrollLinearLayout.removeAllViews();
        mLastChildType = -1;
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        addChoiceWebView(context, inflater);
        addJiedaAndImages(context, inflater);
        addBlankAnswerView(context, inflater);
        // Adds 36dp of bottom padding under the last child.
        mScrollLinearLayout.setPadding(0, 0, 0, DisplayUtil.dp2px(context, 36));
        updateTakePhotoLayout();
    }

    private void addChoiceWebView(Context context, LayoutInflater inflater) {
        // Only multi-choice questions, meaning choice but not single choice, get a type label.
        // Setting mLastChildType to 5 makes the web view below use a 0 top margin instead of 20dp.
        if (TimuTypeUtil.isTypeChoice(mTimuStatusEntity.getQuestionType()) && !TimuTypeUtil.isTypeSingleChoice(mTimuStatusEntity.getQuestionType())){
            TextView typeTips = (TextView) inflater.inflate(R.layout.hq_timu_item_type_tips, mScrollLinearLayout, false);
            mScrollLinearLayout.addView(typeTips);
            ((LinearLayout.LayoutParams)typeTips.getLayoutParams()).setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 20), mScrollPaddingLeftRight, 0);
            mLastChildType = 5;
            typeTips.setText(TimuTypeUtil.getChoiceShowName(mTimuStatusEntity.getQuestionType()));
        }
        // Built with the application context rather than the activity.
        mBaseWebView = new BaseWebView(getContext().getApplicationContext());
        mScrollLinearLayout.addView(mBaseWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams)mBaseWebView.getLayoutParams()).setMargins(0, 5 == mLastChildType ? 0 : DisplayUtil.dp2px(context, 20), 0,0);
        mLastChildType = 4;
        mBaseWebView.setHtml(mHtml);
        // Option clicks are listened for only on choice questions.
        if (TimuTypeUtil.isTypeChoice(mTimuStatusEntity.getQuestionType())) {
            mBaseWebView.setTikuTimuWebListener(webOptionListener);
        }
    }

    private void addJiedaAndImages(Context context, LayoutInflater inflater) {
        // Photo-answer types only. The tips view shows only while there are no image answers yet.
        if (!TimuTypeUtil.isTypeChoice(mTimuStatusEntity.getQuestionType()) && !TimuTypeUtil.isTypeFillBlank(mTimuStatusEntity.getQuestionType())){
            jiedaTipsView = inflater.inflate(R.layout.hq_timu_item_jieda_tips, mScrollLinearLayout, false);
            mScrollLinearLayout.addView(jiedaTipsView);
            ((LinearLayout.LayoutParams)jiedaTipsView.getLayoutParams()).setMargins(0, DisplayUtil.dp2px(context, 20),0,0);
            mLastChildType = 3;
            if (answerEntity != null && !answerEntity.getAnswers().isEmpty()){
                jiedaTipsView.setVisibility(View.GONE);
            } else {
                jiedaTipsView.setVisibility(View.VISIBLE);
            }
            // Taken right after the tips view is added, so the first tile lands here. With the web
            // view at index 0 and the tips view at 1, the value is 2.
            localImagesStartIndex = mScrollLinearLayout.getChildCount();
            // One tile per existing answer: the first gets a 20dp top margin and the rest 8dp.
            for (int i = 0; i < answerEntity.getAnswers().size(); i++) {
                View view = inflater.inflate(R.layout.hq_timu_item_image_local, mScrollLinearLayout, false);
                mScrollLinearLayout.addView(view);
                ((LinearLayout.LayoutParams) view.getLayoutParams())
                        .setMargins(mScrollPaddingLeftRight, i == 0 ? DisplayUtil.dp2px(context, 20) : DisplayUtil.dp2px(context, 8), mScrollPaddingLeftRight, 0);
                mLastChildType = 2;
                bindLocalImage(view, i, answerEntity.getAnswers().get(i));
            }
        }
    }

    private void addBlankAnswerView(Context context, LayoutInflater inflater) {
        // Fill-in questions only: adds a "my answer" label followed by a tappable answer box.
        if (!TimuTypeUtil.isTypeFillBlank(mTimuStatusEntity.getQuestionType())) {
            return;
        }
        View myAnswerTipsView = inflater.inflate(R.layout.hq_timu_item_flag_tips, mScrollLinearLayout, false);
        mScrollLinearLayout.addView(myAnswerTipsView);
        ((LinearLayout.LayoutParams) myAnswerTipsView.getLayoutParams())
                .setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 36), mScrollPaddingLeftRight,
                        0);
        mLastChildType = 1;
        ((TextView)myAnswerTipsView.findViewById(R.id.flag_text)).setText("我的答案：");
        View blankAnswerView = inflater.inflate(R.layout.hq_timu_item_type_blank_my_answer, mScrollLinearLayout, false);
        mScrollLinearLayout.addView(blankAnswerView);
        ((LinearLayout.LayoutParams) blankAnswerView.getLayoutParams())
                .setMargins(mScrollPaddingLeftRight, DisplayUtil.dp2px(context, 16), mScrollPaddingLeftRight,
                        0);
        mLastChildType = 8;
        ImageView emptyImage = (ImageView) blankAnswerView.findViewById(R.id.empty_image);
        TextView myAnswer = (TextView) blankAnswerView.findViewById(R.id.my_answer_textview);
        blankAnswerView.setBackgroundResource(R.drawable.bg_timu_pager_blank_my_answer_empty_normal);
        // With no answer the placeholder image shows and the text is cleared; otherwise slot 0 is
        // shown and the placeholder hidden.
        if (answerEntity.isAnswerEmpty()) {
            emptyImage.setVisibility(View.VISIBLE);
            myAnswer.setText(null);
        } else {
            emptyImage.setVisibility(View.GONE);
            myAnswer.setText(answerEntity.getAnswers().get(0));
            myAnswer.setSelected(false);
        }
        blankAnswerView.setOnClickListener(blankAnswerClickListener);
    }

    /**
     * Shows the photo button only for photo-answer types. Its label switches between "upload" and
     * "continue uploading" based on whether answers exist, and the tips view is toggled to match.
     * This relies on jiedaTipsView having been inflated by addJiedaAndImages for these types.
     */
    private void updateTakePhotoLayout() {
        if (!TimuTypeUtil.isTypeChoice(mTimuStatusEntity.getQuestionType()) && !TimuTypeUtil.isTypeFillBlank(mTimuStatusEntity.getQuestionType())){
            mTakePhotoLayout.setVisibility(View.VISIBLE);
            if (answerEntity != null && !answerEntity.getAnswers().isEmpty()) {
                mTakePhotoTextView.setText("继续上传作答结果");
                jiedaTipsView.setVisibility(View.GONE);
            } else {
                mTakePhotoTextView.setText("拍照上传作答结果");
                jiedaTipsView.setVisibility(View.VISIBLE);
            }
        } else {
            mTakePhotoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The click listener is set here, before any build, so the button works once it is shown.
        mTakePhotoLayout.setOnClickListener(takePhotoClickListener);
        TimuListener timuListener = (TimuListener) getActivity();
        // The build runs only when the activity reports its data as loaded.
        if (timuListener != null && timuListener.isDataLoaded()){
            if (mTimuInfoEntity == null) {
                showLoading();
                loadOssInfo();
            } else {
                afterLoadOssInfo();
            }
        }
    }

    @Override
    protected void registerRxBus() {
        super.registerRxBus();
        registerEvent(TikuTimuImageUploadEvent.class, event -> onImageUploadEvent(event));
    }

    private void onImageUploadEvent(TikuTimuImageUploadEvent event) throws Exception {
        // Ignores uploads for other pages and for sub-positions other than 0.
        if (event.getPageBigPosition() != mPosition || event.getPageSmallPosition() != 0){
            return;
        }
        if (!isAlive()){
            return;
        }
        // Only photo-answer types have image tiles to update.
        if (mTimuStatusEntity == null || TimuTypeUtil.isTypeChoice(mTimuStatusEntity.getQuestionType()) || TimuTypeUtil.isTypeFillBlank(mTimuStatusEntity.getQuestionType())){
            return;
        }
        // UPLOADING: a newly taken image is appended to the end of the layout as a tile, located
        // in answers by its file path.
        if (event.getUploadStatus() == TimuTikuAnswerEntity.UploadStatus.UPLOADING) {
            //上传开始的时候， 显示新增的图片
            if (answerEntity == null || answerEntity.getAnswers().isEmpty()){
                return;
            }
            int index = answerEntity.getAnswers().indexOf(event.getFilePath());
            if (index < 0){
                return;
            }
            if (jiedaTipsView!=null) {
                jiedaTipsView.setVisibility(View.GONE);
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.hq_timu_item_image_local, mScrollLinearLayout, false);
            mScrollLinearLayout.addView(view);
            ((LinearLayout.LayoutParams) view.getLayoutParams())
                    .setMargins(mScrollPaddingLeftRight,
                            index == 0 ? DisplayUtil.dp2px(getContext(), 20) : DisplayUtil.dp2px(getContext(), 8),
                            mScrollPaddingLeftRight,
                            0);
            mLastChildType = 2;
            bindLocalImage(view, index, answerEntity.getAnswers().get(index));
            updateTakePhotoLayout();
            // Scrolls to the bottom after 600 ms so the new tile comes into view.
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 600);
        } else {
            // SUCCESS events are matched by the uploaded url, and any other status by the local
            // file path. The existing tile is then rebound to its current status.
            int index = answerEntity.getAnswers().indexOf(event.getUploadStatus() == TimuTikuAnswerEntity.UploadStatus.SUCCESS ? event.getUrl() : event.getFilePath());
            if (index < 0) {
                return;
            }
            // Maps the answer index to the tile's child index; for example, a start of 2 and index
            // 1 give child 3. Indexes past the last child are ignored.
            int imageIndex = localImagesStartIndex + index;
            if (imageIndex >= mScrollLinearLayout.getChildCount()) {
                return;
            }
            View view = mScrollLinearLayout.getChildAt(imageIndex);
            bindLocalImage(view, index, answerEntity.getAnswers().get(index));
        }
    }

    /**
     * Click handlers look up the image's current index by filePath at click time, since deletions
     * shift positions. The index parameter is used only to read the status when binding.
     */
    private void bindLocalImage(View view, int index, String filePath) {
        final ImageView imageView = (ImageView) view.findViewById(R.id.local_image);
        final TextView uploadFailedText = (TextView) view.findViewById(R.id.upload_failed_text);
        final LoadingDotsView uploadingDotsView = (LoadingDotsView) view.findViewById(R.id.uploading_dots_view);
        final ImageView deleteImage = (ImageView) view.findViewById(R.id.delete_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the preview over the whole answers list, starting at this image.
                int currentIndex = answerEntity.getAnswers().indexOf(filePath);
                ImagesPreviewActivity.start(getActivity(), answerEntity.getAnswers(), currentIndex, true, true, false);
            }
        });
        uploadFailedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentIndex = answerEntity.getAnswers().indexOf(filePath);
                TimuTikuPagerActivity timuTikuPagerActivity = (TimuTikuPagerActivity) getActivity();
                if (timuTikuPagerActivity != null) {
                    // On retry the status is set to UPLOADING and the tile rebound to show the
                    // loading dots before the activity re-uploads the file.
                    answerEntity.getPicStatus().set(currentIndex, TimuTikuAnswerEntity.UploadStatus.UPLOADING);
                    bindLocalImage(view, currentIndex, filePath);
                    timuTikuPagerActivity.reUploadImage(mPosition, 0, filePath);
                }
            }
        });
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentIndex = answerEntity.getAnswers().indexOf(filePath);
                TimuTikuPagerActivity timuTikuPagerActivity = (TimuTikuPagerActivity) getActivity();
                if (timuTikuPagerActivity != null) {
                    // Removes the status and answer at the same index so the two lists stay
                    // aligned. Later tiles shift down by one along with their answers, so
                    // localImagesStartIndex plus index still finds them.
                    answerEntity.getPicStatus().remove(currentIndex);
                    answerEntity.getAnswers().remove(currentIndex);
                    mScrollLinearLayout.removeView(view);
                    jiedaTipsView.setVisibility(answerEntity.getAnswers().isEmpty() ? View.VISIBLE : View.GONE);
                    updateTakePhotoLayout();
                    timuTikuPagerActivity.deleteImage(mPosition, 0, filePath);
                }
            }
        });
        // UPLOADING shows the loading dots and FAILED shows the retry text. Any other status loads
        // the image at full display width.
        if (answerEntity.getPicStatus().get(index) == TimuTikuAnswerEntity.UploadStatus.UPLOADING) {
            imageView.setVisibility(View.GONE);
            uploadFailedText.setVisibility(View.GONE);
            uploadingDotsView.setVisibility(View.VISIBLE);
        } else if (answerEntity.getPicStatus().get(index) == TimuTikuAnswerEntity.UploadStatus.FAILED) {
            imageView.setVisibility(View.GONE);
            uploadFailedText.setVisibility(View.VISIBLE);
            uploadingDotsView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            uploadFailedText.setVisibility(View.GONE);
            uploadingDotsView.setVisibility(View.GONE);
            GlideLoader.get(TimuTikuDoingNoSubFragment.this).displayImageWithWidth(
                    filePath,
                    DisplayUtil.getDisplayWidth(getContext()),
                    imageView,
                    GlideLoader.DEFAULT_OPTIONS_TRANSPARENT);
        }
    }

    @Override
    public String getStatisticTag() {
        // Fixed statistics tag for this fragment.
        return "TimuTikuDoingNoSubFragment";
    }
}
