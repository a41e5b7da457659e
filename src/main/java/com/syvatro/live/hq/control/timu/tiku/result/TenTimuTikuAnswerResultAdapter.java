/*
 * Shows a list of parts whose first row is a caller-supplied header view, and under it one row per
 * part that holds a title and a nested grid of that part's questions. On each bind,
 * ContentViewHolder builds a fresh TenTimuTikuAnswerResultItemAdapter for its part. A grid click
 * comes back through dispatchItemClick, which adds the part index and the part object before
 * calling the listener registered here. The style flag and the listener are read at bind or click
 * time, so they should be set before the rows are bound.
 */
package com.syvatro.live.hq.control.timu.tiku.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYPartInfo;
import com.synolor.common.network.bean.response.curriculum.ten.TenTitleInfo;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TenTimuTikuAnswerResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View headerView;
    private int spanCount;
    private boolean usePrimaryMathChineseStyle;
    private ArrayList<TenKHZYPartInfo> parts;
    private TenTimuTikuAnswerResultAdapter.OnItemClickListener onItemClickListener;


    public TenTimuTikuAnswerResultAdapter(View headerView, int spanCount) {
        this.headerView = headerView;
        this.spanCount = spanCount;
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so three parts give four rows. A null list gives zero
        // rows, so the header is not shown either.
        return parts == null ? 0 : parts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header, which only ever sits at position 0, and type 2 is a part row;
        // onCreateViewHolder switches on these same two values.
        return isHeader(position) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Adapter positions are shifted down by one to skip the header. Adapter position 1 binds
        // part 0, and position 3 binds part 2. The header holder has nothing to bind.
        if (holder instanceof TenTimuTikuAnswerResultAdapter.ContentViewHolder) {
            ((TenTimuTikuAnswerResultAdapter.ContentViewHolder) holder).setViewsContent(position - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // The same headerView instance is wrapped each time, which works because the
                // header occupies the single position 0.
                return new TenTimuTikuAnswerResultAdapter.HeaderViewHolder(headerView);
            case 2:
            default:
                return new TenTimuTikuAnswerResultAdapter.ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hq_item_ten_timu_ktfx_answer_result_grid,
                        parent, false));
        }

    }

    /**
     * This only swaps the reference and does not call any notify method, so the rows reflect the
     * new list only after the caller refreshes the adapter.
     */
    public void setData(ArrayList<TenKHZYPartInfo> parts) {
        this.parts = parts;
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private RecyclerView contentRv;
        private View topMarginView;
        private int position;

        ContentViewHolder(View itemView) {
            super(itemView);
            topMarginView = itemView.findViewById(R.id.top_margin_view);
            titleTv = itemView.findViewById(R.id.title_tv);
            contentRv = itemView.findViewById(R.id.content_rv);
            // With both scroll directions refused, the inner grid lays out all of its cells at
            // full height, and only the outer list scrolls.
            contentRv.setLayoutManager(new GridLayoutManager(itemView.getContext(), spanCount) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
        }

        void setViewsContent(int position) {
            this.position = position;
            TenKHZYPartInfo info = parts.get(position);
            topMarginView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            titleTv.setText("第" + info.getPartNumber() + "关 " + (info.getTpcWorkVideo() == null ? "" : info.getTpcWorkVideo().getVideoName()));
            // A new adapter is created on every bind, and the style flag is taken at that moment,
            // so changing the flag later affects only rows bound afterwards.
            TenTimuTikuAnswerResultItemAdapter itemAdapter = new TenTimuTikuAnswerResultItemAdapter(info, usePrimaryMathChineseStyle);
            // The lambda captures this bind's part index, so the listener receives both the part
            // and the question position inside it.
            itemAdapter.setOnItemClickListener((position1, titleInfo) -> {
                dispatchItemClick(position, position1, titleInfo);
            });
            contentRv.setAdapter(itemAdapter);

        }

        private void dispatchItemClick(int position, int itemPosition, TenTitleInfo titleInfo) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, parts.get(position), itemPosition, titleInfo);
            }
        }

    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    private boolean isHeader(int position) {
        return position == 0;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TenKHZYPartInfo partInfo, int itemPosition, TenTitleInfo titleInfo);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This is read in setViewsContent, so it must be set before binding or followed by a refresh
     * to take effect.
     */
    public void setUsePrimaryMathChineseStyle(boolean usePrimaryMathChineseStyle) {
        this.usePrimaryMathChineseStyle = usePrimaryMathChineseStyle;
    }
}
