/*
 * Shows a final exam's answers as a grid between a header and a footer. List index i sits at
 * adapter position i + 1, with the header at position 0 and the footer at the last position. The
 * edge checks use these adapter positions to set each cell's padding. Each cell is coloured by its
 * rightFlag. Tapping a cell opens a read-only review screen at that question, chosen by pageType.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.ten.english.phonics.TenPhonicsFinalActivity;
import com.syvatro.live.control.curriculum.ten.english.word.TenWordFinalActivity;
import com.syvatro.live.control.timu.single.pager.TimuSinglePagerActivity;

import java.util.ArrayList;

public class TenAnswerResultFinalExamAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, TenEnglishTimuData> {
    /**
     * This is the divisor in every edge check, so it must be nonzero.
     */
    private int columnCount;
    private View headerLayout, footerLayout;
    private int assignmentId;
    private String lessonId;
    private int pageType;
    //按屏幕宽度等比计算的水平间距基数
    private int unit;
    private int verticalSpacing;//垂直间距使用
    private int numberSize;
    private int statusIconSize;
    private int statusIconMarginLeft;

    public TenAnswerResultFinalExamAdapter(Context context, int assignmentId, String lessonId, int pageType, ArrayList<TenEnglishTimuData> data, View headerLayout, View footerLayout, int columnCount) {
        super(data, null);
        this.assignmentId = assignmentId;
        this.lessonId = lessonId;
        this.pageType = pageType;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.columnCount = columnCount;
        int width = DisplayUtil.getDisplayWidth(context);
        // Sizes scale from a 375-unit design width, multiplying before the integer division. On a
        // 750 px screen this gives unit 54, verticalSpacing 30, numberSize 76 and statusIconSize
        // 28.
        this.unit = 27 * width / 375;
        this.verticalSpacing = 15 * width / 375;
        this.numberSize = 38 * width / 375;
        this.statusIconSize = 14 * width / 375;
        // Adds half the size gap between the number box and the icon to a small scaled offset. At
        // 750 px that is 6 + (76 - 28) / 2 = 30.
        this.statusIconMarginLeft = 3 * width / 375 + (numberSize - statusIconSize) / 2;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header and one for the footer, so an empty list still yields 2
        // items. A null list yields 0, and then neither header nor footer shows.
        return getMData() == null ? 0 : getMData().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first. With an empty list, position 0 is the header and position 1
        // is the footer.
        if (isHeader(position)) {
            return 0;
        } else if (isFooter(position)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeaderViewHolder(headerLayout);
        } else if (viewType == 2) {
            return new FooterViewHolder(footerLayout);
        } else if (viewType == 1) {
            return new AnswerGridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timu_answer_result_grid, parent, false));
        }
        // getItemViewType only returns 0, 1 or 2, so this null is reached only for some other view
        // type.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only grid cells bind data. Subtracting 1 skips the header, so adapter position 1 shows
        // list index 0.
        if (holder instanceof AnswerGridViewHolder) {
            ((AnswerGridViewHolder) holder).setViewsContent(position - 1);
        }
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    public boolean isFooter(int position) {
        return getItemCount() - 1 == position;
    }

    /**
     * Takes an adapter position. With 4 columns, position 5 is index 4, and 4 % 4 == 0 puts it on
     * the left edge.
     */
    public boolean isLeftGrid(int position) {
        return (position - 1) % columnCount == 0;
    }

    /**
     * With 4 columns, position 8 is index 7, and 7 % 4 == 3 puts it on the right edge.
     */
    public boolean isRightGrid(int position) {
        return (position - 1) % columnCount == columnCount - 1;
    }

    public boolean isTopGrid(int position) {
        return (position - 1) / columnCount == 0;
    }

    /**
     * The bottom row is the row of the last index. With 10 items and 4 columns, maxPos is 9 and
     * its row is 2, so indices 8 and 9 are on the bottom. For an empty list, -1 / 4 is 0 in Java.
     */
    public boolean isBottomGrid(int position) {
        int maxPos = getMData() == null ? 0 : getMData().size() - 1;
        return (position - 1) / columnCount == maxPos / columnCount;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    //答题结果为方形样式
    public class AnswerGridViewHolder extends RecyclerView.ViewHolder {

        private TextView numberTextView;
        private ImageView statusImageView;
        /**
         * The click listener reads this field when the cell is tapped, so it uses the index of the
         * latest bind.
         */
        private int position;

        public AnswerGridViewHolder(final View itemView) {
            super(itemView);
            this.numberTextView = itemView.findViewById(R.id.num_textview);
            this.statusImageView = itemView.findViewById(R.id.iv_status);
            // The sizes are set once per holder, on the layout params from the inflated layout.
            // The casts need those params to be MarginLayoutParams.
            ViewGroup.MarginLayoutParams tvLayoutParams = (ViewGroup.MarginLayoutParams) numberTextView.getLayoutParams();
            tvLayoutParams.width = numberSize;
            tvLayoutParams.height = numberSize;
            ViewGroup.MarginLayoutParams ivLayoutParams = (ViewGroup.MarginLayoutParams) statusImageView.getLayoutParams();
            ivLayoutParams.width = statusIconSize;
            ivLayoutParams.height = statusIconSize;
            ivLayoutParams.leftMargin = statusIconMarginLeft;
        }

        public void setViewsContent(int position) {
            this.position = position;
            TenEnglishTimuData data = getMData().get(position);
            // This method receives a list index, so it adds 1 before calling the edge checks,
            // which expect adapter positions. Inner gaps are 13/27 of unit on the left and 14/27
            // on the right, which is 26 and 28 when unit is 54. The top and bottom rows get double
            // vertical spacing.
            itemView.setPadding(
                    isLeftGrid(position + 1) ? 0 : unit * 13 / 27,
                    isTopGrid(position + 1) ? verticalSpacing * 2 : verticalSpacing,
                    isRightGrid(position + 1) ? 0 : unit * 14 / 27,
                    isBottomGrid(position + 1) ? verticalSpacing * 2 : verticalSpacing
            );
            // The question number shown is 1-based.
            numberTextView.setText(String.valueOf(position + 1));
            int type = data.getRightFlag();
            // rightFlag -2 or -1 shows an unanswered grey cell, and 1 shows a green correct cell.
            // Any other value, 0 included, falls to the wrong styling.
            if (type == -2 || type == -1) {//未答
                numberTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_wait);
                numberTextView.setTextColor(Color.parseColor("#889399"));
                statusImageView.setImageResource(R.drawable.ten_english_answer_result_final_exam_empty);
            } else {
                if (type == 1) {
                    numberTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_right);
                    numberTextView.setTextColor(Color.parseColor("#35D46A"));
                    statusImageView.setImageResource(R.drawable.ten_english_answer_result_correct);
                } else {//错误
                    numberTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_wrong);
                    numberTextView.setTextColor(Color.parseColor("#FD6363"));
                    statusImageView.setImageResource(R.drawable.ten_english_answer_result_final_exam_wrong);
                }
            }
            numberTextView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // pageType 0 opens word review as page type 3, and 1 opens phonics review as
                    // page type 1. Any other value opens the generic pager as page type 4. isDoing
                    // is false, so the start methods skip their finished-exam redirect and open at
                    // the tapped index.
                    switch (pageType) {//启动临时浏览
                        case 0:
                            TenWordFinalActivity.start(
                                    itemView.getContext(),
                                    3,
                                    assignmentId,
                                    lessonId,
                                    false,
                                    AnswerGridViewHolder.this.position);
                            break;
                        case 1:
                            TenPhonicsFinalActivity.start(
                                    itemView.getContext(),
                                    1,
                                    assignmentId,
                                    lessonId,
                                    false,
                                    AnswerGridViewHolder.this.position);
                            break;
                        default:
                            TimuSinglePagerActivity.start(
                                    itemView.getContext(),
                                    4,
                                    assignmentId,
                                    lessonId,
                                    false,
                                    AnswerGridViewHolder.this.position);
                    }
                }
            });
        }
    }
}
