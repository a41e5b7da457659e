/*
 * Shows the question list as rows, one row per run of consecutive questions sharing a title
 * prefix. A run of one question is a single tappable row, and a longer run is a titled two-column
 * grid backed by a nested TimuItemAdapter. Taps from both kinds reach the one
 * OnGroupItemSelectListener set here, the grid taps through ItemSelectForwarder. Groups are
 * rebuilt in the constructor and in updateData.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;

import java.util.ArrayList;

public class TimuGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<TimuStatusEntity> items;
    /**
     * Is filled only by buildGroups. No inner list is ever empty, because a list is added only
     * after an item has gone into it.
     */
    ArrayList<ArrayList<TimuStatusEntity>> groups;
    /**
     * Is read at click time by GroupItemClickListener and ItemSelectForwarder, so setting it after
     * binding still takes effect.
     */
    OnGroupItemSelectListener listener;

    public TimuGroupAdapter(Context context, ArrayList<TimuStatusEntity> items) {
        super();
        // A null list becomes empty, which gives zero groups and zero rows.
        ArrayList<TimuStatusEntity> current = items == null ? new ArrayList<TimuStatusEntity>() : items;
        this.context = context;
        this.items = current;
        buildGroups();
    }

    // Splits the items into runs of consecutive entries sharing the same title prefix
    private void buildGroups() {
        this.groups = new ArrayList<ArrayList<TimuStatusEntity>>();
        // With one item, the loop below would compare item 0 with item -1, so that case is handled
        // here and the items list itself becomes the only group.
        if(this.items.size() == 1) {
            this.groups.add(this.items);
            return;
        }
        ArrayList<TimuStatusEntity> tempList = new ArrayList<TimuStatusEntity>();
        // Prefixes A, A, B give [[A, A], [B]]: item 1 closes the first run because item 2 differs,
        // and the last item gets a new list because it differs from item 1. With A, B, B, the last
        // item joins B to make [B, B]. Zero items skip the loop.
        for(int i=0;i < this.items.size();++i) {
            // The last item has no next item to compare with, so it is compared with the previous
            // one and always closes the current run.
            if(i==this.items.size()-1) {
                if(!this.items.get(i).getTitleNamePrefix().equals((this.items.get(i-1)).getTitleNamePrefix())) {
                    tempList = new ArrayList<TimuStatusEntity>();
                }
                tempList.add(this.items.get(i));
                this.groups.add(tempList);
            }
            else {
                tempList.add(this.items.get(i));
                if(!this.items.get(i).getTitleNamePrefix().equals((this.items.get(i+1)).getTitleNamePrefix())) {
                    this.groups.add(tempList);
                    tempList = new ArrayList<TimuStatusEntity>();
                }
            }
        }
    }

    public void setOnGroupItemSelectListener(OnGroupItemSelectListener listener) {
        this.listener = listener;
    }

    // The view type encodes the group position and its layout, see getItemViewType
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        View divider;
        int visibility;
        // Even types are single rows and odd types are grids. Halving the type gives the position,
        // so the divider shows on every row except the first. Type 0 hides it, and type 7, a grid
        // at position 3, shows it.
        if(viewType % 2 == 0) {
            v = LayoutInflater.from(this.context).inflate(R.layout.item_ten_ktt_timu, parent, false);
            divider = v.findViewById(R.id.divider_layout);
            visibility = viewType / 2 > 0 ? View.VISIBLE : View.GONE;
            divider.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(divider, visibility);
            return new SingleItemViewHolder(v);
        }
        v = LayoutInflater.from(this.context).inflate(R.layout.item_ten_ktt_timu_group, parent, false);
        divider = v.findViewById(R.id.divider_layout);
        visibility = viewType / 2 > 0 ? View.VISIBLE : View.GONE;
        divider.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(divider, visibility);
        return new GridItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same size test as getItemViewType, so each cast below matches the holder that
        // was created for this position.
        if(this.groups.get(position).size() <= 1) {
            SingleItemViewHolder singleHolder = (SingleItemViewHolder)holder;
            singleHolder.titleView.setText(this.groups.get(position).get(0).getTitleNamePrefix());
            singleHolder.titleView.setTextColor(Color.parseColor((this.groups.get(position).get(0).isSelected() ? "#00D078" : "#5A5A5A")));
            singleHolder.container.setBackgroundResource((this.groups.get(position).get(0).isSelected() ? R.drawable.ten_ktt_timu_item_selected : R.drawable.ten_ktt_timu_item_normal));
            singleHolder.container.setOnClickListener(new GroupItemClickListener(this, position));
        }
        else {
            GridItemViewHolder gridHolder = (GridItemViewHolder)holder;
            gridHolder.titleView.setText(this.groups.get(position).get(0).getTitleNamePrefix());
            // Each bind makes a new two-column layout manager and a new TimuItemAdapter over the
            // group's own list, so the grid shows the current state of those entries.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this.context, 2);
            layoutManager.setAutoMeasureEnabled(true);
            gridHolder.gridView.setLayoutManager(layoutManager);
            TimuItemAdapter timuAdapter = new TimuItemAdapter(this.context, this.groups.get(position));
            timuAdapter.setOnTimuItemSelectListener(new ItemSelectForwarder(this));
            gridHolder.gridView.setAdapter(timuAdapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position and layout pair gets its own view type, so holders are never reused across
        // groups or layouts. Even types are single rows, odd types are grids, and half the type is
        // the position.
        return position * 2 + (this.groups.get(position).size() <= 1 ? 0 : 1);
    }

    @Override
    public int getItemCount() {
        return this.groups == null ? 0 : this.groups.size();
    }

    /**
     * Replaces the items, regroups them and redraws every row. A null list clears the list.
     */
    public void updateData(ArrayList<TimuStatusEntity> items) {
        ArrayList<TimuStatusEntity> current = items == null ? new ArrayList<TimuStatusEntity>() : items;
        this.items = current;
        this.buildGroups();
        this.notifyDataSetChanged();
    }


    static class SingleItemViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView titleView;

        public SingleItemViewHolder(View v) {
            super(v);
            this.container = v.findViewById(R.id.timu_item_container);
            this.titleView = ((TextView) v.findViewById(R.id.title_textview));
            ViewGroup.LayoutParams lp = this.container.getLayoutParams();
            // Sets the row to the screen width minus 218 dp, so the width depends on the screen
            // rather than on the parent.
            lp.width = ScreenUtil.getScreenWidth(v.getContext()) - ScreenUtil.dpToPx(v.getContext(), 218.0F);
            this.container.setLayoutParams(lp);
        }
    }


    static class GridItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView gridView;

        public GridItemViewHolder(View v) {
            super(v);
            this.titleView = ((TextView) v.findViewById(R.id.tv_timu_group_title));
            this.gridView = (RecyclerView) v.findViewById(R.id.timu_group_recyclerview);
        }
    }


    /**
     * Receives the question the user tapped, which is either a single row's only entry or one cell
     * of a grid.
     */
    public interface OnGroupItemSelectListener {
        void onItemSelected(TimuStatusEntity item);
    }
}
