/*
 * Forwards a click on one grid picture to the adapter's item listener, passing the position
 * captured at bind time; nothing happens when no listener is set.
 */
package com.syvatro.live.control.curriculum.detail.tt.topic;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class PicItemClickListener extends DebouncedClickListener {
    final AfterClassPicAdapter adapter;
    final int position;

    PicItemClickListener(AfterClassPicAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
