/*
 * Base for fragments that show a list of Entity items. Subclasses supply the data, row layout, row
 * binding, click handling and whether a toolbar is shown. onViewCreated builds the RecyclerView
 * with a vertical linear layout and 32dp bottom padding, fills a RecyclerListAdapter from getData,
 * and forwards row clicks to OnItemClick.
 */
package com.calrirel.picodic.flashcard;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.BaseLayoutFragment;
import com.calrirel.picodic.R;
import com.calrirel.utils.decorations.BottomPaddingDecoration;

import ir.tapsell.plus.RecyclerListAdapter;

import java.util.List;
import ir.tapsell.plus.ErrorLogger;

public abstract class BaseRecyclerFragment<Entity> extends BaseLayoutFragment {
    /**
     * Null until onViewCreated runs.
     */
    public RecyclerListAdapter listAdapter;
    private RecyclerView rvList;

    public abstract void OnItemClick(int position, Entity item);

    public abstract void bindListItem(BaseViewHolder helper, Entity d);

    public abstract List<Entity> getData();

    @LayoutRes
    public abstract int getItemLayout();

    public RecyclerListAdapter getAdapter() {
        return listAdapter;
    }

    @Override
    public int getLayout() {
        // Both layouts must contain an rvList view, since onViewCreated looks it up by that id.
        if (showToolbar()) return R.layout.fragment_recycler_with_toolbar;
        return R.layout.fragment_recycler;
    }

    public RecyclerView getRecyclerView() {
        return rvList;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvList = (RecyclerView) view.findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new BottomPaddingDecoration(ErrorLogger.dpToPx(32.0f)));
        // getData is called once per view creation; later data changes must go through the
        // adapter.
        listAdapter = new RecyclerListAdapter(this, getData());
        rvList.setAdapter(listAdapter);
        // The clicked item is cast to Entity without a check, so the adapter data must hold only
        // Entity objects.
        listAdapter.setOnItemClickListener((adapter, v, position) -> OnItemClick(position, (Entity) adapter.getItem(position)));
    }

    public abstract boolean showToolbar();
}
