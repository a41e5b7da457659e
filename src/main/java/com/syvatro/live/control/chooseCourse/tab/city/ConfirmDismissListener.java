package com.syvatro.live.control.chooseCourse.tab.city;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnDismissListener {
    final CityClickListener item;

    ConfirmDismissListener(CityClickListener item) {
        this.item = item;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only a confirmed dialog reports the city. Any other dismissal clears the highlight from
        // the tapped cell by setting the selection to null.
        if (((ChooseCourseCityConfirmDialog) dialog).isConfirmed()) {
            if (item.holder.adapter.listener != null) {
                item.holder.adapter.listener.onCitySelected(item.holder.city);
            }
        } else {
            item.holder.adapter.selectedCityId = null;
            item.holder.adapter.notifyDataSetChanged();
        }
    }
}
