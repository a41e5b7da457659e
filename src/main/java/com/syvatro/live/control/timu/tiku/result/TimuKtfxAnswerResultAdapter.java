/*
 * Shows a question-number grid for one assignment part: a caller-supplied header at adapter
 * position 0 followed by one cell per TimuStatusEntity, so cell lookups subtract one from the
 * adapter position. Sizes and paddings are computed once in the constructor from the screen width
 * and applied when holders are built and bound. Each cell shows the question name and a style
 * picked from the correction state and right flag, and the row and column helpers give outer cells
 * extra padding to frame the grid. Clicking a number opens TimuTikuPagerActivity with the ids
 * stored here and the tapped question's index.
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
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

public class TimuKtfxAnswerResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int pageType;
    public String assignmentId;
    public String partId;
    public String curriculumId;
    public String curriculumType;
    public String lessonId;
    public TimuList timuList;
    public View headerView;
    public int columnCount;

    // 格子间距
    public int gridSidePadding, gridVerticalPadding;
    // 题号宽度
    public int numberWidth;
    // 对错图片宽度
    public int iconSize;
    // 对错图片左边距
    public int iconLeftMargin;

    public TimuKtfxAnswerResultAdapter(Context context, int pageType, String assignmentId, String partId, String curriculumid, String curriculumType,
                                       String lessonId, View headerView, int columnCount) {
        this.pageType = pageType;
        this.assignmentId = assignmentId;
        this.partId = partId;
        this.curriculumId = curriculumid;
        this.curriculumType = curriculumType;
        this.lessonId = lessonId;
        this.headerView = headerView;
        this.columnCount = columnCount;

        // Each size is n * width / 360 in integer math; with a width of 1080 the side padding is
        // 18, vertical padding 24, number width 294, icon size 42, and the icon's left margin (294
        // - 42) / 2 + 9 = 135.
        int width = DisplayUtil.getDisplayWidth(context);
        gridSidePadding = 6 * width / 360;
        gridVerticalPadding = 8 * width / 360;
        numberWidth = 98 * width / 360;
        iconSize = 14 * width / 360;
        iconLeftMargin = (numberWidth - iconSize) / 2 + width * 3 / 360;
    }

    @Override
    public int getItemCount() {
        // Requires getTimuList() to be non-null once timuList is set; a null timuList gives 0
        // rows, hiding the header as well.
        return timuList == null ? 0 : timuList.getTimuList().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position))
            return VIEW_TYPE_HEADER;
        return VIEW_TYPE_GRID;
    }

    public boolean hasFooter() {
        return false;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    public boolean isFooter(int position) {
        return false;
    }

    /**
     * 左边格子
     */
    public boolean isLeftGrid(int position) {
        // These helpers take adapter positions, so position - 1 is the cell index; with
        // columnCount 3, positions 1, 4 and 7 are left cells.
        return (position - 1) % columnCount == 0;
    }

    /**
     * 右边格子
     */
    public boolean isRightGrid(int position) {
        // With columnCount 3, positions 3 and 6 are right cells; a lone last cell such as position
        // 7 of 7 is not.
        return (position - 1) % columnCount == columnCount - 1;
    }

    /**
     * 第一排格子
     */
    public boolean isTopGrid(int position) {
        // The top row is positions 1 to columnCount.
        return (position - 1) / columnCount == 0;
    }

    /**
     * 最后一排格子
     */
    public boolean isBottomGrid(int position) {
        // Compares the cell's row with the row of the last cell; with 7 questions and 3 columns
        // the last row is 2, so only position 7 is a bottom cell and position 6, in row 1, is not.
        return (position - 1) / columnCount == (timuList.getTimuList().size() - 1) / columnCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NumberViewHolder) {
            final NumberViewHolder viewHolder = (NumberViewHolder) holder;
            // Converts the adapter position to a list index; the header needs no binding.
            viewHolder.setViewsContent(position - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return new HeaderViewHolder(headerView);
            case VIEW_TYPE_GRID:
                return new NumberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timu_ktfx_answer_result_grid, parent, false));
        }
        return null;
    }

    public void setData(TimuList timuList) {
        this.timuList = timuList;
    }

    public class NumberViewHolder extends RecyclerView.ViewHolder{

        public TextView numTextView;
        public ImageView statusIcon;
        public int position;

        public NumberViewHolder(View itemView) {
            super(itemView);
            numTextView = (TextView) itemView.findViewById(R.id.num_textview);
            // clickListener is a field initializer of this holder, so it is already set when the
            // constructor body runs even though it is declared further down.
            numTextView.setOnClickListener(clickListener);    //题号监听事件
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_status);
            ((ViewGroup.MarginLayoutParams) numTextView.getLayoutParams()).width = numberWidth;
            // The number width and the icon's size and margin are changed in place on the layout
            // params; the view is freshly inflated, so its first layout uses them.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) statusIcon.getLayoutParams();
            params.width = iconSize;
            params.height = iconSize;
            params.leftMargin = iconLeftMargin;
        }

        public void setViewsContent(int position) {
            // Stored so the click listener opens the question this cell last showed.
            this.position = position;
            TimuStatusEntity timuEntity = timuList.getTimuList().get(position);

            // The helpers expect adapter positions, hence position + 1. Outer columns get 5/2 of
            // the side padding and inner edges none; top and bottom rows get triple vertical
            // padding, so with width 1080 a top-left cell gets 45 left and 72 top.
            itemView.setPadding(
                    isLeftGrid(position + 1) ? gridSidePadding * 5 / 2 : 0,
                    isTopGrid(position + 1) ? gridVerticalPadding * 3 : gridVerticalPadding,
                    isRightGrid(position + 1) ? gridSidePadding * 5 / 2 : 0,
                    isBottomGrid(position + 1) ? gridVerticalPadding * 3 : gridVerticalPadding);

            // isEmpty covers both a null and an empty suffix, so the prefix is shown alone instead
            // of having "null" appended.
            if(TextUtils.isEmpty(timuEntity.getTitleNameSuffix())){
                numTextView.setText(timuEntity.getTitleNamePrefix());
            }else{
                numTextView.setText(timuEntity.getTitleNamePrefix() + timuEntity.getTitleNameSuffix());
            }

            // An uncorrected question gets the waiting style and uncorrected icon whatever its
            // right flag.
            if (!timuEntity.isCorrected()) {//未批改
                numTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_wait);
                numTextView.setTextColor(Color.parseColor("#889399"));
                statusIcon.setImageResource(R.drawable.ic_answer_statistics_uncorrected);
            } else {//已批改
                // Flags -2 and -1 get the not-done style, 0 wrong, 1 right, 2 half, and any other
                // value the wrong style.
                switch (timuEntity.getRightFlag()) {
                    case -2:
                    case -1:
                        numTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_wait);
                        numTextView.setTextColor(Color.parseColor("#889399"));
                        statusIcon.setImageResource(R.drawable.ic_answer_statistics_nodo);
                        break;
                    case 0:
                        numTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_wrong);
                        numTextView.setTextColor(Color.parseColor("#FD6363"));
                        statusIcon.setImageResource(R.drawable.ic_answer_statistics_wrong);
                        break;
                    case 1:
                        numTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_right);
                        numTextView.setTextColor(Color.parseColor("#35D46A"));
                        statusIcon.setImageResource(R.drawable.ic_answer_statistics_correct);
                        break;
                    case 2:
                        numTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_half);
                        numTextView.setTextColor(Color.parseColor("#FF9D2B"));
                        statusIcon.setImageResource(R.drawable.ic_answer_statistics_half);
                        break;
                    default:
                        numTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_wrong);
                        numTextView.setTextColor(Color.parseColor("#FD6363"));
                        statusIcon.setImageResource(R.drawable.ic_answer_statistics_wrong);
                        break;
                }
            }
        }

        public OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // position here is the list index from the last bind, not the adapter position.
                TimuTikuPagerActivity.start(v.getContext(), pageType, 0, assignmentId, partId, curriculumId, curriculumType, lessonId, position, false,true);
            }
        };
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final static int VIEW_TYPE_HEADER = 1;
    private final static int VIEW_TYPE_GRID = 2;
}
