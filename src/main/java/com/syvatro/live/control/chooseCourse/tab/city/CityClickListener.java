/*
 * Debounced tap handler on a city cell that records the tapped city as the adapter's selection,
 * then either reports it at once or asks for confirmation first.
 */
package com.syvatro.live.control.chooseCourse.tab.city;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class CityClickListener extends DebouncedClickListener {
    final CityAdapter.CityViewHolder holder;

    CityClickListener(CityAdapter.CityViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Blank padding cells carry no city and are ignored.
        if (holder.city == null) return;

        holder.adapter.selectedCityId = holder.city.getCityId();
        holder.adapter.notifyDataSetChanged();

        // Tapping the initially selected city again skips the dialog; with no initial city, every
        // tap asks first.
        if (holder.adapter.initialCityId != null && holder.adapter.initialCityId.intValue() == holder.adapter.selectedCityId.intValue()) {
            if (holder.adapter.listener != null) {
                holder.adapter.listener.onCitySelected(holder.city);
            }
        } else {
            ChooseCourseCityConfirmDialog.show(v.getContext(), holder.city.getCityName(), holder.adapter.branchIndex, new ConfirmDismissListener(this));

        }
    }
}
