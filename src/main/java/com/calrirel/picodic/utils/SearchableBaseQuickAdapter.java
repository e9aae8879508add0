package com.calrirel.picodic.utils;

import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A draggable list adapter that can be filtered through a SearchFilter. The base class's mData
 * holds the rows on screen, and originalData holds the full set that filtering searches. Adding,
 * removing and replacing items therefore update both lists, so a later filter still sees every
 * item.
 */
public abstract class SearchableBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseItemDraggableAdapter<T, K> implements Filterable {
    protected List<T> originalData = null;
    private SearchFilter mFilter;

    public SearchableBaseQuickAdapter(@LayoutRes int i, @Nullable List<T> list) {
        super(i, list);
        // originalData is a copy, so filtering mData never removes items from the full set.
        if (list == null) {
            this.originalData = new ArrayList();
        } else {
            this.originalData = new ArrayList(list);
        }
        this.mFilter = new SearchFilter(this, this);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void addData(@NonNull Collection<? extends T> collection) {
        this.originalData.addAll(collection);
        super.addData(collection);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void clear() {
        if (this.mData != null) {
            this.mData.clear();
        }
        if (this.originalData != null) {
            this.originalData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Case-insensitive substring test on toString. SearchFilter passes an already lowercased
     * query, and subclasses can override this to match on other fields.
     */
    public boolean contains(T t, String str) {
        return t.toString().toLowerCase().contains(str);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public int getDataSize() {
        if (this.originalData == null) {
            return 0;
        }
        return this.originalData.size();
    }

    @Override // android.widget.Filterable
    public Filter getFilter() {
        return this.mFilter;
    }

    public List<T> getOriginalData() {
        return this.originalData;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void remove(int i) {
        // The item is read before super.remove, because after removal position i refers to a
        // different item. Removal from originalData is by equality, so it drops the first equal
        // element.
        T item = getItem(i);
        super.remove(i);
        if (this.originalData != null && this.originalData.size() > 0) {
            this.originalData.remove(item);
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void replaceData(@NonNull Collection<? extends T> collection) {
        // The full list is reset to the new collection as well, so an earlier filter's hidden
        // items do not survive a data replacement.
        this.originalData.clear();
        this.originalData.addAll(collection);
        super.replaceData(collection);
    }
}
