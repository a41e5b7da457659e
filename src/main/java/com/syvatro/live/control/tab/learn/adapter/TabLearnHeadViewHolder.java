/*
 * Holds the views of the learn tab's header row: a calendar, a content area, a schedule label with
 * its arrow and container, a live container with its description, and a tips area. It only looks
 * views up; all binding is done by the code that owns the holder.
 */
package com.syvatro.live.control.tab.learn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.R;

import com.syvatro.live.control.tab.learn.widget.LearnCalendarView;

public class TabLearnHeadViewHolder extends RecyclerView.ViewHolder {
    public LearnCalendarView mLearnCalendarView;
    public LinearLayout mLlContent;
    public TextView tvSchedule;
    public ImageView ivArrow;
    public LinearLayout mllSchedule;
    public LinearLayout mLlive;
    public TextView mTvLiveDesc;
    public LinearLayout mCommonTipsView;

    /**
     * Each lookup runs once at construction; an id missing from the layout leaves its field null
     * with no error here.
     */
    public TabLearnHeadViewHolder(@NonNull View itemView) {
        super(itemView);
        // This id resolves through the imported cn.jzvd.R. The others name com.syvatro.live.R
        // explicitly.
        mCommonTipsView = itemView.findViewById(R.id.mCommonTipsView);
        mLearnCalendarView = itemView.findViewById(com.syvatro.live.R.id.mLearnCalendarView);
        mLlContent = itemView.findViewById(com.syvatro.live.R.id.ll_content);
        tvSchedule = itemView.findViewById(com.syvatro.live.R.id.tv_schedule);
        ivArrow = itemView.findViewById(com.syvatro.live.R.id.iv_arrow);
        mllSchedule = itemView.findViewById(com.syvatro.live.R.id.ll_schedule);
        mLlive = itemView.findViewById(com.syvatro.live.R.id.ll_live);
        mTvLiveDesc = itemView.findViewById(com.syvatro.live.R.id.tv_libe_desc);

    }


}
