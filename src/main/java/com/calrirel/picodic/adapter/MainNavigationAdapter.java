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

import ir.tapsell.plus.Mw;
import ir.tapsell.plus.nk;
import ir.tapsell.plus.ye;

import java.util.List;

/**
 * Navigation drawer list adapter for Mw menu items.
 */
public class MainNavigationAdapter extends BaseQuickAdapter<Mw, BaseViewHolder> {

    public MainNavigationAdapter(@Nullable List<Mw> data) {
        super(R.layout.navlist_menuitem, data);
    }

    @Override
    public void convert(BaseViewHolder h, Mw item) {
        TextView lblMenuTitle = h.getView(R.id.menu_label);
        ImageView imgMenuIcon = h.getView(R.id.menu_icon);
        RoundedLetterView lblNumber = h.getView(R.id.lblNumber);
        View divider = h.getView(R.id.divider);
        // Dividers are always hidden, whatever the item.
        divider.setVisibility(View.GONE);
        lblMenuTitle.setTypeface(nk.a(mContext, 10));
        lblMenuTitle.setText(item.b);
        // A nonpositive icon id clears the image so a recycled view shows no stale icon.
        if (item.c > 0) {
            imgMenuIcon.setImageResource(item.c);
        } else {
            imgMenuIcon.setImageDrawable(null);
        }
        ((ViewGroup) h.itemView).setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // The badge shows only when enabled and its count is positive; INVISIBLE keeps its space
        // so rows stay aligned.
        if (item.d && item.e > 0) {
            lblNumber.setTitleText(ye.E(item.e));
            lblNumber.setVisibility(View.VISIBLE);
        } else {
            lblNumber.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Linear scan by the item's a field; first match wins, null when none.
     */
    public Mw getItemByID(int id) {
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i).a == id)
                return getItem(i);
        }
        return null;
    }
}
