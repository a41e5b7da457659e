/*
 * Lists the questions of one prefix group as cells in a two-column grid. Each cell shows its title
 * suffix and is colored by its selected flag. A tap goes through a TimuItemClickListener to the
 * listener set here, which TimuGroupAdapter fills with an ItemSelectForwarder.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TimuItemAdapter extends RecyclerView.Adapter<TimuItemAdapter.TimuItemViewHolder> {
    private Context context;
    /**
     * Is the list that was passed in, kept without copying, so it is the same list as the group in
     * the TimuGroupAdapter that created this adapter.
     */
    ArrayList<TimuStatusEntity> items;
    OnTimuItemSelectListener listener;

    public TimuItemAdapter(Context context, ArrayList<TimuStatusEntity> items) {
        super();
        // A null list becomes empty, so the grid has no cells.
        ArrayList<TimuStatusEntity> currentList = items == null ? new ArrayList<TimuStatusEntity>() : items;
        this.context = context;
        this.items = currentList;
    }

    public void setOnTimuItemSelectListener(OnTimuItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TimuItemViewHolder holder, int position) {
        // The cast requires the container's parent in item_ten_ktt_timu to be a LinearLayout.
        LinearLayout.LayoutParams mp = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
        // Two columns: the gap sits to the right of even and to the left of odd positions
        int column = position % 2;
        int leftMargin = column != 0 ? ScreenUtil.dpToPx(this.context, 6.0F) : ScreenUtil.dpToPx(this.context, 0.0F);
        int rightMargin = column == 0 ? ScreenUtil.dpToPx(this.context, 6.0F) : ScreenUtil.dpToPx(this.context, 0.0F);
        mp.setMargins(leftMargin, ScreenUtil.dpToPx(this.context, 0.0F), rightMargin, ScreenUtil.dpToPx(this.context, 0.0F));
        holder.container.setLayoutParams(mp);
        holder.titleView.setText(this.items.get(position).getTitleNameSuffix());
        holder.titleView.setTextColor(Color.parseColor((this.items.get(position).isSelected() ? "#00D078" : "#5A5A5A")));
        holder.container.setBackgroundResource((this.items.get(position).isSelected() ? R.drawable.ten_ktt_timu_item_selected : R.drawable.ten_ktt_timu_item_normal));
        holder.container.setOnClickListener(new TimuItemClickListener(this, position));
    }

    @Override
    public TimuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root is inflated without a parent, so its own layout params from the XML are not
        // applied, while the container inside it keeps its params for the margins set in
        // onBindViewHolder.
        return new TimuItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_ten_ktt_timu, null, false));
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    static class TimuItemViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView titleView;

        public TimuItemViewHolder(View v) {
            super(v);
            this.container = v.findViewById(R.id.timu_item_container);
            this.titleView = ((TextView) v.findViewById(R.id.title_textview));
        }
    }


    public interface OnTimuItemSelectListener {
        void onItemSelected(TimuStatusEntity item);
    }
}
