/*
 * Forwards debounced clicks only to a ViewPager adapter that implements PagerTab.Callback2. With
 * no adapter, or an adapter of any other type, the click does nothing.
 */
package com.syvatro.live.control.learningtree.view;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * 点击监听器，点击时回调ViewPager的adapter
 */
class PagerTabAdapterClickListener extends DebouncedClickListener {
    final PagerTab tab;

    PagerTabAdapterClickListener(PagerTab tab){
        this.tab = tab;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (tab.viewPager.getAdapter() != null && tab.viewPager.getAdapter() instanceof PagerTab.Callback2) {
            ((PagerTab.Callback2) tab.viewPager.getAdapter()).onCallback();
        }
    }
}
