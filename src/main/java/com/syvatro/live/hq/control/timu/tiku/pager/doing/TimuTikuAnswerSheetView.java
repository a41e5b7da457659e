/*
 * Answer sheet panel: it inflates a grid and a tips banner, sets up a 720-span grid with a
 * five-column adapter, and summarises progress in the banner. setData hands the nested entities to
 * the adapter, rebinds everything, recomputes the tip and shows the banner; updateGrid refreshes
 * one cell from its big and small position and recomputes the tip. onSubmitEvent changes the
 * banner after a submit attempt. Every constructor runs initView, so the adapter and views exist
 * before any public method is called. The listener set here is passed on to the adapter for cell
 * taps.
 */
package com.syvatro.live.hq.control.timu.tiku.pager.doing;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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

import com.synolor.common.util.TimuTypeUtil;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TimuTikuAnswerSheetView extends FrameLayout {

    private TimuAnswerSheetListener listener;
    private TimuTikuAnswerSheetAdapter adapter;
    private RecyclerView recyclerView;

    private View tipsLayout;
    private TextView tipsText;
    private ImageView tipsImage;

    private int pageType;

    /**
     * Only fades when the click came from the banner itself.
     */
    private OnSingleClickListener tipsClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            if (view == tipsLayout) {
                AnimationUtil.fadeOut(view.getContext(), tipsLayout);
            }
        }
    };

    public TimuTikuAnswerSheetView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TimuTikuAnswerSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimuTikuAnswerSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TimuTikuAnswerSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this view lets the findViewById calls below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.hq_view_timu_answer_sheet, this, true);

        recyclerView = findViewById(R.id.recyclerView);
        tipsLayout = findViewById(R.id.tips_layout);
        tipsText = findViewById(R.id.tips_text);
        tipsImage = findViewById(R.id.tips_image);

        bindListeners();
        // Listeners and grid setup need the views found above, so they run after the lookups.
        initGrid();
    }

    private void bindListeners() {
        tipsLayout.setOnClickListener(tipsClickListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fades the banner as soon as the user drags the grid or a fling settles.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    AnimationUtil.fadeOut(getContext(), tipsLayout);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initGrid() {
        // 720 spans mirror the 720-wide reference used for the adapter's padding: inner cells take
        // 130 spans and edge columns 130 + 35, so a full row of five fills 165 + 3*130 + 165 =
        // 720.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 720);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Called at layout time, by which point the adapter below has been assigned.
                if (adapter.isLeftView(position) || adapter.isRightView(position)) {
                    return 130 + 35;
                }
                return 130;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // With no change animation, notifyItemChanged in updateGrid swaps a cell's state at once
        // instead of cross-fading it.
        animator.setChangeDuration(0);

        adapter = new TimuTikuAnswerSheetAdapter(getContext(), 5);
        ((LayoutParams) recyclerView.getLayoutParams()).topMargin = adapter.getPaddingTop();
        recyclerView.setAdapter(adapter);

        // Stays hidden until setData or a submit error shows it.
        tipsLayout.setVisibility(View.GONE);
    }

    private void updateTips() {
        // With no data the banner keeps whatever text it had.
        if (adapter.getData() == null) {
            return;
        }

        // 记录空题数、上传失败的题数、上传中的题数
        int doneCnt = 0;
        int notSaveCnt = 0;
        int wrongCnt = 0;
        // Only types other than choice and fill-blank add to the failed and uploading counts, and
        // one entity can add to both.
        for (ArrayList<TimuTikuAnswerEntity> list : adapter.getData()) {
            for (TimuTikuAnswerEntity entity : list) {
                if (entity.isAnswerEmpty()) {
                    doneCnt++;
                } else if (!TimuTypeUtil.isTypeChoice(entity.getTimuType()) &&
                        !TimuTypeUtil.isTypeFillBlank(entity.getTimuType())) {
                    if (entity.hasWrong()) {
                        notSaveCnt++;
                    }
                    if (entity.hasUploading()) {
                        wrongCnt++;
                    }
                }
            }
        }
        adapter.getItemCount();

        // Priority is empty over failed over uploading; e.g. 2 empty and 1 failed entity shows
        // only the "2题 没有做完" message.
        if (doneCnt > 0) {
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_orange);
            tipsText.setTextColor(Color.parseColor("#FF9703"));
            tipsText.setText("还有 " + doneCnt + "题 没有做完哦!!");
            tipsImage.setImageResource(R.drawable.topic_expression_tension);
        } else if (notSaveCnt > 0) {
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_orange);
            tipsText.setTextColor(Color.parseColor("#FF9703"));
            tipsText.setText("有 " + notSaveCnt + "题 答案上传失败，\n再检查一下哦~");
            tipsImage.setImageResource(R.drawable.topic_expression_tension);
        } else if (wrongCnt > 0) {
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_orange);
            tipsText.setTextColor(Color.parseColor("#FF9703"));
            tipsText.setText("答案正在上传，请稍候…");
            tipsImage.setImageResource(R.drawable.topic_expression_tension);
        } else {
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_green);
            tipsText.setTextColor(Color.parseColor("#00D078"));
            tipsText.setText("好棒！全部答完啦!");
            tipsImage.setImageResource(R.drawable.topic_expression_happy);
        }
    }

    public boolean isAllOk() {
        return adapter != null && adapter.isAllOk();
    }

    /**
     * On success, autoHide hides the whole banner; otherwise only the text is hidden, and only if
     * the banner was showing. On error the text is made visible again in case an earlier success
     * hid it. With both flags false nothing changes.
     */
    public void onSubmitEvent(boolean submitOk, boolean submitError, boolean fileError, boolean autoHide) {
        if (submitOk) {
            if (autoHide) {
                tipsLayout.setVisibility(View.GONE);
            } else if (tipsLayout.getVisibility() == View.VISIBLE) {
                tipsText.setVisibility(View.GONE);
            }
        } else if (submitError) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setBackgroundResource(R.drawable.timu_bg_answer_sheet_tips_orange);
            tipsText.setTextColor(Color.parseColor("#FF9703"));
            tipsText.setText("出了点小问题，提交失败!");
            tipsImage.setImageResource(R.drawable.topic_expression_cry);
            showTipsLayout();
        }
    }

    public void setData(ArrayList<ArrayList<TimuTikuAnswerEntity>> data) {
        adapter.setData(data);
        // The adapter is notified before the tips are recounted, so the grid and the banner
        // reflect the same data.
        adapter.notifyDataSetChanged();
        updateTips();
        showTipsLayout();
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setTimuAnswerSheetListener(TimuAnswerSheetListener listener) {
        this.listener = listener;
        this.adapter.setTimuAnswerSheetListener(listener);
    }

    public void showTipsLayout() {
        tipsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The flat index is the sizes of all earlier groups plus smallPosition; e.g. group sizes [3,4]
     * and (1,2) give 3 + 2 = 5. The data must be set and bigPosition must not exceed the group
     * count.
     */
    public void updateGrid(int bigPosition, int smallPosition) {
        int flatPosition = 0;
        for (int i = 0; i < bigPosition; i++) {
            flatPosition += adapter.getData().get(i).size();
        }
        flatPosition += smallPosition;
        adapter.notifyItemChanged(flatPosition);
        updateTips();
    }

    /**
     * onGridItemClick receives the tapped entity's own big and small positions, matching the
     * arguments updateGrid expects.
     */
    public interface TimuAnswerSheetListener {
        void onGridItemClick(int bigPosition, int smallPosition);
        void onSubmitClick();
    }
}
