/*
 * Lays out answer-result question numbers as a grid with a header at adapter position 0 and a
 * footer at the last position. Item i of the list sits at adapter position i + 1. Sizes are scaled
 * from a 375-unit-wide design to the screen width once, in the constructor. Each NumberViewHolder
 * pads itself according to its row and column, colours its number by the item's right flag, and
 * opens the question pager on tap.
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
import com.synolor.common.widget.adapter.ClickableListAdapter;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TenEnglishAnswerAdapter extends ClickableListAdapter<RecyclerView.ViewHolder, TenEnglishTimuData> {

    private View footerView;
    private View headerView;
    private int spanCount;
    private int itemSize;
    private int verticalMargin;
    private int numberSize;
    private int iconLeftMargin;
    private int iconSize;
    /**
     * courseId, paperId and sourceType are read by NumberClickListener when a number is tapped.
     */
    int courseId;
    String paperId;
    int sourceType;


    public TenEnglishAnswerAdapter(Context context, int courseId, String paperId, int sourceType, ArrayList<TenEnglishTimuData> items,
                                   View headerView, View footerView, int spanCount) {

        super(items, null);
        this.courseId=courseId;
        this.paperId=paperId;
        this.sourceType=sourceType;
        this.headerView = headerView;
        this.footerView = footerView;
        this.spanCount = spanCount;

        // Integer scaling against a 375-wide design, e.g. a width of 750 gives itemSize 54,
        // verticalMargin 30, numberSize 76, iconSize 28 and iconLeftMargin (76-28)/2+6 = 30.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        itemSize = screenWidth * 27 / 375;
        verticalMargin = screenWidth * 15 / 375;
        numberSize = screenWidth * 38 / 375;
        iconSize = screenWidth * 14 / 375;
        iconLeftMargin = (numberSize - iconSize) / 2 + screenWidth * 3 / 375;
    }

    /**
     * Takes an adapter position, so 1 is subtracted to get the item's column; with spanCount 5,
     * position 5 gives 4 % 5 = 4, the last column.
     */
    public boolean isRowEnd(int position) {
        return (position - 1) % spanCount == (spanCount - 1);
    }

    /**
     * True for adapter positions 1 to spanCount, the first row of items.
     */
    public boolean isFirstRow(int position) {
        return (position - 1) / spanCount == 0;
    }

    @Override
    public int getItemCount() {
        if (getItems() == null) {
            return 0;
        }

        // Two extra slots for the header and footer, so an empty but non-null list still yields 2.
        return getItems().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // View types 0, 1 and 2 are matched by onCreateViewHolder; the header check comes first,
        // so position 0 is always the header.
        if (isHeader(position)) {
            return 0;
        } else if (isFooter(position)) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * With 12 items and spanCount 5, lastRow is 11 / 5 = 2, so adapter positions 11 and 12 (items
     * 10 and 11) are in the last row.
     */
    public boolean isLastRow(int position) {
        int currentRow = (position - 1) / spanCount;
        int lastRow = (getItems() == null ? 0 : (getItems().size() - 1)) / spanCount;

        return currentRow == lastRow;
    }

    public boolean isFooter(int position) {
        return getItemCount() - 1 == position;
    }

    public boolean isRowStart(int position) {
        return (position - 1) % spanCount == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The header and footer are the single views given to the constructor, not inflated
            // per holder.
            return new HeaderViewHolder(headerView);
        } else if (viewType == 2) {
            return new FooterViewHolder(footerView);
        } else if (viewType == 1) {
            return new NumberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ten_english_answer_number, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only number rows are bound, and the adapter position is shifted down by one to an item
        // index.
        if (holder instanceof NumberViewHolder) {
            ((NumberViewHolder) holder).bind(position - 1);
        }
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    class NumberViewHolder extends RecyclerView.ViewHolder {

        // outer adapter, read by the click listener
        final TenEnglishAnswerAdapter adapter = TenEnglishAnswerAdapter.this;
        private TextView numberText;
        private ImageView statusIcon;
        /**
         * Item index, not adapter position; it is set on every bind and read by
         * NumberClickListener.
         */
        int position;

        public NumberViewHolder(View itemView) {
            super(itemView);

            numberText = itemView.findViewById(R.id.number_text);
            statusIcon = itemView.findViewById(R.id.status_icon);

            // Only the number and icon sizes and the icon margin are set here, once per holder;
            // padding varies by position and is set in bind.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) numberText.getLayoutParams();
            lp.width = numberSize;
            lp.height = numberSize;

            lp = (ViewGroup.MarginLayoutParams) statusIcon.getLayoutParams();
            lp.width = iconSize;
            lp.height = iconSize;
            lp.leftMargin = iconLeftMargin;
        }

        void bind(int position) {
            this.position = position;

            TenEnglishTimuData item = getItems().get(this.position);

            // Gaps between columns are split unevenly around each cell: 13/27 of itemSize on the
            // left and 14/27 on the right. The outer edges get none, e.g. 26 and 28 pixels when
            // itemSize is 54.
            int padding13 = isRowStart(this.position + 1) ? 0 : itemSize * 13 / 27;
            int padding14 = isRowEnd(this.position + 1) ? 0 : itemSize * 14 / 27;
            int paddingTop = isFirstRow(this.position + 1) ? verticalMargin * 2 : verticalMargin;
            // First and last rows get double vertical padding, so the grid has a wider margin next
            // to the header and footer.
            int paddingBottom = isLastRow(this.position + 1) ? verticalMargin * 2 : verticalMargin;
            itemView.setPadding(padding13, paddingTop, padding14, paddingBottom);

            // Numbers shown to the user start from 1.
            numberText.setText(String.valueOf(this.position + 1));
            // Flags -1 and -2 use the unchecked style and 1 uses the right style; any other value,
            // including 0, falls to the wrong style.
            switch (item.getRightFlag()) {
                case -1:
                case -2:
                    numberText.setBackgroundResource(R.drawable.icon_answer_result_number_unchecked_bg);
                    numberText.setTextColor(Color.parseColor("#889399"));
                    statusIcon.setImageResource(R.drawable.icon_answer_result_status_unchecked);
                    break;
                default://	错误
                    numberText.setBackgroundResource(R.drawable.icon_answer_result_number_wrong_bg);
                    numberText.setTextColor(Color.parseColor("#FD6363"));
                    statusIcon.setImageResource(R.drawable.icon_answer_result_status_wrong);
                    break;
                case 1://	正确
                    numberText.setBackgroundResource(R.drawable.icon_answer_result_number_right_bg);
                    numberText.setTextColor(Color.parseColor("#35D46A"));
                    statusIcon.setImageResource(R.drawable.icon_answer_result_status_right);
                    break;
            }
            // A new listener is attached on every bind, so a recycled holder's listener always
            // reads the current holder state.
            numberText.setOnClickListener(new NumberClickListener(this));
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
