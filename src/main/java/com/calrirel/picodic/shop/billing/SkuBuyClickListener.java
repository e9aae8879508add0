/*
 * Handles a tap on a row's buy button. It looks up the row's product at click time and shows a
 * snackbar instead of buying when an already-paid package covers that product. Otherwise it hands
 * the product to the activity's pay.
 */
package com.calrirel.picodic.shop.billing;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;

import ir.tapsell.plus.Sy;
import ir.tapsell.plus.SnackbarHelper;
import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.Product;

public final class SkuBuyClickListener implements View.OnClickListener {
    public final ActivityShopBase.SkuAdapterDictionary adapter;
    public final BaseViewHolder holder;

    public SkuBuyClickListener(ActivityShopBase.SkuAdapterDictionary adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        // Read at click time, so it follows rows that moved after binding.
        int adapterPosition = holder.getAdapterPosition();
        ActivityShopBase.SkuAdapterDictionary adapter = this.adapter;
        Product item = adapter.getItem(adapterPosition);
        String faLabel = item.id;
        // The row's context must be an ActivityShopBase, or this cast throws.
        ActivityShopBase activity = (ActivityShopBase) holder.itemView.getContext();
        // Ids "22", "20" and "21" are refused when hasPaymentFor reports "7", "9"; ids "7", "20"
        // and "9" are refused when it reports "30", "31". "20" goes through both checks.
        if (faLabel.equalsIgnoreCase("22") || faLabel.equalsIgnoreCase("20") || faLabel.equalsIgnoreCase("21"))
            if (AppUtil.hasPaymentFor(activity, "7", "9")) {
                SnackbarHelper.show(activity, activity.findViewById(R.id.coordinator), "شما قبلا 'بسته ترجمه و دیکشنری' را خریداری کرده اید، دیگه نیازی به خرید این بسته ندارید!", null, null, null);
                return;
            }
        if (faLabel.equalsIgnoreCase("7") || faLabel.equalsIgnoreCase("20") || faLabel.equalsIgnoreCase("9")) {
            if (AppUtil.hasPaymentFor(activity, "30", "31")) {
                SnackbarHelper.show(activity, activity.findViewById(R.id.coordinator), "شما قبلا '" + Sy.findProductById("30").title + "' را خریداری کرده اید، نیازی به خرید بسته دیگری ندارید!", null, null, null);
                return;
            }
        }
        activity.pay(item);
    }
}
