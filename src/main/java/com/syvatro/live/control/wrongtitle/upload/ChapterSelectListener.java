/*
 * Click handler for one lesson row, bound with that row's position. It keeps at most one Course
 * selected and enables the confirm button only while a selection exists, then redraws the list.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ChapterSelectListener implements View.OnClickListener{

    private final CourseListChoiceChapterActivity.ChapterAdapter adapter;
    private final int position;

    ChapterSelectListener(CourseListChoiceChapterActivity.ChapterAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Enabled first; the loop turns it off again only when the tap clears the current
        // selection.
        adapter.activity.confirmButton.setEnabled(true);
        // Tapping the selected item again clears the selection; otherwise only the tapped item is selected
        for(int i = 0;i < adapter.courses.size();i++){
            // Example with three rows and row 0 selected: tapping row 0 clears it and disables
            // confirm. Tapping row 2 instead selects row 2 and clears rows 0 and 1.
            if(position == i && adapter.courses.get(i).isChoiceChapterSeleced()){
                adapter.courses.get(i).setChoiceChapterSeleced(false);
                adapter.activity.confirmButton.setEnabled(false);
                continue;
            }
            adapter.courses.get(i).setChoiceChapterSeleced(position == i);
        }
        // Redraws every row so title colors and check icons follow the new flags.
        adapter.notifyDataSetChanged();
    }
}
