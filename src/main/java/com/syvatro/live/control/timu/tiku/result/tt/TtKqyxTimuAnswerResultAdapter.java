/*
 * Shows a grid of numbered question cells for graded results, each cell styled by whether its
 * question has been marked and how. The constructor turns the screen width into pixel sizes on a
 * 360-unit scale, and setData supplies the list that getItemCount and binding read. Each
 * GridViewHolder sizes its views once, then on every bind sets edge-aware padding, the 1-based
 * number and the status styling. Tapping a number opens TimuTikuPagerActivity at that question's
 * index. Binding any unmarked question clears the shared checked flag that isCheck reports.
 */
package com.syvatro.live.control.timu.tiku.result.tt;

import android.content.Context;
import android.graphics.Color;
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

/**
 * 课前预习习题结果的adapter
 */

public class TtKqyxTimuAnswerResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * pageType and the id strings below are not used for layout; they are passed unchanged to
     * TimuTikuPagerActivity when a cell is tapped.
     */
    private int pageType;
    private String assignmentId;
    private String partId;
    private String curriculumId;
    private String curriculumType;
    private String lessonId;
    private TimuList timuList;
    private int horizontalPadding;
    private int verticalPadding;
    /**
     * Must be positive, because every edge check below divides by it or takes a remainder by it.
     */
    private int columnCount;
    /**
     * Starts true and is only ever set to false, by binding an unmarked question; nothing in this
     * class sets it back to true.
     */
    private boolean checked = true;
    private int iconSize;
    private int numberSize;
    private int iconLeftMargin;
    private boolean merge;

    public TtKqyxTimuAnswerResultAdapter(Context context, int pageType, String assignmentId, String partId, String curriculumid, String curriculumType, String lessonId, int columnCount, boolean merge) {
        this.pageType = pageType;
        this.assignmentId = assignmentId;
        this.partId = partId;
        this.curriculumId = curriculumid;
        this.curriculumType = curriculumType;
        this.lessonId = lessonId;
        this.columnCount = columnCount;
        this.merge = merge;


        // For example, on a 720px-wide screen: horizontal padding is 32, vertical padding 24,
        // number cell 74, icon 28, and icon left margin 6 + (74 - 28) / 2 = 29.
        int screenWidthPx = DisplayUtil.getDisplayWidth(context);
        horizontalPadding = screenWidthPx*16/360;
        verticalPadding =  screenWidthPx*12/360;
        numberSize = screenWidthPx*37/360;
        iconSize = screenWidthPx*14/360;
        iconLeftMargin = screenWidthPx*3/360 + (numberSize - iconSize)/2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns 1, so this branch is the only one reached; any other type
        // would yield null.
        if(viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tt_item_kqyx_answer_result_grid,parent,false);
            return new GridViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof GridViewHolder){
            ((GridViewHolder)holder).setViewsContent(position);
        }
    }

    @Override
    public int getItemCount() {
        return timuList == null?0:timuList.getTimuList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Only stores the list; the RecyclerView is not notified, so the caller must trigger a
     * refresh.
     */
    public void setData(TimuList timuList){
        this.timuList = timuList;
    }

    public boolean isTopGrid(int position){
        return  position / columnCount == 0;
    }

    public boolean isBottomGrid(int position){
        // With 10 items and 4 columns, lastRowIndex = 9 / 4 = 2, so positions 8 and 9 count as
        // bottom cells.
        int lastRowIndex = (timuList.getTimuList().size()-1) / columnCount;
        return  position / columnCount == lastRowIndex;
    }

    public boolean isLeftGrid(int position){
        return  position % columnCount == 0;
    }

    public boolean isRightGrid(int position){
        // A short last row has no right cell: with 10 items and 4 columns, position 9 gives 9 % 4
        // = 1, not 3.
        return  position % columnCount == columnCount-1;
    }

    public boolean isCheck(){
        return checked;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        private TextView numberTextView;
        private ImageView statusImageView;
        /**
         * Refreshed on every bind, so a recycled holder's click opens the question it currently
         * shows.
         */
        private int position;

        private OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                //进入习题答题结果详情页面
                TimuTikuPagerActivity.start(view.getContext(),pageType, 0, assignmentId, partId, curriculumId, curriculumType, lessonId,
                        position, false, true);
            }
        };

        public GridViewHolder(View itemView) {
            super(itemView);
            this.numberTextView = itemView.findViewById(R.id.num_textview);
            this.statusImageView = itemView.findViewById(R.id.iv_status);
            // Only the number view reacts to taps, not the whole cell.
            this.numberTextView.setOnClickListener(clickListener);

            // Layout params are edited in place before the view is laid out; the cast needs the
            // parent to supply MarginLayoutParams.
            ViewGroup.MarginLayoutParams tvLayoutParams = (ViewGroup.MarginLayoutParams) numberTextView.getLayoutParams();
            tvLayoutParams.width = numberSize;
            tvLayoutParams.height = numberSize;

            ViewGroup.MarginLayoutParams ivLayoutParams = (ViewGroup.MarginLayoutParams) statusImageView.getLayoutParams();
            ivLayoutParams.width = iconSize;
            ivLayoutParams.height = iconSize;
            ivLayoutParams.leftMargin = iconLeftMargin;
        }


        public void setViewsContent(int position) {
            this.position = position;
            // In the padding below, outer columns get horizontalPadding * 5 / 16 on their outer
            // side (32 gives 10px) and 0 inside; the first and last rows get double vertical
            // padding.
            TimuStatusEntity statusEntity = timuList.getTimuList().get(position);
            //边缘格子使用单独的padding
            itemView.setPadding(isLeftGrid(position)?horizontalPadding*5/16:0, isTopGrid(position)?verticalPadding*2:verticalPadding,
                    isRightGrid(position)?horizontalPadding*5/16:0, isBottomGrid(position)?verticalPadding*2:verticalPadding);
            // Shown numbers are 1-based, while the stored position and the index passed to the
            // activity stay 0-based.
            numberTextView.setText(String.valueOf(position + 1));
            if (statusEntity.isCorrected()) {//已批改
                // A rightFlag of -2 or -1 gets the waiting background with the not-done icon, even
                // though the question is marked.
                switch (statusEntity.getRightFlag()) {
                    case -2:
                    case -1:
                        numberTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_wait);
                        numberTextView.setTextColor(Color.parseColor("#889399"));
                        statusImageView.setImageResource(R.drawable.ic_answer_statistics_nodo);
                        break;

                    case 0://错
                        numberTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_wrong);
                        numberTextView.setTextColor(Color.parseColor("#FD6363"));
                        statusImageView.setImageResource(R.drawable.ic_answer_statistics_wrong);
                        break;
                    case 1://对
                        numberTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_right);
                        numberTextView.setTextColor(Color.parseColor("#35D46A"));
                        statusImageView.setImageResource(R.drawable.ic_answer_statistics_correct);
                        break;
                    case 2://半对半错
                        numberTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_half);
                        numberTextView.setTextColor(Color.parseColor("#FF9D2B"));
                        statusImageView.setImageResource(R.drawable.ic_answer_statistics_half);
                        break;
                    default://其他情况按错处理
                        numberTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_wrong);
                        numberTextView.setTextColor(Color.parseColor("#FD6363"));
                        statusImageView.setImageResource(R.drawable.ic_answer_statistics_wrong);
                        break;
                }

            } else {//待批改
                // A single unmarked question is enough to make isCheck return false for the whole
                // adapter.
                setChecked(false);
                numberTextView.setBackgroundResource(R.drawable.timu_bg_answer_result_wait);
                numberTextView.setTextColor(Color.parseColor("#889399"));
                statusImageView.setImageResource(R.drawable.ic_answer_statistics_uncorrected);
            }
        }
    }

    private void setChecked(boolean checked){
        this.checked = checked;
    }
}
