/*
 * Callback for selecting a video page by index, or going back.
 */
package com.syvatro.live.config;

public interface OnSelectVideoChangeListener {
    void onSelect(int pageIndex);

    void obBack();
}
