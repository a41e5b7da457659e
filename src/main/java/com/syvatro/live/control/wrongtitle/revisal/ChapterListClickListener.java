package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * Dispatches by view identity to the fragment's textbook, leave-print-mode and print actions; any
 * other view is ignored.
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
      if (view == this.fragment.versionSwitchView) {
        this.fragment.showModifyTextbookDialog();
      } else if (view == this.fragment.editButton) {
        this.fragment.reloadIfNotPrinting();
      } else if (view == this.fragment.printButton) {
        this.fragment.printSelected();
      }
    }
  }
