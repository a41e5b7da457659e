/*
 * Builds the answer-status grid. Adapter position 0 holds a supplied header view and positions
 * 1..n map to list items 0..n−1, so the row and column helpers all subtract one. Sizes are scaled
 * from a 360-unit screen width once in the constructor and applied when holders are created and
 * bound. Each cell shows the item's title with a colour and icon chosen by correction state and
 * right flag, and its click listener reads the adapter's ids to open the pager at that item.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

/**
 * 类描述：题状态表中每个题的状态条目
 */
public class TimuGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private so the cell click listener can read the pager arguments.
     */
    int pagerType;
    String paperId;
    String homeworkId;
    String sectionId;
    String taskId;
    String sourceId;
    private TimuList timuList;
    private View headerView;
    private int iconMarginLeft;
    private int sidePadding;
    private int verticalPadding;
    private int itemWidth;
    private int iconSize;
    private int spanCount;


    public TimuGridAdapter(Context context, int pagerType, String paperId,
                           String homeworkId, String sectionId, String taskId, String sourceId,
                           View headerView, int spanCount) {
        this.pagerType = pagerType;
        this.paperId = paperId;
        this.homeworkId = homeworkId;
        this.sectionId = sectionId;
        this.taskId = taskId;
        this.sourceId = sourceId;

        this.headerView = headerView;
        this.spanCount = spanCount;

        // Each size is n/360 of the screen width with integer division; on a 720 px screen that
        // gives side 12, vertical 16, item 196, icon 28, and icon margin (196 − 28) / 2 + 6 = 90.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        sidePadding = 6 * screenWidth / 360;
        verticalPadding = 8 * screenWidth / 360;
        itemWidth = 98 * screenWidth / 360;
        iconSize = 14 * screenWidth / 360;
        iconMarginLeft = (itemWidth - iconSize) / 2 + 3 * screenWidth / 360;
    }

    public void setTimuList(TimuList timuList) {
        this.timuList = timuList;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and 2 is every item; onCreateViewHolder relies on these exact
        // values.
        if (isHeader(position)) {
            return 1;
        }
        return 2;
    }

    /**
     * 判断是否是最后一行
     */
    public boolean isLastRow(int position) {
        // Takes an adapter position; for example, with spanCount 3 and 7 items, position 7 → index
        // 6 → row 2, and the last index 6 is also row 2, so the result is true.
        return (position - 1) / spanCount == (timuList.getTimuList().size() - 1) / spanCount;
    }

    /**
     * 判断是否是第一列
     */
    public boolean isFirstColumn(int position) {
        // With spanCount 3, positions 1, 4 and 7 are first column; position 0 gives −1 % 3 = −1 in
        // Java, so the header never counts as first column.
        return (position - 1) % spanCount == 0;
    }

    /**
     * 判断是否是最后一列
     */
    public boolean isLastColumn(int position) {
        // With spanCount 3, positions 3, 6 and 9 are last column.
        return (position - 1) % spanCount == spanCount - 1;
    }

    /**
     * 判断是否是第一行
     */
    public boolean isFirstRow(int position) {
        // Positions 1..spanCount are the first row; position 0 gives −1 / spanCount = 0 in Java
        // integer division, so the header also counts as first row.
        return (position - 1) / spanCount == 0;
    }

    @Override
    public int getItemCount() {
        // With no list the grid is empty, header included.
        if (timuList == null) {
            return 0;
        }
        // The extra one is the header at position 0.
        return timuList.getTimuList().size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            return new EmptyHeaderHolder(headerView);
        } else if (i == 2) {
            return new TimuItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.timu_item_tiku_timu_item, viewGroup, false));
        }
        // Only types 1 and 2 are produced by getItemViewType.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The header holder needs no binding; items are bound with the index shifted back by one.
        if (viewHolder instanceof TimuItemHolder) {
            ((TimuItemHolder) viewHolder).bind(i - 1);
        }
    }

    public boolean isFooter(int position) {
        // Always false, so no position is treated as a footer.
        return false;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    private class EmptyHeaderHolder extends RecyclerView.ViewHolder {
        public EmptyHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class TimuItemHolder extends RecyclerView.ViewHolder {
        // 外部adapter，供点击监听读取跳转参数
        final TimuGridAdapter adapter = TimuGridAdapter.this;
        private TextView titleView;
        private ImageView flagView;
        /**
         * One listener per holder; it reads position when clicked, so rebinding needs no new
         * listener.
         */
        private DebouncedClickListener clickListener = new OpenPagerClickListener(this);
        /**
         * This is the item index in timuList, not the adapter position, and it is set by bind.
         */
        int position;

        public TimuItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_tiku_timu_title);
            titleView.setOnClickListener(clickListener);//点击跳转小题
            flagView = itemView.findViewById(R.id.iv_tiku_timu_tag);
            ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).width = itemWidth;
            // Applied once per holder rather than per bind, since these sizes depend only on the
            // screen width.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) flagView.getLayoutParams();
            lp.width = iconSize;
            lp.height = iconSize;
            lp.leftMargin = iconMarginLeft;
        }

        void bind(int i) {
            position = i;
            TimuStatusEntity entity = timuList.getTimuList().get(i);
            // The helpers take adapter positions, hence i + 1. Outer sides of the first and last
            // columns get 5/2 of sidePadding, and the first and last rows triple the vertical
            // padding.
            itemView.setPadding(isFirstColumn(i + 1) ? 5 * sidePadding / 2 : 0, isFirstRow(i + 1) ? 3 * verticalPadding : verticalPadding,
                    isLastColumn(i + 1) ? 5 * sidePadding / 2 : 0, isLastRow(i + 1) ? 3 * verticalPadding : verticalPadding);
            // A null or empty suffix shows the prefix alone.
            if (TextUtils.isEmpty(entity.getTitleNameSuffix())) {
                titleView.setText(entity.getTitleNamePrefix());
            } else {
                titleView.setText(entity.getTitleNamePrefix() + entity.getTitleNameSuffix());
            }
            // Uncorrected items keep the default gray look whatever their right flag.
            if (!entity.isCorrected()) {
                titleView.setBackgroundResource(R.drawable.timu_tiku_result_gray_bg);
                titleView.setTextColor(Color.parseColor("#889399"));
                flagView.setImageResource(R.drawable.timu_ic_answer_status_default);
            } else {
                // −2 and −1 show no-answer gray, 1 green correct, 2 orange, and 0 or any other
                // value red error.
                switch (entity.getRightFlag()) {
                    case -2:
                    case -1:
                        titleView.setBackgroundResource(R.drawable.timu_tiku_result_gray_bg);
                        titleView.setTextColor(Color.parseColor("#889399"));
                        flagView.setImageResource(R.drawable.timu_ic_answer_status_no_answer);
                        break;
                    case 1:// 答案正确
                        titleView.setBackgroundResource(R.drawable.timu_tiku_result_green_bg);
                        titleView.setTextColor(Color.parseColor("#35D46A"));
                        flagView.setImageResource(R.drawable.timu_ic_answer_status_correct);
                        break;
                    case 2:
                        titleView.setBackgroundResource(R.drawable.timu_tiku_result_orange_bg);
                        titleView.setTextColor(Color.parseColor("#FF9D2B"));
                        flagView.setImageResource(R.drawable.timu_ic_answer_status_collect);
                        break;
                    case 0:
                    default:
                        titleView.setBackgroundResource(R.drawable.timu_tiku_result_red_bg);
                        titleView.setTextColor(Color.parseColor("#FD6363"));
                        flagView.setImageResource(R.drawable.timu_ic_answer_status_error);
                        break;
                }
            }
        }
    }
}
