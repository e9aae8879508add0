/*
 * Fills each navigation drawer row with its title in a loaded font, an optional icon and an
 * optional count badge, and offers a lookup of menu items by id.
 */
package com.calrirel.picodic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;
import com.calrirel.picodic.view.RoundedLetterView;

import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.NavigationItem;
import ir.tapsell.plus.ServiceInitializer;

import java.util.List;

/**
 * Navigation drawer list adapter for NavigationItem menu items.
 */
public class MainNavigationAdapter extends BaseQuickAdapter<NavigationItem, BaseViewHolder> {

    public MainNavigationAdapter(@Nullable List<NavigationItem> data) {
        super(R.layout.navlist_menuitem, data);
    }

    @Override
    public void convert(BaseViewHolder h, NavigationItem item) {
        TextView lblMenuTitle = h.getView(R.id.menu_label);
        ImageView imgMenuIcon = h.getView(R.id.menu_icon);
        RoundedLetterView lblNumber = h.getView(R.id.lblNumber);
        View divider = h.getView(R.id.divider);
        // The divider is hidden on every bind, whatever the item.
        divider.setVisibility(View.GONE);
        lblMenuTitle.setTypeface(FontLoader.getTypeface(mContext, 10));
        lblMenuTitle.setText(item.title);
        // Rows are recycled, so an icon id of zero or below clears the image rather than leaving
        // the previous row's icon.
        if (item.iconResId > 0) {
            imgMenuIcon.setImageResource(item.iconResId);
        } else {
            imgMenuIcon.setImageDrawable(null);
        }
        ((ViewGroup) h.itemView).setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // The badge shows only when it is enabled and the count is positive. Otherwise it is made
        // INVISIBLE, so it still takes up its space and the row layout does not shift.
        if (item.showBadge && item.badgeCount > 0) {
            lblNumber.setTitleText(ServiceInitializer.intToPersianDigits(item.badgeCount));
            lblNumber.setVisibility(View.VISIBLE);
        } else {
            lblNumber.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Linear scan by the item's id; first match wins, null when none.
     */
    public NavigationItem getItemByID(int id) {
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i).id == id)
                return getItem(i);
        }
        return null;
    }
}
