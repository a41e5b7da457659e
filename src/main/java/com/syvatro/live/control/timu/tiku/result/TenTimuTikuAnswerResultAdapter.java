/*
 * Shows a results list made of one caller-supplied header followed by one block per part, each
 * block holding a title and a non-scrolling grid of that part's questions. Adapter position 0 is
 * the header and position n maps to part n-1, so every part lookup subtracts one. Each bound part
 * gets a fresh TenTimuTikuAnswerResultItemAdapter whose question clicks are forwarded, with the
 * part index added, to the single OnItemClickListener set on this adapter. Nothing is shown until
 * setData supplies a non-null list, because a null list yields no rows at all, not even the
 * header.
 */
package com.syvatro.live.control.timu.tiku.result;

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
    public ArrayList<TenKHZYPartInfo> partInfos;
    public View headerView;
    public int columnCount;

    /**
     * columnCount is read when each PartViewHolder is built, so changing the field later affects
     * only holders created afterwards.
     */
    public TenTimuTikuAnswerResultAdapter(View headerView, int columnCount) {
        this.headerView = headerView;
        this.columnCount = columnCount;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header; with three parts the count is 4, while a null list gives 0
        // and hides the header too.
        return partInfos == null ? 0 : partInfos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_PART;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  int position) {
        if (holder instanceof PartViewHolder) {
            ((PartViewHolder) holder).setViewsContent(position - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // Every header holder wraps the same headerView instance passed to the constructor.
            return new HeaderViewHolder(headerView);
        }
        return new PartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ten_timu_ktfx_answer_result_grid, parent, false));
    }

    /**
     * Only replaces the reference; the count and bindings read it on the next layout pass.
     */
    public void setData(ArrayList<TenKHZYPartInfo> partInfos) {
        this.partInfos = partInfos;
    }

    public final boolean isHeader(int position) {
        return position == 0;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int partIndex, TenKHZYPartInfo part, int titleIndex, TenTitleInfo title);
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public class PartViewHolder extends RecyclerView.ViewHolder {
        public View topMarginView;
        public TextView titleView;
        public RecyclerView contentRecyclerView;
        public int position;

        public PartViewHolder(@NonNull View itemView) {
            super(itemView);
            topMarginView = itemView.findViewById(R.id.top_margin_view);
            titleView = itemView.findViewById(R.id.title_tv);
            contentRecyclerView = itemView.findViewById(R.id.content_rv);
            // Both scroll directions are disabled so the inner grid takes no scrolling of its own,
            // leaving it to the outer list.
            GridLayoutManager listLayoutManager = new GridLayoutManager(itemView.getContext(), columnCount) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            contentRecyclerView.setLayoutManager(listLayoutManager);
        }

        public void setViewsContent(int position) {
            this.position = position;
            TenKHZYPartInfo part = partInfos.get(position);
            // The spacer above a block is hidden only for the first part.
            topMarginView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            titleView.setText("第" + part.getPartNumber() + "关 " + (part.getTpcWorkVideo() == null ? "" : part.getTpcWorkVideo().getVideoName()));
            TenTimuTikuAnswerResultItemAdapter adapter = new TenTimuTikuAnswerResultItemAdapter(part);
            // The lambda captures this bind's part index, so clicks in this grid report the part
            // it was bound for.
            adapter.setOnItemClickListener((idx, title) -> dispatchItemClick(position, idx, title));
            contentRecyclerView.setAdapter(adapter);
        }

        private void dispatchItemClick(int partIndex, int title, TenTitleInfo info) {
            if (onItemClickListener != null) {
                // The part is looked up again at click time from the current partInfos.
                onItemClickListener.onItemClick(partIndex, partInfos.get(partIndex), title, info);
            }
        }
    }

    private final static int VIEW_TYPE_HEADER = 1;
    private final static int VIEW_TYPE_PART = 2;
}
