/*
 * Renders one part's questions as grid cells, each showing its 1-based number plus a background,
 * text color and icon chosen from the question's correction and right flags. A single click
 * listener is attached per holder when it is created and reads the holder's position field, which
 * every bind overwrites, so a click reports the question currently shown in that cell. Clicks go
 * to the OnItemClickListener set on this adapter, which the part-level adapter uses to add the
 * part index before passing them on.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYPartInfo;
import com.synolor.common.network.bean.response.curriculum.ten.TenTitleInfo;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

public class TenTimuTikuAnswerResultItemAdapter extends RecyclerView.Adapter<TenTimuTikuAnswerResultItemAdapter.ItemViewHolder> {
    public TenKHZYPartInfo partInfo;

    public TenTimuTikuAnswerResultItemAdapter(TenKHZYPartInfo partInfo) {
        this.partInfo = partInfo;
    }

    @Override
    public int getItemCount() {
        // A null part or a null question list gives an empty grid rather than an exception.
        return partInfo == null || partInfo.getWorkQuestionList() == null ? 0 : partInfo.getWorkQuestionList().size();
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder gridViewHolder, int i) {
        // Binding passes only the list index; the holder fetches the question itself from
        // partInfo.
        gridViewHolder.setViewsContent(i);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ten_timu_ktfx_answer_result_grid_item, parent, false));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View partNumLayout;
        public TextView partNumTv;
        public ImageView partRightIv;

        public int position;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            partNumLayout = itemView.findViewById(R.id.part_num_layout);
            partNumTv = itemView.findViewById(R.id.part_num_tv);
            partRightIv = itemView.findViewById(R.id.part_right_iv);
            // Registered once per holder instead of on every bind; position is read when the click
            // happens, not captured here.
            partNumLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (onItemClickListener != null) {
                        // The question is fetched at click time from partInfo's current list,
                        // using the index of the last bind.
                        onItemClickListener.onItemClick(position, partInfo.getWorkQuestionList().get(position));
                    }
                }
            });
        }

        public void setViewsContent(int position) {
            this.position = position;
            TenTitleInfo title = partInfo.getWorkQuestionList().get(position);
            // Index 4 is shown as 5.
            partNumTv.setText(String.valueOf(position + 1));
            // An uncorrected question is styled by whether the whole part is finished: a finished
            // part shows the uncorrected icon, an unfinished one the not-done icon, and both share
            // the waiting background and text color.
            if (title.getCorrectFlag() != TenTitleInfo.HASCORRECT) {//未批改
                if (partInfo.isFinishAnswer()) {
                    partNumTv.setBackgroundResource(R.drawable.timu_bg_answer_result_wait);
                    partNumTv.setTextColor(Color.parseColor("#889399"));
                    partRightIv.setBackgroundResource(R.drawable.ic_answer_statistics_uncorrected);
                } else {
                    partNumTv.setBackgroundResource(R.drawable.timu_bg_answer_result_wait);
                    partNumTv.setTextColor(Color.parseColor("#889399"));
                    partRightIv.setBackgroundResource(R.drawable.ic_answer_statistics_nodo);
                }
            } else {//已批改
                // Right flag 0, 1 and 2 pick the wrong, right and half styles; any other value
                // falls back to the wrong style. The icon here is set as the view background, not
                // as its image.
                switch (title.getRightFlag()) {
                    case 0:
                        partNumTv.setBackgroundResource(R.drawable.timu_bg_answer_result_wrong);
                        partNumTv.setTextColor(Color.parseColor("#FD6363"));
                        partRightIv.setBackgroundResource(R.drawable.ic_answer_statistics_wrong);
                        break;
                    case 1:
                        partNumTv.setBackgroundResource(R.drawable.timu_bg_answer_result_right);
                        partNumTv.setTextColor(Color.parseColor("#35D46A"));
                        partRightIv.setBackgroundResource(R.drawable.ic_answer_statistics_correct);
                        break;
                    case 2:
                        partNumTv.setBackgroundResource(R.drawable.timu_bg_answer_result_half);
                        partNumTv.setTextColor(Color.parseColor("#FF9D2B"));
                        partRightIv.setBackgroundResource(R.drawable.ic_answer_statistics_half);
                        break;
                    default:
                        partNumTv.setBackgroundResource(R.drawable.timu_bg_answer_result_wrong);
                        partNumTv.setTextColor(Color.parseColor("#FD6363"));
                        partRightIv.setBackgroundResource(R.drawable.ic_answer_statistics_wrong);
                        break;
                }
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * index is the question's position within this part's list.
         */
        void onItemClick(int index, TenTitleInfo title);
    }
}
