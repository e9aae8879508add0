/*
 * Sends a click on a search result row to the adapter, together with the row's holder and entry.
 * clickType decides which adapter handler runs.
 */
package ir.tapsell.plus;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.adapter.SearchWordSimpleAdapter;

public final class SearchItemClickListener2 implements View.OnClickListener {

  public final SearchWordSimpleAdapter adapter;
  public final BaseViewHolder holder;
  public final DictionaryEntry entry;

  public SearchItemClickListener2(SearchWordSimpleAdapter adapter, BaseViewHolder holder, DictionaryEntry entry,int clickType) {
    this.clickType=clickType;

    this.adapter = adapter;
    this.holder = holder;
    this.entry = entry;
  }

public final int clickType;
  @Override
  public void onClick(View v) {
// Type 0 goes to the word handler. Every other value falls to default and goes to the picture
// handler, so a new type needs its own case.
switch (clickType){
  case 0:
    adapter.onWordItemClick(holder, entry);
    break;
  default:
    adapter.onPictureItemClick(holder, entry);
}
  }
}
