/*
 * Hosts the answer-sheet grid, a tips banner and a submit button. setData passes the groups to the
 * adapter, then updateTips counts empty, failed and uploading answers to choose the tip text and
 * the button's look, and the banner is shown. Submit calls the listener only when the adapter
 * reports every answer OK; otherwise it fades the banner in. Scrolling or tapping the banner fades
 * it out. onSubmitEvent shows the progress of a submit made elsewhere. The listener is also handed
 * to the adapter for grid taps.
 */
package com.syvatro.live.control.timu.tiku.pager.doing.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xiao.question.constant.AnswerType;
import com.xiao.question.model.custom.AnswerEntity;
import com.xiao.question.model.custom.AnswerEntityList;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TTEnglishZSGGAnswerSheetView extends FrameLayout {

    /**
     * Used as the column count of both the grid layout manager and the adapter's edge
     * calculations, so the two must stay equal.
     */
    public static final int ROW = 5;

    public ImageView titleBackImage;
    public RecyclerView recyclerView;
    public View tipsLayout;
    public TextView tipsText;
    public ImageView tipsImage;
    public TextView submitTextView;

    public TTEnglishZSGGAnswerSheetAdapter adapter;
    public TTEnglishZSGGAnswerSheetView.QuestionAnswerSheetListener listener;
    public int pageType;

    public TTEnglishZSGGAnswerSheetView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public TTEnglishZSGGAnswerSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TTEnglishZSGGAnswerSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(21)
    public TTEnglishZSGGAnswerSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Views are looked up before setListeners and initRecyclerView, because both dereference them.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tt_view_english_timu_answer_sheet, this, true);

        titleBackImage    = findViewById(R.id.title_back_image);
        recyclerView      = findViewById(R.id.recyclerView);
        tipsLayout        = findViewById(R.id.tips_layout);
        tipsText          = findViewById(R.id.tips_text);
        tipsImage         = findViewById(R.id.tips_image);
        submitTextView    = findViewById(R.id.submit_textview);
        setListeners();
        initRecyclerView();
    }

    public final void setListeners(){
        titleBackImage.setOnClickListener(clickListener);
        tipsLayout.setOnClickListener(clickListener);
        submitTextView.setOnClickListener(clickListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any drag or fling hides the banner; returning to idle does not bring it back.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING){
                    AnimationUtil.fadeOut(getContext(), tipsLayout);
                }
            }
        });
    }

    public final void updateTips(){
        // With no data the previous tip content is left as it was.
        if(adapter.getData() == null) {
            return;
        }
        int emptyCount = 0;
        int uploadingCount = 0;
        int failedCount = 0;
        for (AnswerEntityList answerEntityList : adapter.getData()) {
            for(AnswerEntity answerEntity : answerEntityList.getAnswerEntityList()) {
                // 先判断是否满足提交条件
                if(answerEntity.isAnswerEmpty()){
                    emptyCount++;
                } else if (AnswerType.isTypeChoice(answerEntity.getAnswerType())
                        || AnswerType.isTypeSingleBlank(answerEntity.getAnswerType())
                        || AnswerType.isTypeMatch(answerEntity.getAnswerType())) {
                    continue;
                } else {
                    if (answerEntity.hasWrong()) {
                        failedCount++;
                    }
                    if (answerEntity.hasUploading()) {
                        uploadingCount++;
                    }
                }
            }
        }
        // Empty beats failed, and failed beats uploading. For example, 2 empty and 1 failed shows
        // only "2 not done". The disabled-looking background does not block clicks; submitting is
        // gated by isAllOk in clickListener.
        if(emptyCount > 0){
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_orange);
            tipsText.setTextColor(Color.parseColor("#FF851B"));
            tipsText.setText("还有 "+emptyCount+"题 没有做完哦!!");
            tipsImage.setImageResource(R.drawable.topic_expression_tension);
            submitTextView.setBackgroundResource(R.drawable.common_bg_btn_dis);
            submitTextView.setText("交 卷");
        }else if(failedCount > 0){
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_orange);
            tipsText.setTextColor(Color.parseColor("#FF851B"));
            tipsText.setText("有 "+failedCount+"题 答案上传失败，\n再检查一下哦~");
            tipsImage.setImageResource(R.drawable.topic_expression_tension);
            submitTextView.setBackgroundResource(R.drawable.common_bg_btn_dis);
            submitTextView.setText("交 卷");
        } else if (uploadingCount > 0){
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_orange);
            tipsText.setTextColor(Color.parseColor("#FF851B"));
            tipsText.setText("答案正在上传，请稍候…");
            tipsImage.setImageResource(R.drawable.topic_expression_tension);
            submitTextView.setBackgroundResource(R.drawable.common_bg_btn_dis);
            submitTextView.setText("交 卷");
        } else{
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_purple);
            tipsText.setTextColor(Color.parseColor("#956CDE"));
            tipsText.setText("好棒！全部答完啦!");
            tipsImage.setImageResource(R.drawable.topic_expression_happy);
            submitTextView.setBackgroundResource(R.drawable.common_sel_btn);
            submitTextView.setText("交 卷");
        }
    }

    public final void initRecyclerView(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), ROW);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Zero change duration makes a notified cell switch state at once, with no crossfade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        adapter = new TTEnglishZSGGAnswerSheetAdapter(getContext(), ROW);
        recyclerView.setAdapter(adapter);
        // The banner stays hidden until setData or a failed submit shows it.
        tipsLayout.setVisibility(View.GONE);
    }

    public void onSubmitEvent(boolean isSubmitting, boolean isSubmitFailed, boolean isSubmitSuccess, boolean isTimeOut){
        // isSubmitting is checked first, so it takes precedence over isSubmitFailed.
        if(isSubmitting){
            if(isTimeOut){
                tipsLayout.setVisibility(View.GONE);
            }else{
                // 时间未到，且tipsLayout正在显示
                if(tipsLayout.getVisibility() == VISIBLE){
                    // Only the text is hidden, so the image stays inside the visible banner while
                    // the submit is running.
                    tipsText.setVisibility(View.GONE);
                }
            }
        } else if(isSubmitFailed){
            // Restores the text that may have been hidden while submitting, then turns the button
            // into a retry.
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_orange);
            tipsText.setTextColor(Color.parseColor("#FF851B"));
            tipsText.setText("出了点小问题，提交失败!");
            tipsImage.setImageResource(R.drawable.topic_expression_cry);
            submitTextView.setBackgroundResource(R.drawable.common_sel_btn);
            submitTextView.setText("重 新 交 卷");
            showTipsLayout();
        }
    }

    public void setData(ArrayList<AnswerEntityList> questionAnswerList){
        // The adapter data must be set before updateTips, which reads it back through
        // adapter.getData.
        adapter.setData(questionAnswerList);
        adapter.notifyDataSetChanged();
        updateTips();
        showTipsLayout();
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setTimuAnswerSheetListener(TTEnglishZSGGAnswerSheetView.QuestionAnswerSheetListener listener) {
        this.listener = listener;
        // The same listener also reaches the adapter, so grid taps, back and submit all go to one
        // receiver.
        adapter.setTimuAnswerSheetListener(listener);
    }

    public void showTipsLayout(){
        tipsLayout.setVisibility(View.VISIBLE);
    }

    public OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Clicks are routed by view identity, since one listener serves three views.
            if(v == titleBackImage){
                if(listener != null){
                    listener.onBackClick();
                }
            } else if(v == tipsLayout){
                AnimationUtil.fadeOut(v.getContext(), tipsLayout);
            } else if(v == submitTextView){
                // isAllOk uses isAnswerOk, which is a different test from updateTips' counts. When
                // it is false, including when there is no data, the banner fades in showing
                // whatever updateTips or onSubmitEvent set last.
                if(adapter.isAllOk()){
                    if(listener != null){
                        listener.onSubmitClick();
                    }
                }else{
                    AnimationUtil.fadeIn(v.getContext(), tipsLayout);
                }
            }
        }
    };

    public interface QuestionAnswerSheetListener {
        void onBackClick();

        void onSubmitClick();

        /**
         * Both indexes come from the tapped AnswerEntity: its group position and its position
         * within that group.
         */
        void onGridItemClick(int bigPosition, int smallPosition);

    }
}
