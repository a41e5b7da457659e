/*
 * Handles a tap on a district row: it stores the row's id and name in the activity's
 * currentLocation, marks it as selected, and returns that location to the caller with RESULT_OK.
 */
package com.synolor.common.biz.user.view.userinfo.location;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    final ModifyDistrictActivity activity;

    DistrictItemClickListener(ModifyDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Assumes the adapter holds LocationItem objects; the cast fails for any other item type.
        LocationItem districtItem = (LocationItem) activity.adapter.getItem(position);
        activity.currentLocation.setId(districtItem.getLocationId());
        activity.currentLocation.setDistrict(districtItem.getName());
        // selectedId is copied from currentLocation after the update, so it equals the tapped
        // row's location id.
        activity.selectedId = activity.currentLocation.getId();
        activity.adapter.notifyDataSetChanged();

        Intent intent = new Intent();
        intent.putExtra("location", activity.currentLocation);
        // setResult has to run before finish so the "location" extra reaches the caller.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
