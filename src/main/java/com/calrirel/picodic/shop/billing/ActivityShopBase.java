/*
 * Builds the shop screen and its product list. onCreate reads an optional section extra into
 * selectedSection and selectedCategory, calls the subclass's initService, and sets up the views.
 * It then starts an asynchronous SKU request while a progress bar shows. addtoListSkus caches
 * products by id in the static activeSkus map. addAvailableSkus picks the ids for the section,
 * filters them by market name and ownership, and passes each to addToAdapter, which merges it into
 * both the adapter and skuList. Subclasses supply the billing steps, and each row's buy button
 * reaches pay through SkuBuyClickListener.
 */
package com.calrirel.picodic.shop.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.picodic.WebPageLauncher;
import com.calrirel.picodic.shop.SkuAdapterBase;
import com.calrirel.utils.decorations.BottomPaddingDecoration;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ApiRequest;
import ir.tapsell.plus.AppInfo;
import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.Market;
import ir.tapsell.plus.MessageBuilder;
import ir.tapsell.plus.ParcelUtil;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.Product;
import ir.tapsell.plus.ResponseHandler;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.ThemeUtils;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.WebServiceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class ActivityShopBase extends BaseActivity {

    // Debug tag, for logging
    protected static final String TAG = "TrivialDrive";
    /**
     * Static, so it is shared by every instance of the screen; keyed by product id, written by
     * addtoListSkus and read by addToAdapter to reuse entries that already carry prices.
     */
    static Map<String, Product> activeSkus = new HashMap<>();
    int deviceWidth;
    Button btnCheck;
    /**
     * Stays -1 when the intent carries no "section" extra.
     */
    int selectedSection = -1;
    /**
     * -1 when there is no section, 2 for sections 7 and 8, and 1 for any other section;
     * addAvailableSkus reads it.
     */
    int selectedCategory = -1;
    protected int RC_REQUEST = 555;
    LinearProgressIndicator prgLoading;
    /**
     * Every product addToAdapter has accepted, kept in insertion order alongside the adapter's own
     * data.
     */
    List<Product> skuList = new ArrayList<>();
    RecyclerView rvSku;
    public SkuAdapterDictionary skuAdapterDictionary;

    /**
     * Makes sure one row exists for the given id with a current owned flag. For id "7" with
     * hasDiction true, "9" is passed to hasPaymentFor as an extra id; every other id is checked
     * alone.
     */
    private void addToAdapter(String faLabel, boolean hasDiction) {
        Product skuDetail;
        // A SKU already cached from the server is reused and only its owned flag is refreshed;
        // otherwise a fresh catalog entry is built with prices and discount zeroed, so the row shows
        // the plain buy label and no discount.
        if (activeSkus.containsKey(faLabel)) {
            skuDetail = activeSkus.get(faLabel);
            if (hasDiction && faLabel.equals("7"))
                skuDetail.owned = AppUtil.hasPaymentFor(this, faLabel, "9");
            else
                skuDetail.owned = AppUtil.hasPaymentFor(this, faLabel);
        } else {
            skuDetail = Sy.copyProductById(faLabel);
            if (skuDetail != null) {
                skuDetail.price = 0;
                skuDetail.basePrice = 0;
                skuDetail.discount = 0;
                if (hasDiction && faLabel.equals("7"))
                    skuDetail.owned = AppUtil.hasPaymentFor(this, faLabel, "9");
                else
                    skuDetail.owned = AppUtil.hasPaymentFor(this, faLabel);
            }
        }
        // Ids found neither in activeSkus nor by Sy.copyProductById give null and add no row.
        if (skuDetail == null) return;
        boolean isFound = false;
        if (skuAdapterDictionary.getData() != null) {
            for (Product item :
                    skuAdapterDictionary.getData()) {

                // A row whose id matches, ignoring case, only gets its owned flag copied, so
                // calling this again for the same id adds no second row.
                if (item.id.equalsIgnoreCase(skuDetail.id)) {
                    isFound = true;
                    item.owned = skuDetail.owned;
                    break;
                }
            }
        }
        if (!isFound)
            skuAdapterDictionary.addData(skuDetail);
        // skuList uses equals on Product, unlike the case-insensitive id match above, so the two lists
        // can differ if ids vary only in case.
        if (!skuList.contains(skuDetail)) skuList.add(skuDetail);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceInitializer.setLightStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_shop);

        // For example, section 7 gives selectedCategory 2 and section 3 gives 1; an extra of -1
        // leaves both at -1.
        if (getIntent() != null && getIntent().hasExtra("section")) {
            selectedSection = getIntent().getIntExtra("section", -1);
            if (selectedSection != -1)
                selectedCategory = selectedSection != 7 && selectedSection != 8 ? 1 : 2;
        }
        // This runs before the views are looked up, so rvSku, btnCheck and prgLoading are still
        // null during initService.
        initService();
        setToolbar(R.id.toolbar);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        deviceWidth = metrics.widthPixels;
        rvSku = findViewById(R.id.rvSku);
        btnCheck = findViewById(R.id.btnCheck);
        prgLoading = findViewById(R.id.prgLoading);
        PersianTextView txtHint = findViewById(R.id.txtHint);

        PersianButton btnIssue = findViewById(R.id.btnIssue);
        AppInfo currentMarket = Market.getCurrentMarket();
        int mCurrentVersionCode;
        try {
            // Uses the version code of the app named by the current market's packageName; any
            // failure, including that app not being installed, gives 0.
            mCurrentVersionCode = getPackageManager().getPackageInfo(currentMarket.packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            mCurrentVersionCode = 0;
        } catch (Exception e) {
            e.printStackTrace();
            mCurrentVersionCode = 0;
        }

        // A version below the threshold for the matching market name shows btnIssue with a warning
        // that names that market; the fallback version 0 also counts as below.
        if ((Market.currentMarketName.equalsIgnoreCase("bazar") && mCurrentVersionCode < 801102)
                || (Market.currentMarketName.equalsIgnoreCase("myket") && mCurrentVersionCode < 745)) {
            btnIssue.setText(String.format(Locale.ENGLISH, " نسخه %s شما قدیمی است.در صورت بروز مشکل در پرداخت حتما %s را به روز رسانی کنید", Market.getCurrentMarket().name, Market.getCurrentMarket().name));
            btnIssue.setVisibility(View.VISIBLE);
        } else btnIssue.setVisibility(View.GONE);
        PhoneticTextHelper.applyFont(this, btnCheck, 14, false);
        if (selectedSection == -1) {
            txtHint.setVisibility(View.GONE);
        } else {
            String str = "جهت استفاده از بخش  '" + Sy.getCategoryName(selectedSection) + "' کافی است با توجه با نیاز، یکی از بسته های زیر را خریداری کنید.";
            // Finds the quotes around the category name so that only the name is colored, from
            // start + 1 up to the closing quote at end.
            int start = str.indexOf("'", 0);
            int end = str.indexOf("'", start + 2);
            MessageBuilder message = MessageBuilder.of(str);
            message.setColor(ThemeUtils.getAccentColor(this), start + 1, end);
            txtHint.setText(message.text);
            txtHint.setVisibility(View.VISIBLE);
        }
        // Starts with no data; rows arrive later through addToAdapter.
        skuAdapterDictionary = new SkuAdapterDictionary(this, null);
        rvSku.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSku.addItemDecoration(new BottomPaddingDecoration(ErrorLogger.dpToPx(64)));
        if (selectedCategory == -1) {
            rvSku.setAdapter(skuAdapterDictionary);
        } else rvSku.setAdapter(skuAdapterDictionary);
        btnCheck.setOnClickListener(view -> checkPayed());
        // btnCheck stays disabled until closeWait is called.
        btnCheck.setEnabled(false);
        // A SecurityException whose message mentions "bind" shows a toast and returns, leaving the
        // progress bar shown and btnCheck disabled. Any other failure calls closeWait and shows a
        // generic load error.
        try {
            prgLoading.show();
            getSkuListFromServer();
        } catch (Exception e) {
            ErrorLogger.logException("ACShop-onCreate", e);
            if (e instanceof SecurityException && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("bind")) {
                ToastUtil.showToast(ActivityShopBase.this, String.format("شما %s را بعد از دیکشنری نصب کرده اید.\nدر صورت بروز مشکل دیکشنری را حذف و مجدد نصب کنید.", Market.getCurrentMarket().name), Toast.LENGTH_LONG);
                return;
            }
            closeWait();
            ToastUtil.showToast(ActivityShopBase.this, "خطا در بارگذاری", Toast.LENGTH_LONG);
        }
    }

    /**
     * Returns at once; the response goes to a ResponseHandler given this activity, so the list
     * fills later.
     */
    private void getSkuListFromServer() {
        String token = WebServiceUtils.sessionToken;
        ApiRequest apiRequest = new ApiRequest(this, "purchase/getskulist");
        apiRequest.enabled = (true);
        apiRequest.fetchAsync(new ResponseHandler(0, this));
    }

    /**
     * Keeps the first product stored for each id; later calls with the same id are ignored.
     */
    public static void addtoListSkus(Product skuDetail) {
        if (!activeSkus.containsKey(skuDetail.id)) activeSkus.put(skuDetail.id, skuDetail);
    }

    /**
     * When afterDismiss is true, the hasBazaarDiction argument is replaced by a fresh ownership
     * check on "9". The result is then passed to addToAdapter for every id.
     */
    public void addAvailableSkus(boolean hasBazaarDiction, boolean afterDismiss) {

        if (afterDismiss)
            hasBazaarDiction = AppUtil.hasPaymentFor(this, "9");

        ArrayList<String> ids = Sy.getProductIds(selectedSection);
        // List.remove(Object) drops only the first match and does nothing when the id is absent,
        // so these calls need no presence check.
        if (Market.currentMarketName.equalsIgnoreCase("charkhoneh")) {
            ids.remove("22");
            ids.remove("9");
            ids.remove("21");
            ids.remove("20");

            ids.remove("1001");
            ids.remove("1002");

            ids.remove("31");
        } else if (Market.currentMarketName.equalsIgnoreCase("myket") || Market.currentMarketName.equalsIgnoreCase("bazar") || Market.currentMarketName.equalsIgnoreCase("direct")) {
            ids.remove("22");
            ids.remove("1001");
            ids.remove("1002");
            ids.remove("21");
            ids.remove("31");
            ids.remove("7");
            ids.remove("9");
            ids.remove("20");
            if (selectedCategory == -1 || selectedCategory == 1)
                if (hasBazaarDiction)
                    ids.remove("7");
                else ids.remove("9");
        }


        boolean hasDictionaryYearSub = AppUtil.hasPaymentFor(this, "1001");
        boolean hasDictionaryYearGramSub = AppUtil.hasPaymentFor(this, "1002");
        boolean hasDictionaryBazarOrMyket = AppUtil.hasPaymentFor(this, "7", "9");
        // For example, owning both "1001" and "1002" drops "30" and puts "31" first, even when the
        // market filter above removed "31".
        if (AppUtil.hasPaymentFor(this, "31") || (hasDictionaryYearSub && hasDictionaryYearGramSub) || hasDictionaryBazarOrMyket) {
            ids.remove("30");
            ids.add(0, "31");
        }
        // Each id goes through addToAdapter, which skips ids with no product and updates rows that
        // are already present.
        for (String skuDetail : ids) {
            addToAdapter(skuDetail, hasBazaarDiction);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shop, menu);
        ParcelUtil.Companion.tintMenuIcons(this, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subclass cleanup runs after super.onDestroy: the service is released first, then the
        // helper.
        releaseService();
        destroyHelper();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.faq)
            WebPageLauncher.openFaq(this);
        // Every item is reported as handled, not only faq.
        return true;
    }

    /**
     * Ends the loading state begun in onCreate and enables btnCheck, whose click calls checkPayed.
     */
    public void closeWait() {
        prgLoading.hide();
        btnCheck.setEnabled(true);
    }

    public abstract void initService();

    public abstract void initHelper();

    public abstract void releaseService();

    public abstract void checkPayed();

    public abstract void destroyHelper();

    /**
     * Starts the purchase of one product; SkuBuyClickListener calls it after its ownership checks.
     */
    public abstract void pay(Product skuDetail);


    /**
     * An inner class, so each row's listeners can reach the activity's pay. customizeView finishes
     * each row the base adapter binds.
     */
    public class SkuAdapterDictionary extends SkuAdapterBase {

        public SkuAdapterDictionary(Context context, @Nullable List<Product> data) {
            super(context, data, true);
        }

        @Override
        public void customizeView(final BaseViewHolder holder, Product item) {
            PersianButton buttonBuy = holder.getView(R.id.btnBuy);
            final PersianTextView txtBasePrice = holder.getView(R.id.lblBasePrice);
            int discount = item.discount;
            buttonBuy.setAllCaps(false);
            // A zero discount hides the discount label and the struck-through base price;
            // otherwise the base price item.basePrice is shown crossed out, e.g. 150000 as "150,000".
            if (discount == 0) {
                holder.setVisibility(R.id.lblDiscount, View.INVISIBLE);
                txtBasePrice.setVisibility(View.GONE);
            } else {
                holder.setVisibility(R.id.lblDiscount, View.VISIBLE);
                String discountLabel = item.discountLabel;
                // With no label, the text is the number followed by a suffix. With a label, %%
                // prints a literal percent sign before the number, so discount 20 with a label
                // gives "%20(label)" after the prefix.
                if (TextUtils.isEmpty(discountLabel))
                    holder.setText(R.id.lblDiscount, String.valueOf(discount) + "% تخفیف");
                else
                    holder.setText(R.id.lblDiscount, String.format(Locale.ENGLISH, "تخفیف %%%d(%s)", discount, discountLabel));
                txtBasePrice.setVisibility(View.VISIBLE);
                String priceStr = String.format(Locale.ENGLISH, "%,d", item.basePrice);
                MessageBuilder message = MessageBuilder.of(priceStr);
                message.text.setSpan(new StrikethroughSpan(), 0, priceStr.length(), message.flags);
                txtBasePrice.setText(message.text);
            }
            // An owned row gets a disabled button marked as bought, and the base price is hidden
            // again even if the discount branch showed it.
            if (item.owned) {
                buttonBuy.setText("خرید شده");
                buttonBuy.setEnabled(false);
                buttonBuy.setOnClickListener(view -> ActivityShopBase.this.pay(getItem(holder.getAdapterPosition())));
                txtBasePrice.setVisibility(View.GONE);
            } else {
                buttonBuy.setEnabled(true);
                buttonBuy.setTextDirection(View.TEXT_DIRECTION_LTR);
                int price = item.price;
                // A price of 0, which addToAdapter sets for entries not taken from activeSkus,
                // shows the plain buy label; otherwise the price is grouped, so 49000 shows as
                // "49,000".
                buttonBuy.setText(price == 0 ? "خرید" : String.format(Locale.ENGLISH, "%,d", price));
                // A new listener on each bind; it holds the holder, so the row position is read
                // only at click time.
                buttonBuy.setOnClickListener(new SkuBuyClickListener(this, holder));

            }

        }

    }
}
