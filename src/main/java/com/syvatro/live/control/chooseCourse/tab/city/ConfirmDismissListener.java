package com.syvatro.live.control.chooseCourse.tab.city;

import android.content.DialogInterface;

import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity;

class ConfirmDismissListener implements DialogInterface.OnDismissListener {
    final CityClickListener item;
    /** The tapped city, kept at the tap: by the time the dialog closes, the rebound holder may show another cell. */
    final ChooseCourseCity city;

    ConfirmDismissListener(CityClickListener item) {
        this.item = item;
        this.city = item.holder.city;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only a confirmed dialog reports the city. Any other dismissal clears the highlight from
        // the tapped cell by setting the selection to null.
        if (((ChooseCourseCityConfirmDialog) dialog).isConfirmed()) {
            if (item.holder.adapter.listener != null) {
                item.holder.adapter.listener.onCitySelected(city);
            }
        } else {
            item.holder.adapter.selectedCityId = null;
            item.holder.adapter.notifyDataSetChanged();
        }
    }
}
