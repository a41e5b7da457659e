/*
 * Flattens provinces into one list of grid items and binds them to three row kinds: a single
 * leading header, one title row per province, and city cells padded with blanks so each province
 * ends on a full row of three. Taps go through CityClickListener, which writes selectedCityId and
 * reads initialCityId, branchIndex and listener straight from this adapter. setProvinces must run
 * before any data is shown; until then the list is empty.
 */
package com.syvatro.live.control.chooseCourse.tab.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseProvince;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * viewType 1 is the header, 2 a province title, 3 a city cell; city is null for the header and
     * for blank padding cells.
     */
    private class CityItem {
        int viewType;
        ChooseCourseCity city;

        CityItem(int viewType, ChooseCourseCity city) {
            this.viewType = viewType;
            this.city = city;
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {


        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ProvinceViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_province_name);
        }

        void bind(ChooseCourseCity city) {
            nameView.setText(city.getProvinceName());
        }
    }

    /**
     * Exposes the outer adapter and the bound city so CityClickListener, a separate class, can
     * reach them; one debounced listener is made per holder and kept across rebinds.
     */
    class CityViewHolder extends RecyclerView.ViewHolder {
        final CityAdapter adapter = CityAdapter.this;
        private TextView nameView;
        ChooseCourseCity city;
        private DebouncedClickListener clickListener = new CityClickListener(this);

        public CityViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_city_name);
            nameView.setOnClickListener(clickListener);
        }

        void bind(ChooseCourseCity city) {
            this.city = city;
            // A null city marks a padding cell: INVISIBLE hides it while keeping its grid slot,
            // and disabling it blocks taps.
            if (this.city == null) {
                nameView.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(nameView, View.INVISIBLE);
                nameView.setEnabled(false);
                return;
            } else {
                nameView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(nameView, View.VISIBLE);
                nameView.setEnabled(true);
            }
            nameView.setText(city.getCityName());
            // Holders are recycled, so selection is set or cleared on every bind; only the cell
            // whose id matches the current selection is highlighted.
            if (selectedCityId != null && selectedCityId == city.getCityId()) {
                nameView.setSelected(true);
            } else {
                nameView.setSelected(false);
            }
        }
    }

    /**
     * Null until setProvinces runs, which is why getItemViewType and getItemCount guard against
     * it.
     */
    private ArrayList<CityItem> items;

    /**
     * Current highlight, set by taps and reset to null when a confirmation is declined;
     * initialCityId keeps the city that was selected when the list was loaded.
     */
    Integer selectedCityId;
    Integer initialCityId;

    /**
     * Passed by CityClickListener to the confirmation dialog as its school count.
     */
    int branchIndex;

    public CityAdapter(Context context) {

    }

    ChooseCourseCityRecyclerView.OnCitySelectedListener listener;

    @Override
    public int getItemViewType(int position) {
        return items == null ? 0 : items.get(position).viewType;
    }

    public void setProvinces(int branchIndex, ArrayList<ChooseCourseProvince> provinces, Integer initialCityId, ChooseCourseCityRecyclerView.OnCitySelectedListener listener) {
        this.branchIndex = branchIndex;
        this.initialCityId = initialCityId;
        // Each load starts with the initial city highlighted.
        this.selectedCityId = initialCityId;
        this.listener = listener;

        items = new ArrayList<>();
        CityItem firstHeader = new CityItem(1, null);
        items.add(firstHeader);
        if (provinces != null) {
            for (ChooseCourseProvince province : provinces) {
                // Provinces with no cities get neither a title row nor cells.
                if (province.getCityList().isEmpty()) continue;
                // The title row carries the province's first city because ProvinceViewHolder reads
                // the province name from a city.
                CityItem provinceItem = new CityItem(2, province.getCityList().get(0));
                items.add(provinceItem);
                for (ChooseCourseCity city : province.getCityList()) {
                    CityItem item = new CityItem(3, city);
                    items.add(item);
                }
                // Pad the province's last row with blank cells up to three columns
                if (province.getCityList().size() % 3 == 2) {
                    // Worked example: 5 cities leave 5 % 3 = 2 cells in the last row, so one blank
                    // makes 6; 4 cities leave 1, so two blanks make 6; a multiple of three needs
                    // none.
                    CityItem blank = new CityItem(3, null);
                    items.add(blank);
                } else if (province.getCityList().size() % 3 == 1) {
                    CityItem blank = new CityItem(3, null);
                    items.add(blank);
                    items.add(new CityItem(3, null));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_choose_course_city_header, parent, false));
        } else if (viewType == 2) {
            return new ProvinceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_choose_course_province_item, parent, false));
        } else if (viewType == 3) {
            return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_choose_course_city_item, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders bind nothing; province and city holders take the city stored on the item
        // at this position.
        if (holder instanceof ProvinceViewHolder) {
            ((ProvinceViewHolder) holder).bind(items.get(position).city);
        } else if (holder instanceof CityViewHolder) {
            ((CityViewHolder) holder).bind(items.get(position).city);
        }
    }

    /**
     * Called by ChooseCourseCityRecyclerView.clear() with null to detach the caller.
     */
    public void setListener(ChooseCourseCityRecyclerView.OnCitySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
