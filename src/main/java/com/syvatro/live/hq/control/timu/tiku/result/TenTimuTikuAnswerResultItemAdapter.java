/*
 * Lays out the questions of one part as numbered grid cells, colouring each cell and choosing its
 * status icon from the question's grading flags and from whether the part is finished. The inner
 * ItemViewHolder reads the enclosing adapter's part, style flag and listener directly. It stores
 * its bound position so the click handler can look up the same question later. The one-argument
 * constructor uses the default style.
 */
package com.syvatro.live.hq.control.timu.tiku.result;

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

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView partNumTv;
        private ImageView partRightIv;
        private int position;
        private View partNumLayout;

        ItemViewHolder(View itemView) {
            super(itemView);
            partNumLayout = itemView.findViewById(R.id.part_num_layout);
            partNumTv = itemView.findViewById(R.id.part_num_tv);
            partRightIv = itemView.findViewById(R.id.part_right_iv);
            // The click reads the position field written by setViewsContent rather than a value
            // captured here, because the holder is created once and rebound to other questions as
            // it is recycled.
            partNumLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, partInfo.getWorkQuestionList().get(position));
                    }
                }
            });
        }

        void setViewsContent(int position) {
            this.position = position;
            TenTitleInfo partVideoInfo = partInfo.getWorkQuestionList().get(position);
            // Cells are numbered from one, so the question at index 0 is labelled "1".
            partNumTv.setText(String.valueOf(position + 1));

            // A correct flag of 2 means the question was graded; its right flag then picks the style
            if (partVideoInfo.getCorrectFlag() == 2) {
                // A right flag of 1 gives the green "right" look, 2 gives the orange "half" look
                // and 0 gives the red "wrong" look. In each of these, the icon set depends on
                // usePrimaryMathChineseStyle.
                switch (partVideoInfo.getRightFlag()) {
                    case 1:
                        partNumTv.setBackgroundResource(R.drawable.timu_bg_answer_result_right);
                        partNumTv.setTextColor(Color.parseColor("#35D46A"));
                        int rightImg = usePrimaryMathChineseStyle ? R.drawable.icon_feedback_icon_correct : R.drawable.ic_answer_statistics_correct;
                        partRightIv.setBackgroundResource(rightImg);
                        break;
                    case 2:
                        partNumTv.setBackgroundResource(R.drawable.timu_bg_answer_result_half);
                        partNumTv.setTextColor(Color.parseColor("#FF9D2B"));
                        partRightIv.setBackgroundResource(usePrimaryMathChineseStyle ? R.drawable.icon_feedback_icon_half : R.drawable.ic_answer_statistics_half);
                        break;
                    case 0:
                        partNumTv.setBackgroundResource(R.drawable.timu_bg_answer_result_wrong);
                        partNumTv.setTextColor(Color.parseColor("#FD6363"));
                        int wrongImg = usePrimaryMathChineseStyle ? R.drawable.icon_feedback_icon_error : R.drawable.ic_answer_statistics_wrong;
                        partRightIv.setBackgroundResource(wrongImg);
                        break;
                    // Any other right flag falls back to the red wrong background and always uses
                    // the default wrong icon, whatever the style flag says.
                    default:
                        partNumTv.setBackgroundResource(R.drawable.timu_bg_answer_result_wrong);
                        partNumTv.setTextColor(Color.parseColor("#FD6363"));
                        partRightIv.setBackgroundResource(R.drawable.ic_answer_statistics_wrong);
                        break;
                }
            } else {
                // Ungraded questions share the grey waiting background; the icon shows
                // "uncorrected" once the part is finished, and "not done" otherwise.
                if (partInfo.isFinishAnswer()) {
                    partNumTv.setBackgroundResource(R.drawable.timu_bg_answer_result_wait);
                    partNumTv.setTextColor(Color.parseColor("#889399"));
                    partRightIv.setBackgroundResource(R.drawable.ic_answer_statistics_uncorrected);
                } else {
                    partNumTv.setBackgroundResource(R.drawable.timu_bg_answer_result_wait);
                    partNumTv.setTextColor(Color.parseColor("#889399"));
                    partRightIv.setBackgroundResource(R.drawable.ic_answer_statistics_nodo);
                }
            }
        }
    }

    private TenKHZYPartInfo partInfo;
    private OnItemClickListener onItemClickListener;
    private boolean usePrimaryMathChineseStyle;

    public interface OnItemClickListener {
        void onItemClick(int position, TenTitleInfo titleInfo);
    }

    /**
     * Equivalent to passing false, so cells use the default icon set.
     */
    public TenTimuTikuAnswerResultItemAdapter(TenKHZYPartInfo partInfo) {
        this(partInfo, false);
    }

    public TenTimuTikuAnswerResultItemAdapter(TenKHZYPartInfo partInfo, boolean usePrimaryMathChineseStyle) {
        this.partInfo = partInfo;
        this.usePrimaryMathChineseStyle = usePrimaryMathChineseStyle;
    }

    @Override
    public int getItemCount() {
        // A null part or a null question list yields an empty grid rather than an exception.
        return partInfo == null || partInfo.getWorkQuestionList() == null ? 0 : partInfo.getWorkQuestionList().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.setViewsContent(position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.hq_item_ten_timu_ktfx_answer_result_grid_item, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The flag is read at bind time, so cells already on screen keep their old icons until they
     * are rebound.
     */
    public void setUsePrimaryMathChineseStyle(boolean usePrimaryMathChineseStyle) {
        this.usePrimaryMathChineseStyle = usePrimaryMathChineseStyle;
    }
}
