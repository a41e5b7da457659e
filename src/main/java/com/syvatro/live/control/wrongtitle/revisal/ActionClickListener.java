/*
 * Debounced click handler that opens the chapter fragment's textbook-change dialog for any view it
 * is attached to, ignoring which view was clicked.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ActionClickListener
    extends DebouncedClickListener
  {
    final ChapterListFragment fragment;

    ActionClickListener(ChapterListFragment fragment)
    {
      this.fragment = fragment;
    }
    
    @Override
    public void onDebouncedClick(View view)
    {
      this.fragment.showModifyTextbookDialog();
    }
  }
