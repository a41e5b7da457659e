/*
 * Drives a RecyclerView list of EnrollCampus entries beneath one fixed header row and tracks which
 * campus is selected. setData replaces both the list and the selection, then redraws. Each content
 * row binds the campus at its adapter position minus one, which skips the header. A row shows a
 * check mark when the selection matches that list entry by name and address. Tapping a row makes
 * its campus the selection and redraws, and getSelected returns the current choice to the caller.
 */
package com.syvatro.live.control.tab.learn.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.response.user.EnrollCampus;
import com.syvatro.live.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CampusChooseAdapter extends RecyclerView.Adapter {
    public static int headerViewType = 0;
    public static int contentViewType = 1;
    public List<EnrollCampus> campuses = new ArrayList<>();
    public EnrollCampus selected;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == headerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_campus_view, parent, false);
            return new CampusHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cantent_campus_view, parent, false);
            CampusViewHolder itemViewHolder = new CampusViewHolder(view);
            return itemViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only adapter position 0 is the header; every later position is a campus row.
        if (position < 1) {
            return headerViewType;
        } else {
            return contentViewType;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows the header alone; for
        // example, three campuses give four positions.
        return campuses.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header and has no data to bind; position p shows campuses index p - 1,
        // so position 3 shows the entry at index 2.
        if (position >= 1) {
            if (holder instanceof CampusViewHolder) {
                ((CampusViewHolder) holder).bind(campuses.get(position - 1), position - 1);
            }
        }

    }

    /**
     * Keeps the caller's list object itself, so later changes to that list appear on the next
     * redraw.
     */
    public void setData(List<EnrollCampus> campuses, EnrollCampus selectedCampus) {
        this.campuses = campuses;
        this.selected = selectedCampus;
        notifyDataSetChanged();
    }

    public EnrollCampus getSelected() {
        return selected;
    }

    public class CampusHeaderViewHolder extends RecyclerView.ViewHolder {

        public CampusHeaderViewHolder(View inflate) {
            super(inflate);
        }
    }

    public class CampusViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTv;
        public TextView addressTv;
        public ImageView checkIv;
        public View itemView;

        public CampusViewHolder(View inflate) {
            super(inflate);
            itemView = inflate;
            nameTv = inflate.findViewById(R.id.campus_name_tv);
            addressTv = inflate.findViewById(R.id.campus_address_tv);
            checkIv = inflate.findViewById(R.id.campus_check_iv);

        }

        public void bind(EnrollCampus campus, final int position) {
            nameTv.setText(campus.getName());
            addressTv.setText(campus.getAddress());
            // Stays -1 when nothing is selected or no entry matches, so no row is checked.
            int selectedIndex = -1;
            if (selected != null) {
                Iterator iterator = campuses.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        EnrollCampus candidate = (EnrollCampus) iterator.next();
                        // Matching by name and address rather than object identity lets a
                        // selection from another list instance still check the right row; the loop
                        // stops at the first match, and indexOf gives that entry's list index.
                        if ((selected.getName().equals(candidate.getName())) && (selected.getAddress().equals(candidate.getAddress()))) {
                            selectedIndex = campuses.indexOf(candidate);
                            break;
                        }
                    }
            }
            // Compared with the zero-based list index passed from onBindViewHolder, not with the
            // adapter position.
            checkIv.setSelected(selectedIndex == position);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Redraws every row because the previously checked row must also clear its
                    // mark.
                    selected = campus;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
