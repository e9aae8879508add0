/*
 * On click, shows a single-choice dialog listing the search type names from resources, titled with
 * the sort string and preselecting the fragment's current search type.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.v2.FragmentSearch;

import java.util.Arrays;
import java.util.List;

/**
 * Opens the dialog for choosing the search type.
 */
public final class SearchSortClickListener implements View.OnClickListener {
  public final FragmentSearch fragment;

  public SearchSortClickListener(FragmentSearch searchFragment) {
    this.fragment = searchFragment;
  }

  @Override
  public final void onClick(View view) {
    FragmentSearch fragmentSearch = this.fragment;
    List list1 = Arrays.asList(fragmentSearch.getResources().getStringArray(com.calrirel.picodic.R.array.dic_seach_type_names));

    // The choice is handed to a TaggedHolder2 built with this listener, which keeps the reference
    // to the fragment.
    DialogFactory.showSingleChoiceDialog(fragmentSearch.getActivity(), fragmentSearch.getString(com.calrirel.picodic.R.string.sort), list1, fragmentSearch.currentSearchType,
        new TaggedHolder2(16, this));
  }
}
