/*
 * Displays cities as rows with a name and a check mark, colours the checked rows and reports row
 * taps to a single OnRvItemClickListener. The adapter keeps its own list, refilled by setList,
 * while the checked state is read from each OrgCity at bind time.
 */
package com.synolor.common.biz.user.view.city;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.R;
import com.synolor.common.network.bean.gf.OrgCity;
import com.synolor.framework.widget.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
    public List<OrgCity> cities = new ArrayList<>();
    public OnRvItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * Copies the given cities into the adapter's own list and redraws every row; the OrgCity
     * objects are shared, so flags changed elsewhere show after this call. A null list throws from
     * addAll.
     */
    public void setList(List<OrgCity> list) {
        cities.clear();
        cities.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnRvItemClickListener(OnRvItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_city_city, parent, false);
        return new CityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder viewHolder, int position) {
        OrgCity org = cities.get(position);
        viewHolder.nameText.setText(org.getName());
        // Checked rows get the accent colour and a visible check icon; other rows get the default
        // colour, with the icon removed from the layout.
        if (org.isChecked()) {
            viewHolder.nameText.setTextColor(Color.parseColor("#A35EFF"));
            viewHolder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameText.setTextColor(Color.parseColor("#232533"));
            viewHolder.checkedIcon.setVisibility(View.GONE);
        }
        // The listener is set again on each bind, and getAdapterPosition is read at tap time so
        // the position matches the current list; it can be NO_POSITION (-1) while a row is being
        // removed. With no listener set, taps do nothing.
        viewHolder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView checkedIcon;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            checkedIcon = itemView.findViewById(R.id.iv_checked);
        }
    }
}
