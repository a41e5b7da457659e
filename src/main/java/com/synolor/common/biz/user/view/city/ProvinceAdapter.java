/*
 * Lists provinces in a RecyclerView and styles each row from its checked flag. The rows just above
 * and below the checked one get corner-shaped backgrounds so they frame it. Taps are forwarded to
 * the OnRvItemClickListener as the row's current adapter position. Checking rows is left to the
 * caller, since the adapter never changes the flags itself.
 */
package com.synolor.common.biz.user.view.city;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.R;
import com.synolor.common.network.bean.gf.OrgProvinceList;
import com.synolor.framework.widget.OnSingleClickListener;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder> {

    private int currentPosition = 0;

    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Backing list, used as given and not copied. It must be non-null, since getItemCount calls
     * size on it.
     */
    private List<OrgProvinceList> cityList;
    private OnRvItemClickListener itemClickListener;

    public ProvinceAdapter(List<OrgProvinceList> cityList) {
        this.cityList = cityList;
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    public void setOnRvItemClickListener(OnRvItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ProvinceViewHolder holder, int position) {
        // Base style comes first: checked rows get the highlight color and selected background,
        // and other rows get the plain pair.
        OrgProvinceList orgProvinceList = cityList.get(position);
        holder.nameView.setText(orgProvinceList.getProvince().getProvinceName());
        if (orgProvinceList.isChecked()) {
            holder.nameView.setTextColor(Color.parseColor("#A35EFF"));
            holder.rootView.setBackgroundResource(R.drawable.bg_selected_province);
        } else {
            holder.nameView.setTextColor(Color.parseColor("#232533"));
            holder.rootView.setBackgroundResource(R.drawable.bg_no_selected_province);
        }
        // Holds the last checked index, or NO_POSITION if none is checked. In that case no row gets
        // a corner background.
        int checkedPosition = RecyclerView.NO_POSITION;
        // Scans the whole list on every bind; if several rows are checked, the last one wins.
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).isChecked()) {
                checkedPosition = i;
            }
        }
        // These overwrite the base background. For example, with row 3 checked, row 2 gets the
        // bottom-right corner background and row 4 the top-right one. A checked row 0 has no row
        // above it, and a checked last row has none below.
        if (position == checkedPosition - 1) {
           holder.rootView.setBackgroundResource(R.drawable.bg_prev_right_bottom);
        }
        if (checkedPosition != RecyclerView.NO_POSITION && position == checkedPosition + 1) {
            holder.rootView.setBackgroundResource(R.drawable.bg_next_right_top);
        }

        // The position is read at click time rather than captured here, so a row that has moved
        // reports its new index. A row no longer attached reports NO_POSITION.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public ProvinceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_city_province, parent, false);
        return new ProvinceViewHolder(view);
    }

    public class ProvinceViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private RelativeLayout rootView;
        public ProvinceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            rootView = itemView.findViewById(R.id.rl_root);
        }
    }
}
