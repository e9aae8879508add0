/*
 * Binds card items of five view types for a grid, using a full, half or empty card layout for each
 * type, with CardSpanSizeLookup setting how many columns each spans. Binding fills the title,
 * logo, background and optional description. Title alignment and line limit depend on the type.
 */
package com.calrirel.picodic.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;
import com.calrirel.view.PersianTextView;
import com.squareup.picasso.Picasso;

import ir.tapsell.plus.CardItem;
import ir.tapsell.plus.CardSpanSizeLookup;

import java.util.List;

public class CardItemAdapter extends BaseMultiItemQuickAdapter<CardItem, BaseViewHolder> {
    private static final float BG_INIT_DARKNESS = 0.6f;

    private static final float FADE_TIMEOUT = 200f;

    public CardItemAdapter(List<CardItem> data) {
        super(data);
        // Types 1, 2 and 4 share the full layout, 3 uses the half layout and 5 the empty one.
        addItemType(1, R.layout.card_item_full);
        addItemType(2, R.layout.card_item_full);
        addItemType(3, R.layout.card_item_half);
        addItemType(4, R.layout.card_item_full);
        addItemType(5, R.layout.card_item_fullempty);
        setSpanSizeLookup(new CardSpanSizeLookup(this));
        // Stable ids come from each item's id, so they must be distinct among items.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Gives each row its item's id as the stable id, or -1 when no item exists at that
        // position.
        CardItem d = getItem(position);
        if (d != null) return d.id;
        return -1;
    }

    @Override
    public void convert(BaseViewHolder helper, CardItem item) {
        // Type 5 cards are left as inflated; none of the views below are looked up.
        if (helper.getItemViewType() == 5) return;
        AppCompatTextView cardTitle = helper.getView(R.id.cardTitle);
        cardTitle.setText(item.title);
        ImageView logo = helper.getView(R.id.logo);
        ImageView bg = helper.getView(R.id.background);
        PersianTextView txtDesc = helper.getView(R.id.cardDesc);
        if (helper.getItemViewType() == 1 || helper.getItemViewType() == 4) {
            cardTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // Each background gets a transition name unique to its position, for example
        // card_background3 for position 3.
        ViewCompat.setTransitionName(bg, "card_background" + helper.getAdapterPosition());
        if (!TextUtils.isEmpty(null)) {
            Picasso.get().load((String) null).into(logo);
            logo.setVisibility(View.VISIBLE);
        } else {
            logo.setImageResource(item.icon);
            logo.setVisibility(View.VISIBLE);
        }
        if (helper.getItemViewType() == 2 || helper.getItemViewType() == 3) {
            cardTitle.setMaxLines(1);
        }
        if (!TextUtils.isEmpty(null)) {
            Picasso.get().load((String) null).into(bg);
        } else {
            // A backgroundColor of 0 counts as unset, and the primary light-mode color resource is
            // used instead; otherwise the image is cleared so the plain color shows.
            if (item.backgroundColor != 0) {
                bg.setImageDrawable(null);
                bg.setBackgroundColor(item.backgroundColor);
            } else
                bg.setImageResource(R.color.mycolorPrimary_lightmode);
        }
        // Without a description the text view is hidden and the title centered for every type; a
        // descriptionColor of 0 keeps the layout's text color.
        if (TextUtils.isEmpty(item.description)) {
            txtDesc.setVisibility(View.GONE);
            cardTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            if (item.descriptionColor != 0) {
                txtDesc.setTextColor(item.descriptionColor);
            }
            txtDesc.setVisibility(View.VISIBLE);
            txtDesc.setText(item.description);
        }
    }
}
