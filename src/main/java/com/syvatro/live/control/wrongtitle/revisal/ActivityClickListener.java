/*
 * Debounced click handler for the list screen's title bar. It compares the clicked view by
 * identity with the activity's back, tab, camera and edit views and calls the matching action.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ActivityClickListener
    extends DebouncedClickListener
  {
    final TimeOrChapterListActivity activity;

    ActivityClickListener(TimeOrChapterListActivity activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onDebouncedClick(View view)
    {
      // The checks compare references, so only the exact view instances stored on the activity
      // match, and any other view does nothing.
      if (view == this.activity.backView) {
        this.activity.finish();
      } else if (view == this.activity.courseTab) {
        this.activity.selectCourseTab();
      } else if (view == this.activity.chapterTab) {
        this.activity.selectChapterTab();
      } else if (view == this.activity.cameraView) {
        this.activity.startCamera();
      } else if (view == this.activity.editView) {
        this.activity.enterEditMode();
      }
    }
  }
