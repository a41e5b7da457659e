/*
 * Grid list of cities grouped by province, three cells to a row. showProvinces installs the grid
 * layout on first use, creates or reuses a CityAdapter, loads the data and shows the view. clear()
 * detaches the adapter and hides the view, so the next showProvinces starts with a fresh adapter.
 * CitySpanSizeLookup reads the adapter field to size each cell.
 */
package com.syvatro.live.control.chooseCourse.tab.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseProvince;
import com.syvatro.live.R;

import java.util.ArrayList;

public class ChooseCourseCityRecyclerView extends RecyclerView {

    public interface OnCitySelectedListener {
        void onCitySelected(ChooseCourseCity city);
    }

    /**
     * Package-private so CitySpanSizeLookup can read it; null before the first showProvinces and
     * after clear().
     */
    CityAdapter adapter;

    public ChooseCourseCityRecyclerView(Context context) {
        super(context);
        applyPadding(context);
    }

    /**
     * Stays true after clear(), so the grid layout manager is installed once and then kept.
     */
    private boolean initialized = false;

    private void ensureLayoutManager() {
        if (initialized) return;

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new CitySpanSizeLookup(this));
        setLayoutManager(manager);

        initialized = true;
    }

    private OnCitySelectedListener listener;

    /**
     * Removes the listener from both this view and the adapter so no later tap reaches the old
     * caller, then hides the view.
     */
    public void clear() {
        listener = null;
        if (adapter != null) {
            adapter.setListener(null);
        }
        adapter = null;
        setAdapter(null);
        setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this, View.GONE);
    }

    private void applyPadding(Context context) {
        // Horizontal padding only; each of the three constructors applies it.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.x32);
        setPadding(padding, 0, padding, 0);
    }

    public ChooseCourseCityRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyPadding(context);
    }

    public void showProvinces(ArrayList<ChooseCourseProvince> provinces, Integer initialCityId, int branchIndex, OnCitySelectedListener listener) {
        ensureLayoutManager();

        if (adapter == null) {
            adapter = new CityAdapter(getContext());
            setAdapter(adapter);
        }
        this.listener = listener;

        // setProvinces resets the selection and rebuilds the item list but does not notify
        // observers, so the full refresh on the next line is required.
        adapter.setProvinces(branchIndex, provinces, initialCityId, this.listener);
        adapter.notifyDataSetChanged();

        setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this, View.VISIBLE);
    }

    public ChooseCourseCityRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyPadding(context);
    }
}
