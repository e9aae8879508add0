/*
 * Pager adapter whose page count is fixed at construction and that builds a new SliderItemFragment
 * for each position it is asked for; ActivityInstallation passes 5 or 1 as the count.
 */
package com.calrirel.picodic.install;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SliderPagerAdapter extends FragmentPagerAdapter {

    private int pageCount;
    
    public SliderPagerAdapter(@NonNull FragmentManager fm, int behavior, int count) {
        super(fm, behavior);
        this.pageCount = count;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position yet, so it does not run on every page change.
        return SliderItemFragment.newInstance(position);
    }
}
