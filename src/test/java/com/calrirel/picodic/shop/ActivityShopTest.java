/*
 * Drives the shop activity against the local service. Products are listed from the service with
 * their prices, an unconfirmed purchase is canceled, and purchases marked on the service side come
 * back either through the check button or through the two workers. firstBuyButton waits for the
 * asynchronous product list and lays it out before reading a row. message reads the newest
 * dialog's text and tolerates a missing dialog. Purchases are marked on the server before the shop
 * or workers run, because the app only learns of them by asking.
 */
package com.calrirel.picodic.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.FirstRun;
import com.calrirel.picodic.LocalService;
import com.calrirel.picodic.R;
import com.calrirel.picodic.SignedIn;
import com.calrirel.picodic.user.ActivityProfile;
import com.calrirel.picodic.user.FragmentPayments;
import com.calrirel.picodic.works.ActivePurchaseWorker;
import com.calrirel.picodic.works.SendPaymentsWorker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.Product;
import ir.tapsell.plus.SkuButtonAdapter;
import ir.tapsell.plus.Sy;

/**
 * The shop: the products with the service's prices, a purchase that the store does not confirm,
 * and purchases that it confirmed coming back to the phone and unlocking their parts.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityShopTest {

    /**
     * Each test gets a fresh local service, so purchases marked in one test are not seen in
     * another.
     */
    @Rule
    public LocalService service = new LocalService();

    private final Context context = RuntimeEnvironment.getApplication();

    /** The shop once its products are listed, with the buy button of the first. */
    private static Button firstBuyButton(ActivityShop shop) throws Exception {
        RecyclerView list = shop.findViewById(R.id.rvSku);
        // Products arrive asynchronously from the service. Laying out an empty list would leave
        // position 0 without a holder.
        LocalService.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnBuy);
    }

    /** The message of the dialog on the screen, if any. */
    private static CharSequence message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both lookups can miss, so null is returned rather than thrown. The await loops below
        // rely on that while no dialog is showing yet.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText();
    }

    @Test
    public void shopShowsTheServicesPricesAndAnUnpaidPurchaseIsCanceled() throws Exception {
        FirstRun.install(200L << 20);
        SignedIn.user(service, "09121234567");
        ActivityShop shop = Robolectric.buildActivity(ActivityShop.class).setup().get();
        Button buy = firstBuyButton(shop);
        // The price text comes from the service's price for the first product, with grouping
        // separators applied.
        assertEquals("30,000", buy.getText().toString());

        buy.performClick();
        assertEquals("خرید لغو شد", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        // After the cancel toast, no payment for product "30" may be recorded locally.
        assertFalse(AppUtil.hasPaymentFor(context, "30"));
    }

    @Test
    public void confirmedPurchaseIsRestoredShownAsBoughtAndListedInThePayments() throws Exception {
        FirstRun.install(200L << 20);
        String user = SignedIn.user(service, "09121234567");
        // The purchase exists only on the service side here. The shop starts without it, and only
        // the check button below brings it to the phone.
        service.server.markPurchase(user, "30");
        ActivityShop shop = Robolectric.buildActivity(ActivityShop.class).setup().get();
        firstBuyButton(shop);

        shop.findViewById(R.id.btnCheck).performClick();
        // after the wait, the dialog that tells what came back
        LocalService.await(() -> message() != null && message().length() > 0);
        assertTrue(message().toString().contains(Sy.findProductById("30").title));
        // The button is fetched again after the restore, because the row's text changes once the
        // purchase is known.
        assertEquals("خرید شده", firstBuyButton(shop).getText().toString());

        // ActivityProfile chooses its fragment from the "type" extra. With 2 the first fragment is
        // cast to FragmentPayments.
        Intent payments = new Intent().putExtra("type", 2);
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class, payments).setup().get();
        FragmentPayments fragment = (FragmentPayments) profile.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = fragment.getView().findViewById(R.id.rvPayments);
        // The payments list's first row must be the restored product "30".
        assertEquals("30", ((Product) ((SkuButtonAdapter) list.getAdapter()).getData().get(0)).id);
    }

    @Test
    public void workersBringBackAPurchaseThatUnlocksOnlyItsOwnParts() throws Exception {
        FirstRun.install(200L << 20);
        String user = SignedIn.user(service, "09121234567");
        // the phrasebook pack, bought on another phone
        service.server.markPurchase(user, "21");
        // Product "21" is marked as bought and only SendPaymentsWorker is run. The following
        // checks show that isPurchased turns true for 3 and stays false for 2, 4 and 10.
        SendPaymentsWorker.run(context);
        LocalService.await(() -> AppUtil.hasPaymentFor(context, "21"));
        assertTrue(Sy.isPurchased(context, 3));
        assertFalse(Sy.isPurchased(context, 2));
        assertFalse(Sy.isPurchased(context, 4));
        assertFalse(Sy.isPurchased(context, 10));

        // Local payments are cleared, so the second worker has to bring product "21" back on its
        // own.
        AppUtil.clearPayments(context);
        ActivePurchaseWorker.run(context);
        LocalService.await(() -> AppUtil.hasPaymentFor(context, "21"));
        assertTrue(Sy.isPurchased(context, 3));
    }
}
