/*
 * Hosts the answer-sheet screen: it inflates its layout, builds a five-column grid backed by the
 * answer-sheet adapter, and keeps a tips panel that summarizes unanswered, failed and uploading
 * answers. setData pushes grouped answers into the adapter, refreshes the grid, rewrites the tips
 * and submit button from the counts, and shows the panel. The submit button calls the listener
 * only when the adapter reports every answer ok, otherwise it fades the panel back in; scrolling
 * or tapping the panel fades it out. onSubmitEvent reflects the submission result, and the
 * listener set here also goes to the adapter for cell clicks.
 */
package com.syvatro.live.hq.control.timu.tiku.pager.doing.widget;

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
     * Used as the grid span count and the adapter's column count, so it sets the number of
     * columns.
     */
    public static final int ROW = 5;

    private ImageView backImage;

    private RecyclerView answerRecyclerView;

    private TTEnglishZSGGAnswerSheetAdapter adapter;

    private View tipsLayout;
    private TextView tipsText;
    private ImageView tipsImage;

    private TextView submitText;

    private QuestionAnswerSheetListener listener;

    private int pageType;

    public TTEnglishZSGGAnswerSheetView(
            @NonNull Context context) {
        super(context);
        initViews(context);
    }

    public TTEnglishZSGGAnswerSheetView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TTEnglishZSGGAnswerSheetView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(21)
    public TTEnglishZSGGAnswerSheetView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Every constructor ends here; views are looked up before bindListeners and setupRecycler
     * because both dereference them, and the adapter made in setupRecycler must exist before
     * setData or setTimuAnswerSheetListener is called.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hq_tt_view_english_timu_answer_sheet, this, true);
        backImage = findViewById(R.id.title_back_image);

        answerRecyclerView = findViewById(R.id.recyclerView);

        tipsLayout = findViewById(R.id.tips_layout);
        tipsText = findViewById(R.id.tips_text);
        tipsImage = findViewById(R.id.tips_image);

        submitText = findViewById(R.id.submit_textview);

        bindListeners();
        setupRecycler();
    }

    private void bindListeners() {
        backImage.setOnClickListener(clickListener);
        tipsLayout.setOnClickListener(clickListener);
        submitText.setOnClickListener(clickListener);
        answerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the tips panel as soon as the user drags or a fling settles, so it does
                // not cover the grid while scrolling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    AnimationUtil.fadeOut(getContext(), tipsLayout);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * As a field initializer this is assigned after the FrameLayout super constructor returns and
     * before initViews runs, so bindListeners never attaches null.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v == backImage) {
                if (listener != null) {
                    listener.onBackClick();
                }
            } else if (v == tipsLayout) {
                AnimationUtil.fadeOut(v.getContext(), tipsLayout);
            } else if (v == submitText) {
                // Submission is gated on the adapter check; when it fails the panel reappears with
                // whatever text the last updateTips call set.
                if (adapter.isAllOk()) {
                    if (listener != null) {
                        listener.onSubmitClick();
                    }
                } else {
                    AnimationUtil.fadeIn(v.getContext(), tipsLayout);
                }
            }
        }
    };

    /**
     * Walks the grouped data rather than the flattened list; with no data it returns early and
     * leaves the previous tips and button as they were.
     */
    private void updateTips() {
        if (adapter.getData() == null) return;
        int unansweredCount = 0;
        int failedCount = 0;
        int unUploadCount = 0;
        for (AnswerEntityList answerList : adapter.getData()) {
            for (AnswerEntity answer : answerList.getAnswerEntityList()) {
                if (answer.isAnswerEmpty()) {
                    unansweredCount++;
                } else if (!AnswerType.isTypeChoice(answer.getAnswerType())
                        && !AnswerType.isTypeSingleBlank(answer.getAnswerType())
                        && !AnswerType.isTypeMatch(answer.getAnswerType())) {
                    if (answer.hasWrong()) {
                        failedCount++;
                    }
                    if (answer.hasUploading()) {
                        unUploadCount++;
                    }
                }
            }
        }
        // Priority is unanswered, then failed, then uploading, then all done. Example: 2 empty
        // answers and 1 failed answer show only the unanswered text with 2. Every branch keeps the
        // same button label and differs in background, which becomes the selectable one only when
        // nothing is pending.
        if (unansweredCount > 0) {
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_orange);
            tipsText.setTextColor(Color.parseColor("#FF851B"));
            tipsText.setText("还有 " + unansweredCount + "题 没有做完哦!!");
            tipsImage.setImageResource(R.drawable.topic_expression_tension);

            submitText.setBackgroundResource(R.drawable.common_bg_btn_dis);
            submitText.setText("交 卷");

        } else if (failedCount > 0) {
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_orange);
            tipsText.setTextColor(Color.parseColor("#FF851B"));
            tipsText.setText("有 " + failedCount + "题 答案上传失败，\n再检查一下哦~");
            tipsImage.setImageResource(R.drawable.topic_expression_tension);

            submitText.setBackgroundResource(R.drawable.common_bg_btn_dis);
            submitText.setText("交 卷");

        } else if(unUploadCount > 0) {
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_orange);
            tipsText.setTextColor(Color.parseColor("#FF851B"));
            tipsText.setText("答案正在上传，请稍候…");
            tipsImage.setImageResource(R.drawable.topic_expression_tension);

            submitText.setBackgroundResource(R.drawable.common_bg_btn_dis);
            submitText.setText("交 卷");
        }else {
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_purple);
            tipsText.setTextColor(Color.parseColor("#956CDE"));
            tipsText.setText("好棒！全部答完啦!");
            tipsImage.setImageResource(R.drawable.topic_expression_happy);

            submitText.setBackgroundResource(R.drawable.common_sel_btn);
            submitText.setText("交 卷");
        }
    }

    private void setupRecycler() {
        int spanCount = ROW;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        answerRecyclerView.setLayoutManager(layoutManager);
        // Zero change duration stops change animations from playing on cells when
        // notifyDataSetChanged rebinds them.
        RecyclerView.ItemAnimator animator = answerRecyclerView.getItemAnimator();
        animator.setChangeDuration(0);
        adapter = new TTEnglishZSGGAnswerSheetAdapter(getContext(), spanCount);
        answerRecyclerView.setAdapter(adapter);
        // The panel starts hidden and is first shown by setData.
        tipsLayout.setVisibility(GONE);
    }

    /**
     * Success with showTips hides the whole panel; success without it hides only the tips text,
     * and only if the panel is visible, leaving the image. Failure re-shows the text, since a
     * prior success may have hidden it, sets the failure message and the retry label, and shows
     * the panel. With both flags false nothing changes.
     */
    public void onSubmitEvent(boolean success, boolean fail, boolean finish, boolean showTips) {
        if (success) {
            if(showTips){
                tipsLayout.setVisibility(GONE);
            }else {
                if (tipsLayout.getVisibility() == VISIBLE) {
                    tipsText.setVisibility(GONE);
                }
            }

        } else if (fail) {
            tipsText.setVisibility(VISIBLE);
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_orange);
            tipsText.setTextColor(Color.parseColor("#FF851B"));
            tipsText.setText("出了点小问题，提交失败!");
            tipsImage.setImageResource(R.drawable.topic_expression_cry);

            submitText.setBackgroundResource(R.drawable.common_sel_btn);
            submitText.setText("重 新 交 卷");

            showTipsLayout();
        }
    }

    /**
     * The adapter's setData does not notify, so the refresh here is needed; updateTips then reads
     * the same new data, and the panel is shown after every call.
     */
    public void setData(ArrayList<AnswerEntityList> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        updateTips();
        showTipsLayout();
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Passing the listener on lets grid cell clicks reach the same listener as the back and submit
     * buttons.
     */
    public void setTimuAnswerSheetListener(QuestionAnswerSheetListener listener) {
        this.listener = listener;
        adapter.setTimuAnswerSheetListener(listener);
    }

    public void showTipsLayout() {
        tipsLayout.setVisibility(VISIBLE);
    }

    public interface QuestionAnswerSheetListener {
        void onGridItemClick(int bigPosition, int smallPosition);

        void onBackClick();

        void onSubmitClick();
    }
}
