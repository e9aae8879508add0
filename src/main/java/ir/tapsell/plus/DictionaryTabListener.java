/*
 * Switches the list of ActivityDownloadDictionary3 when the user picks a tab by handing the tab's
 * Integer tag to fillDataByTab; reselecting or leaving a tab does nothing.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.ActivityDownloadDictionary3;
import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener of the dictionary download screen (kind 0): a selected tab shows its list; the tab's
 * tag says which (0 recent, 1 most downloaded, 2 all, 3 downloads).
 */
public final class DictionaryTabListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Object target;

    public DictionaryTabListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must be an ActivityDownloadDictionary3 and every tab must carry an Integer tag;
     * otherwise the casts throw ClassCastException, and a null tag throws on unboxing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((ActivityDownloadDictionary3) target).fillDataByTab((Integer) tab.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
