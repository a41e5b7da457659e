package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * Dispatches by view identity to the fragment's textbook, filter and refresh actions; any other
 * view is ignored.
 */
class ChapterListClickListener
    extends DebouncedClickListener
  {
    final ChapterListFragment fragment;

    ChapterListClickListener(ChapterListFragment fragment)
    {
      this.fragment = fragment;
    }
    
    @Override
    public void onDebouncedClick(View view)
    {
      if (view == this.fragment.textbookView) {
        this.fragment.showModifyTextbookDialog();
      } else if (view == this.fragment.filterView) {
        this.fragment.showFilterDialog();
      } else if (view == this.fragment.refreshView) {
        this.fragment.refresh();
      }
    }
  }
