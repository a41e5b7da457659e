/*
 * Feeds a RecyclerView with a list of Dynamic items, one row per item inflated from
 * item_dynamic_list. setItems swaps the backing list, onBindViewHolder hands the item at a
 * position to a DynamicViewHolder, and bind fills the subject icon, type name, lesson line and
 * reward line from that item. Each row's detail button carries a DynamicClickListener that reads
 * the holder's current dynamic at click time. setItems does not notify the RecyclerView, so a
 * caller replacing data on an attached adapter must call notifyDataSetChanged itself.
 */
package com.syvatro.live.control.tab.learn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.bean.response.dynamic.Dynamic;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.assignment.SubjectIconUtil;

import java.util.ArrayList;

/**
 * 作业列表的Adapter
 *
 */
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.DynamicViewHolder> {
    /**
     * Never null: it starts as an empty list and setItems swaps a null argument for a new empty
     * list, so getItemCount and get always have a list behind them.
     */
    private ArrayList<Dynamic> items = new ArrayList<>();

    /**
     * The context argument is not kept; rows take their context from the parent or item view
     * instead.
     */
    public DynamicAdapter(Context context) {

    }

    public void setItems(ArrayList<Dynamic> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public DynamicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_list, parent, false);
        DynamicViewHolder viewHolder = new DynamicViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DynamicViewHolder holder, int position) {
        // The item is set before bind because bind reads every field from the holder's dynamic.
        holder.setDynamic(items.get(position));
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected class DynamicViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so DynamicClickListener can read the item bound to this row at the
         * moment of the tap, which stays correct after the holder is recycled for another
         * position.
         */
        Dynamic dynamic;
        private ImageView icon;
        private TextView typeText;
        private TextView lessonText;
        private TextView rewardText;
        private TextView detailButton;

        public DynamicViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_subject_icon);
            typeText = (TextView) itemView.findViewById(R.id.tv_task_type);
            lessonText = (TextView) itemView.findViewById(R.id.tv_place_name);
            rewardText = (TextView) itemView.findViewById(R.id.tv_score);
            detailButton = (TextView) itemView.findViewById(R.id.tv_go_learn);

            // clickListener is a field initializer, which Java runs after super(itemView) and
            // before the rest of this constructor body, so it is already non-null here.
            detailButton.setOnClickListener(clickListener);
        }

        private DebouncedClickListener clickListener = new DynamicClickListener(this);

        void bind() {
            Context context = itemView.getContext();
            // A missing subject falls back to an empty id, so the icon lookup still receives a
            // string.
            icon.setImageResource(SubjectIconUtil.getSubjectIconRes(dynamic.getSubject() == null ? "" : dynamic.getSubject().getId()));
            typeText.setText(dynamic.getType().getName());
            // The lesson line appears only when content and curriculum are present and lessonNo is
            // positive, otherwise it is hidden; visibility is set on every branch because a
            // recycled row keeps the previous item's state.
            if (dynamic.getContent() != null && dynamic.getContent().getCurriculum() != null && dynamic.getContent().getCurriculum().getLessonNo() > 0) {

                if ( dynamic.getContent().getCurriculum().getFrom() != null) {
                    if (dynamic.getContent().getCurriculum().getFrom().equals("xh") && "xhOneOnOne".equals(dynamic.getContent().getCurriculum().getType()) && dynamic.getType().getId().equals("NoticeOOOCTFX")) {
                    /*
                    一对一课程的这类通知直接显示内容文本
                     */
                        lessonText.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(lessonText, View.VISIBLE);
                        lessonText.setText(dynamic.getContent().getText());
                    } else {
                        lessonText.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(lessonText, View.VISIBLE);
                        // Formats the chapter string with the lesson number, e.g. lessonNo 3 fills
                        // the format argument with 3.
                        lessonText.setText(context.getString(R.string.this_is_chapter_startx, dynamic.getContent().getCurriculum().getLessonNo()));
                    }
                }else {
                    lessonText.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(lessonText, View.VISIBLE);
                    lessonText.setText(context.getString(R.string.this_is_chapter_startx, dynamic.getContent().getCurriculum().getLessonNo()));
                }

            } else {
                lessonText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(lessonText, View.GONE);
            }

            // Zero or negative points hide the reward line; e.g. 5 points shows " | 灵晶+5".
            if (dynamic.getRewardPoint() <= 0) {
                rewardText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rewardText, View.GONE);
            } else {
                rewardText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rewardText, View.VISIBLE);
                rewardText.setText(" | 灵晶+" + dynamic.getRewardPoint());
            }
        }

        void setDynamic(Dynamic dynamic) {
            this.dynamic = dynamic;
        }
    }
}
