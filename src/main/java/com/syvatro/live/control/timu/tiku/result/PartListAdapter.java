/*
 * Lists homework parts below a fixed header view at position 0, with each part row holding its own
 * non-scrolling grid of question numbers. Parts come from setPartList, and the header offset is
 * removed before binding, so adapter position n shows part n - 1. A tap in a part's grid is passed
 * on through PartClickListener with the part index, the part, and the question position and title
 * info reported by QuestionNumberAdapter.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYPartInfo;
import com.synolor.common.network.bean.response.curriculum.ten.TenTitleInfo;
import com.syvatro.live.R;

import java.util.ArrayList;

public class PartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<TenKHZYPartInfo> partList;

    private View headerView;

    /**
     * Column count used for every nested question grid.
     */
    private int spanCount;

    private PartClickListener partClickListener;

    public PartListAdapter(View headerView, int spanCount) {
        this.headerView = headerView;
        this.spanCount = spanCount;
    }

    public void setPartClickListener(PartClickListener partClickListener) {
        this.partClickListener = partClickListener;
    }

    /**
     * 1 marks the header and 2 a part row; onCreateViewHolder checks for these values.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    public void setPartList(ArrayList<TenKHZYPartInfo> partList) {
        this.partList = partList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new PartHeaderViewHolder(headerView);
        } else {
            return new PartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timu_tiku_tiku_result_part, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // One row per part plus the header. While the list is null the count is 0, so not even the
        // header shows before setPartList.
        return partList == null ? 0 : partList.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PartViewHolder) {
            ((PartViewHolder) holder).bind(position - 1);
        }
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    class PartViewHolder extends RecyclerView.ViewHolder {

        private View divider;

        private TextView partTitle;

        private RecyclerView timuRecycler;

        private int position;

        PartViewHolder(View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.divider);
            partTitle = itemView.findViewById(R.id.part_title);
            timuRecycler = itemView.findViewById(R.id.timu_recycler);

            // The layout manager is set once per holder, while the grid's adapter is replaced on
            // every bind.
            timuRecycler.setLayoutManager(new NonScrollGridLayoutManager(this, itemView.getContext(), spanCount, PartListAdapter.this));
        }

        void bind(int position) {
            this.position = position;
            TenKHZYPartInfo partInfo = partList.get(position);
            // The divider separates parts, so it is hidden above the first one.
            divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // Joins the part number with the video name, or with nothing when the part has no
            // video.
            partTitle.setText("第" + partInfo.getPartNumber() + "关 " + (partInfo.getTpcWorkVideo() == null ? "" : partInfo.getTpcWorkVideo().getVideoName()));
            // A new QuestionNumberAdapter is built on each bind, so a recycled row never keeps the
            // previous part's questions.
            QuestionNumberAdapter adapter = new QuestionNumberAdapter(partInfo);
            // The lambda keeps the bind-time index and looks the part up in partList again when
            // clicked. With no listener set, clicks are dropped.
            adapter.setListener((timuPosition, titleInfo) -> {
                if (partClickListener != null) {
                    partClickListener.onTimuClick(position, partList.get(position), timuPosition, titleInfo);
                }
            });
            timuRecycler.setAdapter(adapter);
        }

    }

    private class PartHeaderViewHolder extends RecyclerView.ViewHolder {

        PartHeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    public interface PartClickListener {

        void onTimuClick(int partPosition, TenKHZYPartInfo partInfo, int timuPosition, TenTitleInfo titleInfo);

    }

}
