/*
 * Click handler that closes a dialog and then opens the shop screen, passing the chosen section as
 * an Intent extra named "section".
 */
package ir.tapsell.plus;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.shop.ActivityShop;

public final class BuyClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int section;
    public final FragmentActivity activity;

    public BuyClickListener(AlertDialog dialog, int section, FragmentActivity activity) {
        this.dialog = dialog;
        this.section = section;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // A failure while dismissing is only printed, so the shop screen still opens
            // afterwards.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("section", section);
        AppUtils.INSTANCE.startActivitySafely(activity, ActivityShop.class, intent);
    }
}
