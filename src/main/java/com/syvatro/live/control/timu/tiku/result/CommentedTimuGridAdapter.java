/*
 * Lays out a grid of question cells between a header view at adapter position 0 and an optional
 * teacher-comment view in the last position, and styles each cell by its correction status. The
 * constructor sizes every cell from the screen width on a 360-unit scale, so cells scale with the
 * device. Until setTimuList supplies data, the item count is 0. Every adapter position is turned
 * into a list index by subtracting one for the header. Tapping a cell's number opens
 * TimuTikuPagerActivity at that index, passing the mode and the identifiers given to the
 * constructor.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

public class CommentedTimuGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int ITEM_HEADER = 1;

    private static final int ITEM_CONTENT = 2;

    private static final int ITEM_COMMENT = 3;

    /**
     * Passed unchanged to TimuTikuPagerActivity.start on a tap; titleMode also decides how bind
     * labels the cells.
     */
    int titleMode;
    int pageSource;
    String paperId;
    String studentId;
    String subjectId;
    String classId;
    String courseId;

    /**
     * Columns per row. The row and column helpers give correct edges only when this equals the
     * span count of the grid showing this adapter.
     */
    private int spanCount;

    /**
     * Supplied view used as the header item; it is not inflated here, so one View instance backs
     * that type.
     */
    private View headerView;

    private View footerView;

    private int horizontalPadding;
    private int verticalPadding;

    private int numberBoxSize;

    private int iconSize;

    private int iconMarginLeft;

    /**
     * Source of both the question cells and the teacher comment; while null, the adapter reports
     * no items.
     */
    private TimuList timuList;

    public CommentedTimuGridAdapter(Context context, int titleMode, int pageSource, String paperId, String studentId, String subjectId, String classId, String courseId, View headerView, View footerView, int spanCount) {
        this.titleMode = titleMode;
        this.pageSource = pageSource;
        this.paperId = paperId;
        this.studentId = studentId;
        this.subjectId = subjectId;
        this.classId = classId;
        this.courseId = courseId;
        this.headerView = headerView;
        this.footerView = footerView;
        this.spanCount = spanCount;
        // Each size is screenWidth * n / 360 in integer arithmetic. On a 1080 px wide screen that
        // gives horizontalPadding 48, verticalPadding 36, numberBoxSize 111 and iconSize 42.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        horizontalPadding = screenWidth * 16 / 360;
        verticalPadding = screenWidth * 12 / 360;
        numberBoxSize = screenWidth * 37 / 360;
        iconSize = screenWidth * 14 / 360;
        // Centres the icon in the number box, (box - icon) / 2, then shifts it a further 3/360 of
        // the screen: (111 - 42) / 2 + 9 = 43 px in the 1080 px example.
        iconMarginLeft = (numberBoxSize - iconSize) / 2 + screenWidth * 3 / 360;
    }

    /**
     * Only stores the list and does not notify the RecyclerView, so the caller has to refresh it
     * before new counts and cells show.
     */
    public void setTimuList(TimuList timuList) {
        this.timuList = timuList;
    }

    /**
     * The header check runs first, so position 0 is never the comment. With an empty question list
     * and a comment, the count is 2 and position 1 becomes the comment.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return ITEM_HEADER;
        } else if (isTeacherCommentPosition(position)) {
            return ITEM_COMMENT;
        } else {
            return ITEM_CONTENT;
        }
    }

    /**
     * True only when the list is loaded and its teacher comment has non-empty content; a comment
     * with empty content counts as absent and takes no slot.
     */
    public boolean hasTeacherComment() {
        return timuList != null
                && timuList.getTeacherComment() != null
                && !TextUtils.isEmpty(timuList.getTeacherComment().getContent());
    }

    /**
     * Removes the header offset, then compares this row with the row of the last question. With
     * spanCount 5 and 12 questions the last row is (12 - 1) / 5 = 2, so indexes 10 and 11 (adapter
     * positions 11 and 12) are on it.
     */
    public boolean isLastRow(int position) {
        return (position - 1) / spanCount == (timuList.getTimuList().size() - 1) / spanCount;
    }

    /**
     * The comment always takes the final slot, after every question cell.
     */
    public boolean isTeacherCommentPosition(int position) {
        return hasTeacherComment() && getItemCount() - 1 == position;
    }

    /**
     * Column is (position - 1) % spanCount; with spanCount 5, adapter position 6 is index 5, which
     * is column 0.
     */
    public boolean isFirstColumn(int position) {
        return (position - 1) % spanCount == 0;
    }

    /**
     * With spanCount 5, adapter position 5 is index 4, which is column 4, the last column.
     */
    public boolean isLastColumn(int position) {
        return (position - 1) % spanCount == spanCount - 1;
    }

    public boolean isFirstRow(int position) {
        return (position - 1) / spanCount == 0;
    }

    /**
     * One slot for the header, one per question, and one more when hasTeacherComment is true; 12
     * questions with a comment gives 14.
     */
    @Override
    public int getItemCount() {
        if(timuList == null){
            return 0;
        }
        return hasTeacherComment() ? timuList.getTimuList().size() + 2 : timuList.getTimuList().size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and comment holders wrap the views passed to the constructor rather than
        // inflating new ones.
        if (viewType == ITEM_HEADER) {
            return new HeaderViewHolder(headerView);
        } else if (viewType == ITEM_COMMENT) {
            return new CommentViewHolder(footerView);
        } else if (viewType == ITEM_CONTENT) {
            return new TimuGridViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_timu_tiku_result_timu_grid2, parent, false));
        }
        return null;
    }

    /**
     * Only question cells need binding; the header and comment views are shown as supplied.
     * Subtracting one gives bind the list index.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TimuGridViewHolder) {
            ((TimuGridViewHolder) holder).bind(position - 1);
        }
    }

    /**
     * One question cell: a number box that opens the pager when tapped, and a status icon.
     */
    class TimuGridViewHolder extends RecyclerView.ViewHolder {

        private TextView numberText;

        private ImageView statusIcon;

        /**
         * List index from the last bind. The click listener reads it at tap time, so a recycled
         * holder opens the question it currently shows.
         */
        int position;

        /**
         * Opens the pager at the bound list index, with false and true as the last two arguments.
         */
        private DebouncedClickListener clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                TimuTikuPagerActivity.start(v.getContext(),
                        titleMode,
                        pageSource,
                        paperId,
                        studentId,
                        subjectId,
                        classId,
                        courseId,
                        TimuGridViewHolder.this.position,
                        false, true);
            }
        };

        public TimuGridViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.tv_number);
            statusIcon = itemView.findViewById(R.id.iv_status);

            // Only the number text takes taps, not the icon or the rest of the cell.
            numberText.setOnClickListener(clickListener);

            // Sizes are applied once per holder from the screen-derived values. The casts need
            // both views to have margin-capable layout params.
            ViewGroup.MarginLayoutParams numberBoxLayoutParams = (ViewGroup.MarginLayoutParams) numberText.getLayoutParams();
            numberBoxLayoutParams.width = numberBoxSize;
            numberBoxLayoutParams.height = numberBoxSize;

            ViewGroup.MarginLayoutParams statusIconLayoutParams = (ViewGroup.MarginLayoutParams) statusIcon.getLayoutParams();
            statusIconLayoutParams.width = iconSize;
            statusIconLayoutParams.height = iconSize;
            statusIconLayoutParams.leftMargin = iconMarginLeft;
        }

        /**
         * Takes a list index, so the position + 1 calls below convert it back to an adapter
         * position for the row and column helpers.
         */
        void bind(int position) {
            this.position = position;

            TimuStatusEntity item = timuList.getTimuList().get(position);

            // Only the first and last columns get side padding, on their outer side: 5/16 of
            // horizontalPadding, so 48 * 5 / 16 = 15 px in the 1080 px example. The first row's
            // top and the last row's bottom get double verticalPadding (72 instead of 36 px). With
            // spanCount 1, every cell gets both side paddings.
            itemView.setPadding(
                    isFirstColumn(position + 1) ? horizontalPadding * 5 / 16 : 0,
                    isFirstRow(position + 1) ? verticalPadding * 2 : verticalPadding,
                    isLastColumn(position + 1) ? horizontalPadding * 5 / 16 : 0,
                    isLastRow(position + 1) ? verticalPadding * 2 : verticalPadding);

            // Modes 14 and 15 label a cell with the item's prefix, adding its suffix when that is
            // non-empty. Other modes show the 1-based index, so index 0 shows "1".
            if (titleMode == 14 || titleMode == 15) {
                if (TextUtils.isEmpty(item.getTitleNameSuffix())) {
                    numberText.setText(item.getTitleNamePrefix());
                } else {
                    numberText.setText(item.getTitleNamePrefix() + item.getTitleNameSuffix());
                }
            } else {
                numberText.setText(String.valueOf(position + 1));
            }

            // Uncorrected items get the not-corrected background, text colour and icon, whatever
            // their rightFlag.
            if (!item.isCorrected()) {
                numberText.setBackgroundResource(R.drawable.bg_timu_answer_result_no_corrected);
                numberText.setTextColor(Color.parseColor("#889399"));
                statusIcon.setImageResource(R.drawable.ic_timu_answer_result_no_corrected);
            } else {
                // For corrected items, rightFlag 1 picks the correct style and 2 the half-correct
                // style. -1 and -2 keep the not-corrected background and text colour but show the
                // no-answer icon. 0 and any other value use the wrong style.
                switch (item.getRightFlag()) {
                    case 1:
                        numberText.setBackgroundResource(R.drawable.bg_timu_answer_result_correct);
                        numberText.setTextColor(Color.parseColor("#35D46A"));
                        statusIcon.setImageResource(R.drawable.ic_timu_answer_result_correct);
                        break;
                    case 2:
                        numberText.setBackgroundResource(R.drawable.bg_timu_answer_result_half_correct);
                        numberText.setTextColor(Color.parseColor("#FF9D2B"));
                        statusIcon.setImageResource(R.drawable.ic_timu_answer_result_half_correct);
                        break;
                    case 0:
                    default:
                        numberText.setBackgroundResource(R.drawable.bg_timu_answer_result_wrong);
                        numberText.setTextColor(Color.parseColor("#FD6363"));
                        statusIcon.setImageResource(R.drawable.ic_timu_answer_result_wrong);
                        break;
                    case -2:
                    case -1:
                        numberText.setBackgroundResource(R.drawable.bg_timu_answer_result_no_corrected);
                        numberText.setTextColor(Color.parseColor("#889399"));
                        statusIcon.setImageResource(R.drawable.ic_timu_answer_result_no_answer);
                        break;
                }
            }
        }
    }

    /**
     * Only adapter position 0 is the header.
     */
    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * Plain holders for the supplied header and comment views; they carry no binding logic.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class CommentViewHolder extends RecyclerView.ViewHolder {

        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }

}
