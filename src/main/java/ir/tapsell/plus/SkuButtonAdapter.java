/*
 * Shop list adapter that hides the buy button and the discount label on every product row.
 * Everything else comes from SkuAdapterBase.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.shop.SkuAdapterBase;
import com.calrirel.view.PersianButton;

import java.util.List;

public final class SkuButtonAdapter extends SkuAdapterBase {
    @Override // com.calrirel.picodic.shop.SkuAdapterBase
    public final void customizeView(BaseViewHolder baseViewHolder, Product product) {
        ((PersianButton) baseViewHolder.getView(com.calrirel.picodic.R.id.btnBuy)).setVisibility(8);
        // Visibility 8 is GONE, so both views also take no layout space.
        baseViewHolder.setVisibility(com.calrirel.picodic.R.id.lblDiscount, 8);
    }

    public SkuButtonAdapter(Context context, List list, boolean flag) {
        super(context, list, flag);
    }
}
