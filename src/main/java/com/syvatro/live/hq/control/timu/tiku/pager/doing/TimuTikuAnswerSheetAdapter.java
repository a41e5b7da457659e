/*
 * Shows grouped answer entities as one numbered grid and reports a tapped cell back as its
 * entity's big and small position. setData flattens the nested groups into flatEntities in group
 * order; item count, binding and clicks read that flat list, while isAllEmpty and isAllOk walk the
 * nested data. Each cell takes its look from the entity's answer and upload state. Padding for the
 * grid's outer edge is derived once from screen width in the constructor, then applied per cell by
 * row and column tests based on spanCount.
 */
package com.syvatro.live.hq.control.timu.tiku.pager.doing;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.util.TimuTypeUtil;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TimuTikuAnswerSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ArrayList<TimuTikuAnswerEntity>> data;
    /**
     * Holds the same entity objects as data, so answer changes on an entity appear on the next
     * rebind without calling setData again.
     */
    private ArrayList<TimuTikuAnswerEntity> flatEntities;
    private TimuTikuAnswerSheetView.TimuAnswerSheetListener listener;
    /**
     * Columns used by the edge tests; it must match how the layout manager places cells, and the
     * answer sheet view passes 5.
     */
    private int spanCount;
    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;

    private class GridViewHolder extends RecyclerView.ViewHolder {

        private TextView numberView;
        private ImageView stateView;
        /**
         * Last bound flat position, read by the click listener so a tap resolves against the
         * cell's current binding.
         */
        private int position;

        public GridViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.num_textview);
            stateView = itemView.findViewById(R.id.state_image);
            numberView.setOnClickListener(clickListener);
        }

        void setViewsContent(int position) {
            this.position = position;
            TimuTikuAnswerEntity entity = flatEntities.get(this.position);

            // 左右上下边距
            itemView.setPadding(
                isLeftView(this.position) ? paddingLeft : 0,
                isTopView(this.position) ? paddingTop : 0,
                isRightView(this.position) ? paddingRight : 0,
                isBottomView(this.position) ? paddingBottom : 0
            );

            // Numbering is 1-based and runs across groups, so the first cell of the second group
            // continues after the last cell of the first.
            numberView.setText(String.valueOf(this.position + 1));
            // Empty is checked first; choice and blank questions count as done once answered,
            // while other types show a failed icon before an uploading icon.
            if (entity.isAnswerEmpty()) {
                // 未作答
                numberView.setBackgroundResource(R.drawable.timu_bg_answer_sheet_grid_undone);
                stateView.setVisibility(View.GONE);
            } else if (TimuTypeUtil.isTypeChoice(entity.getTimuType()) ||
                    TimuTypeUtil.isTypeFillBlank(entity.getTimuType())) {
                numberView.setBackgroundResource(R.drawable.timu_bg_answer_sheet_grid_done);
                stateView.setVisibility(View.GONE);
            } else {
                if (entity.hasWrong()) {
                    // 出错
                    numberView.setBackgroundResource(R.drawable.timu_bg_answer_sheet_grid_undone);
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setImageResource(R.drawable.timu_answer_sheet_grid_failed);
                } else if (entity.hasUploading()) {
                    // 上传中
                    numberView.setBackgroundResource(R.drawable.timu_bg_answer_sheet_grid_undone);
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setImageResource(R.drawable.timu_answer_sheet_grid_uploading);
                } else {
                    // 完成
                    numberView.setBackgroundResource(R.drawable.timu_bg_answer_sheet_grid_done);
                    stateView.setVisibility(View.GONE);
                }
            }
        }

        private OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Reports the entity's own positions rather than the flat index, so the listener
                // can address the nested data directly.
                TimuTikuAnswerEntity entity = flatEntities.get(position);
                if (listener != null) {
                    listener.onGridItemClick(entity.getBigPosition(), entity.getSmallPosition());
                }
            }
        };
    }

    public TimuTikuAnswerSheetAdapter(Context context, int spanCount) {
        this.spanCount = spanCount;

        int screenWidth = DisplayUtil.getDisplayWidth(context);
        // Example at 1080 px wide with dp2px(37) = 111: 1080*130/720 = 195, minus 111 is 84,
        // halved to 42, so paddingBottom is 42 and paddingTop 21; paddingRight is 1080*35/720 =
        // 52. Integer division truncates at each step.
        int padding = (screenWidth * 130 / 720 - DisplayUtil.dp2px(context, 37.0F)) / 2;

        paddingRight = screenWidth * 35 / 720;
        paddingLeft = paddingRight;
        paddingTop = padding / 2;
        paddingBottom = padding;
    }

    public ArrayList<ArrayList<TimuTikuAnswerEntity>> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return flatEntities == null ? 0 : flatEntities.size();
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    /**
     * True for null data and for data whose groups are all empty, since no entity is then found
     * answered.
     */
    public boolean isAllEmpty() {
        if (data == null) {
            return true;
        }
        for (ArrayList<TimuTikuAnswerEntity> list : data) {
            for (TimuTikuAnswerEntity entity : list) {
                if (!entity.isAnswerEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Stricter than the inverse of isAllEmpty: every entity must have an answer, and for types
     * other than choice and fill-blank no upload may be failed or still in progress. Data made
     * only of empty groups returns true.
     */
    public boolean isAllOk() {
        if (data == null) {
            return false;
        }
        for (ArrayList<TimuTikuAnswerEntity> list : data) {
            for (TimuTikuAnswerEntity entity : list) {
                if (entity.getAnswers().isEmpty()) {
                    return false;
                }
                if (TimuTypeUtil.isTypeChoice(entity.getTimuType())) { // 选择题
                    continue;
                }
                if (TimuTypeUtil.isTypeFillBlank(entity.getTimuType())) { // 填空题
                    if (TextUtils.isEmpty(entity.getAnswers().get(0))) {
                        return false;
                    }
                    continue;
                }
                if (entity.hasWrong() || entity.hasUploading()) { // 解题
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isBottomView(int position) {
        // position / spanCount gives the row index; e.g. 12 items in 5 columns puts the last row
        // at (12-1)/5 = 2, so positions 10 and 11 count as bottom cells.
        int lastRowSize = (getItemCount() - 1) / spanCount;
        int currentCol = position / spanCount;
        return currentCol == lastRowSize;
    }

    public boolean isLeftView(int position) {
        return (position % spanCount) == 0;
    }

    public boolean isRightView(int position) {
        return (position % spanCount) == (spanCount - 1);
    }

    public boolean isTopView(int position) {
        return (position / spanCount) == 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        // The cast holds because onCreateViewHolder returns only GridViewHolder instances.
        gridViewHolder.setViewsContent(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.hq_item_timu_answer_sheet_grid, parent, false)
        );
    }

    /**
     * Only rebuilds the flat list; the caller must notify the adapter, as the answer sheet view
     * does with notifyDataSetChanged.
     */
    public void setData(ArrayList<ArrayList<TimuTikuAnswerEntity>> data) {
        this.data = data;
        if (data == null) {
            flatEntities = null;
        } else {
            flatEntities = new ArrayList<>();
            for (ArrayList<TimuTikuAnswerEntity> group : this.data) {
                for (TimuTikuAnswerEntity entity : group) {
                    flatEntities.add(entity);
                }
            }
        }
    }

    public void setTimuAnswerSheetListener(TimuTikuAnswerSheetView.TimuAnswerSheetListener listener) {
        this.listener = listener;
    }
}
