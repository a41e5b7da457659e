/*
 * Serves one ViewPager page per entry of a caller-supplied fragment list, in list order; the list
 * is kept by reference, not copied.
 */
package com.syvatro.live.control.tab.learn.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class OfflineCourseDetailPageAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public OfflineCourseDetailPageAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
