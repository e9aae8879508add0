/*
 * Binds product rows in a shop list using one shared layout. convert fills in the common parts
 * (title, crown marker, info button and card corners) and then passes the row holder and product
 * to the subclass's customizeView for anything else.
 */
package com.calrirel.picodic.shop;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.Product;

import java.util.List;

public abstract class SkuAdapterBase extends BaseQuickAdapter<Product, BaseViewHolder> {

    Context context;
    /**
     * Passed on to SkuFeatureInfoClickListener, where a true value blanks two fixed entries in the
     * feature list shown in the info dialog.
     */
    boolean removeOldFeature;

    public SkuAdapterBase(Context context, @Nullable List<Product> data, boolean removeOldFeature) {
        super(R.layout.list_item_sku_full_v2, data);
        this.context = context;
        this.removeOldFeature = removeOldFeature;
    }

    @Override
    public void convert(BaseViewHolder helper, final Product item) {
        PersianTextView lblTitle = helper.getView(R.id.lblTitle);
        ImageButton btnInfo = helper.getView(R.id.btnInfo);
        lblTitle.setText(item.title);

        // Products with id 30 or 31 get a visible bar and a crown icon at the start of the title.
        // Every other product hides the bar, which stays INVISIBLE so it keeps its space, and
        // clears the drawable so that a recycled row does not keep the previous item's crown.
        if (item.id.equals("30") || item.id.equals("31")) {
            helper.getView(R.id.bar).setVisibility(View.VISIBLE);
            lblTitle.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.crown_24dp), null, null, null);
        } else {
            helper.getView(R.id.bar).setVisibility(View.INVISIBLE);
            lblTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // A new listener is created on every bind so that it captures the product now shown in
        // this row.
        btnInfo.setOnClickListener(new SkuFeatureInfoClickListener(this, item));
        ((CardView) helper.getView(R.id.card)).setPreventCornerOverlap(true);
        PersianButton btnBuy = helper.getView(R.id.btnBuy);

        // Called last, so subclass changes are applied after the shared setup and can override it.
        customizeView(helper, item);
    }

    public abstract void customizeView(BaseViewHolder helper, Product item);
}
