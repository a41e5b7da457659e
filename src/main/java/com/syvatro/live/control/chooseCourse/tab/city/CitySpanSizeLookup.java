/*
 * Tells the three-column grid how wide each item is: header and province rows fill the whole row,
 * and city cells, blanks included, take one column.
 */
package com.syvatro.live.control.chooseCourse.tab.city;

import androidx.recyclerview.widget.GridLayoutManager;

class CitySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ChooseCourseCityRecyclerView recyclerView;

    CitySpanSizeLookup(ChooseCourseCityRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getSpanSize(int position) {
        // With no adapter, or with an unknown type, an item spans the whole row.
        if (recyclerView.adapter == null) return 3;
        int viewType = recyclerView.adapter.getItemViewType(position);
        if (viewType == 1 || viewType == 2) {
            return 3;
        } else if (viewType == 3) {
            return 1;
        } else {
            return 3;
        }
    }
}
