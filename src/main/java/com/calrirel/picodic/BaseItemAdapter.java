/*
 * Abstract base for multi-type adapters whose subclasses all start with a null data list.
 */
package com.calrirel.picodic;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

public abstract class BaseItemAdapter extends BaseMultiItemQuickAdapter {
    protected BaseItemAdapter() {
        super(null);
    }
}
