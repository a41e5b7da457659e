/*
 * Binds a horizontal row of sub-question page numbers, one item per entry in statusArrays. Each
 * item's status picks its background, text colour and result icon, with separate drawables for
 * two-teacher business types. currentPos marks the selected item. changeSelected and an item click
 * both move it and redraw the old and new items; a click is refused while choosingResult is set
 * and is reported through OnItemClickChangeListener. getPageNumStatus maps a doing flag, a
 * complete flag and a result flag to a status. Labels come from pageNumTexts when it has an entry,
 * otherwise from the 1-based position.
 */
package com.xiao.question.view.sub;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xiao.question.R;
import com.xiao.question.constant.BusinessType;
import com.synolor.common.constant.timu.ResultType;
import com.synolor.common.util.XToast;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 子问题的页码
 */
public class SubPageNumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Limits annotated ints to the six status constants, for lint checking only; the annotation is
     * not kept at runtime.
     */
    @IntDef({
            STATUS_DOING_EMPTY, STATUS_DOING_COMPLETE,
            STATUS_DONE_HALF, STATUS_DONE_RIGHT, STATUS_DONE_UNCORRECT, STATUS_DONE_WRONG
    })
    @Retention(RetentionPolicy.CLASS)
    public @interface PageNumStatus {
    }

    public static final int STATUS_DOING_EMPTY = 1;//正在做，没做完（空）
    public static final int STATUS_DOING_COMPLETE = 2;//正在做，做完了
    public static final int STATUS_DONE_HALF = 3;//答题完成，半对
    public static final int STATUS_DONE_RIGHT = 4;//答题完成，对
    public static final int STATUS_DONE_UNCORRECT = 5;//答题完成，阅卷中
    public static final int STATUS_DONE_WRONG = 6;//答题完成，错

    /**
     * The first and last items get marginLarge (20dp) on their outer side; every other side gets
     * marginSmall (15dp).
     */
    public int marginSmall;
    public int marginLarge;
    @BusinessType.Type
    public int businessType;
    /**
     * Optional labels. The array may be null or shorter than statusArrays, and missing entries
     * fall back to position + 1.
     */
    public String[] pageNumTexts;
    @PageNumStatus
    public int[] statusArrays;
    /**
     * While true, a click on any other item only shows a toast and does not move the selection.
     */
    public boolean choosingResult;
    /**
     * Not range-checked by the constructor or changeAllData, so it can point past the list. Then
     * no item is drawn as selected.
     */
    public int currentPos;
    public OnItemClickChangeListener itemClickChangeListener;

    public SubPageNumAdapter(Context context, @BusinessType.Type int businessType,
                             @PageNumStatus int[] statusArrays) {
        this(context, businessType, statusArrays, null);
    }

    public SubPageNumAdapter(Context context, @BusinessType.Type int businessType,
                             @PageNumStatus int[] statusArrays, String[] posStrArrays) {
        marginSmall = DisplayUtil.dp2px(context, 15);
        marginLarge = DisplayUtil.dp2px(context, 20);
        this.businessType = businessType;
        this.pageNumTexts = posStrArrays;
        this.statusArrays = statusArrays;
        // A null array becomes empty, so the count is 0 instead of throwing.
        if (this.statusArrays == null) {
            this.statusArrays = new int[0];
        }
        this.currentPos = 0;
    }

    /**
     * isDoing wins over rightFlag. Example: isDoing false with rightFlag 5 gives STATUS_DONE_HALF,
     * and rightFlag 3 gives STATUS_DONE_WRONG. This method never returns STATUS_DONE_UNCORRECT;
     * that status only comes from arrays passed in by callers.
     */
    public static int getPageNumStatus(boolean isDoing, boolean isComplete,
                                       @ResultType.Type int rightFlag) {
        if (isDoing) {
            //正在做
            return isComplete ? STATUS_DOING_COMPLETE : STATUS_DOING_EMPTY;
        }
        switch (rightFlag) {
            case 1:
            case 6:
            case 7:
                //对
                return STATUS_DONE_RIGHT;
            case 2:
            case 5:
                //半对
                return STATUS_DONE_HALF;
            default:
                //错
                return STATUS_DONE_WRONG;
        }
    }

    public void changeAllData(@PageNumStatus int[] statusArrays, int currentPos) {
        // The caller's array is used directly, so later writes to it show up on the next bind.
        // Every item is redrawn.
        this.statusArrays = statusArrays;
        if (this.statusArrays == null) {
            this.statusArrays = new int[0];
        }
        this.currentPos = currentPos;
        notifyDataSetChanged();
    }

    /**
     * Positions outside the list are ignored. Unlike a click, this does not call
     * itemClickChangeListener. When the position is already selected, the same item is just
     * refreshed twice.
     */
    public void changeSelected(int position) {
        if (position >= 0 && position < getItemCount()) {
            int oldPosition = currentPos;
            this.currentPos = position;
            notifyItemChanged(currentPos);
            notifyItemChanged(oldPosition);
        }
    }

    public void changeStatus(int position, @PageNumStatus int newStatus) {
        if (position >= 0 && position < getItemCount()) {
            // Writes into the held array, which may be the caller's own array.
            this.statusArrays[position] = newStatus;
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return statusArrays == null ? 0 : statusArrays.length;
    }

    /**
     * An empty list counts as complete. Any other status, including the done states, makes this
     * false.
     */
    public boolean isAllDoingComplete() {
        for (int i = 0; i < statusArrays.length; i++) {
            if (statusArrays[i] != STATUS_DOING_COMPLETE) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sub_page_num, parent, false));
    }

    /**
     * The selected, first and last flags drive the chip style and the outer margins.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(position, statusArrays[position], position == currentPos,
                (position == 0), position == getItemCount() - 1);
    }

    public void setChoosingResult(boolean choosingResult) {
        this.choosingResult = choosingResult;
    }

    public void setOnItemClickChangeListener(OnItemClickChangeListener listener) {
        this.itemClickChangeListener = listener;
    }

    /**
     * An inner (non-static) class, so it can read and change the adapter's currentPos,
     * choosingResult and styling fields.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The position as of the last bind; the click handler uses it to know which item was
         * tapped.
         */
        public int position;
        public TextView pageNumTv;
        public ImageView resultIv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            pageNumTv = itemView.findViewById(R.id.mPageNumTv);
            resultIv = itemView.findViewById(R.id.mAnswerResultIv);
            // Only the number text is clickable; the result icon and item padding are not.
            pageNumTv.setOnClickListener(clickListener);
        }

        public void bind(int position, @PageNumStatus int status,
                         boolean isSelected, boolean isFirst, boolean isLast) {
            this.position = position;
            // Margins are set again on every bind because holders are recycled. Example with 3
            // items: first has left 20 and right 15, middle has 15 and 15, last has 15 and 20. A
            // single item gets 20 on both sides.
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    ((ViewGroup.MarginLayoutParams) pageNumTv.getLayoutParams());
            marginLayoutParams.setMargins(
                    isFirst ? marginLarge : marginSmall,
                    itemView.getPaddingTop(),
                    isLast ? marginLarge : marginSmall,
                    itemView.getPaddingBottom()
            );
            pageNumTv.setLayoutParams(marginLayoutParams);
            // Example: two labels and position 3 shows "4".
            if (pageNumTexts != null && pageNumTexts.length > position) {
                pageNumTv.setText(pageNumTexts[position]);
            } else {
                pageNumTv.setText(String.valueOf(position + 1));
            }

            //样式状态
            if (isSelected) {
                //已选中
                boolean isTT = BusinessType.isTwoTeacher(businessType);
                // When selected, the background depends only on the business type; the status only
                // sets the text colour and the result icon.
                pageNumTv.setBackgroundResource(isTT ? TT_BG_SELECTED_RES : BG_SELECTED_RES);
                switch (status) {
                    case STATUS_DONE_HALF:
                        //完成状态
                        pageNumTv.setTextColor(COLOR_WHITE);
                        // Every branch sets resultIv's visibility explicitly, so a recycled holder
                        // never shows an icon left over from another item.
                        resultIv.setVisibility(View.VISIBLE);
                        resultIv.setImageResource(RESULT_HALF_RIGHT_RES);
                        break;
                    case STATUS_DONE_RIGHT:
                        //完成状态
                        pageNumTv.setTextColor(COLOR_WHITE);
                        resultIv.setVisibility(View.VISIBLE);
                        resultIv.setImageResource(RESULT_RIGHT_RES);
                        break;
                    case STATUS_DONE_UNCORRECT:
                        //完成状态
                        pageNumTv.setTextColor(COLOR_WHITE);
                        // A done item still being marked shows no result icon.
                        resultIv.setVisibility(View.GONE);
                        break;
                    case STATUS_DOING_EMPTY:
                        //正在做，空的
                        pageNumTv.setTextColor(COLOR_WHITE_EMPTY);
                        resultIv.setVisibility(View.GONE);
                        break;
                    case STATUS_DOING_COMPLETE:
                        //正在做，有做
                        pageNumTv.setTextColor(COLOR_WHITE);
                        resultIv.setVisibility(View.GONE);
                        break;
                    case STATUS_DONE_WRONG:
                    // Unknown status values are drawn as wrong.
                    default:
                        //完成状态
                        pageNumTv.setTextColor(COLOR_WHITE);
                        resultIv.setVisibility(View.VISIBLE);
                        resultIv.setImageResource(RESULT_WRONG_RES);
                        break;
                }
            } else {
                //未选中
                switch (status) {
                    // When not selected, the half, right, wrong and doing-complete states share
                    // the complete background with yellow (two-teacher) or purple text. Only the
                    // icon differs.
                    case STATUS_DONE_HALF:
                        //完成状态
                        pageNumTv.setBackgroundResource(
                                BusinessType.isTwoTeacher(businessType) ?
                                        TT_BG_COMPLETE_UNSELECT_RES :
                                        BG_COMPLETE_UNSELECT_RES);
                        pageNumTv.setTextColor(
                                BusinessType.isTwoTeacher(businessType) ? COLOR_YELLOW : COLOR_PURPLE);
                        resultIv.setVisibility(View.VISIBLE);
                        resultIv.setImageResource(RESULT_HALF_RIGHT_RES);
                        break;
                    case STATUS_DONE_RIGHT:
                        //完成状态
                        pageNumTv.setBackgroundResource(
                                BusinessType.isTwoTeacher(businessType) ?
                                        TT_BG_COMPLETE_UNSELECT_RES :
                                        BG_COMPLETE_UNSELECT_RES);
                        pageNumTv.setTextColor(
                                BusinessType.isTwoTeacher(businessType) ? COLOR_YELLOW : COLOR_PURPLE);
                        resultIv.setVisibility(View.VISIBLE);
                        resultIv.setImageResource(RESULT_RIGHT_RES);
                        break;
                    case STATUS_DONE_UNCORRECT:
                        //完成状态
                        pageNumTv.setBackgroundResource(BG_EMPTY_UNSELECT_RES);
                        pageNumTv.setTextColor(COLOR_WHITE_EMPTY);
                        resultIv.setVisibility(View.GONE);
                        break;
                    case STATUS_DOING_EMPTY:
                        //正在做，空的
                        pageNumTv.setBackgroundResource(BG_EMPTY_UNSELECT_RES);
                        pageNumTv.setTextColor(COLOR_WHITE_EMPTY);
                        resultIv.setVisibility(View.GONE);
                        break;
                    case STATUS_DOING_COMPLETE:
                        //正在做，有做
                        pageNumTv.setBackgroundResource(
                                BusinessType.isTwoTeacher(businessType) ?
                                        TT_BG_COMPLETE_UNSELECT_RES :
                                        BG_COMPLETE_UNSELECT_RES);
                        pageNumTv.setTextColor(
                                BusinessType.isTwoTeacher(businessType) ? COLOR_YELLOW : COLOR_PURPLE);
                        resultIv.setVisibility(View.GONE);
                        break;
                    case STATUS_DONE_WRONG:
                    default:
                        //完成状态
                        pageNumTv.setBackgroundResource(
                                BusinessType.isTwoTeacher(businessType) ?
                                        TT_BG_COMPLETE_UNSELECT_RES :
                                        BG_COMPLETE_UNSELECT_RES);
                        pageNumTv.setTextColor(
                                BusinessType.isTwoTeacher(businessType) ? COLOR_YELLOW : COLOR_PURPLE);
                        resultIv.setVisibility(View.VISIBLE);
                        resultIv.setImageResource(RESULT_WRONG_RES);
                        break;
                }
            }
        }

        public OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tapping the item that is already selected does nothing.
                if (ItemViewHolder.this.position == currentPos) {
                    return;
                }

                if (choosingResult) {
                    XToast.show(v.getContext(), "请对照解析选择答题情况", null, 1, 1);
                    return;
                }

                // Same selection move as changeSelected, but it also tells the listener the old
                // and new positions.
                int oldPos = currentPos;
                currentPos = ItemViewHolder.this.position;
                notifyItemChanged(currentPos);
                notifyItemChanged(oldPos);
                if (itemClickChangeListener != null) {
                    itemClickChangeListener.clickChange(oldPos, currentPos);
                }
            }
        };
    }

    /**
     * Called after a click moves the selection, with the positions before and after.
     */
    public interface OnItemClickChangeListener {
        void clickChange(int oldPos, int newPos);
    }

    /**
     * Parsed once when the class loads and shared by all adapters.
     */
    public final static int COLOR_WHITE = Color.parseColor("#FFFFFF");
    public final static int COLOR_PURPLE = Color.parseColor("#A764FE");
    public final static int COLOR_WHITE_EMPTY = Color.parseColor("#FFFFFF");
    public final static int COLOR_YELLOW = Color.parseColor("#FAD457");
    public final static int BG_SELECTED_RES = R.drawable.sub_page_num_bg_selected;
    public final static int BG_COMPLETE_UNSELECT_RES = R.drawable.sub_page_num_bg_complete_unselect;
    public final static int BG_EMPTY_UNSELECT_RES = R.drawable.sub_page_num_bg_empty_unselect;
    public final static int TT_BG_SELECTED_RES = R.drawable.tt_sub_page_num_bg_selected;
    public final static int TT_BG_COMPLETE_UNSELECT_RES = R.drawable.tt_sub_page_num_bg_complete_unselect;
    public final static int RESULT_RIGHT_RES = R.drawable.answer_sub_page_answer_result_right;
    public final static int RESULT_WRONG_RES = R.drawable.answer_sub_page_answer_result_wrong;
    public final static int RESULT_HALF_RIGHT_RES = R.drawable.answer_sub_page_answer_result_half_right;
}
