/*
 * Gates the app's paid features by numeric category. It holds a fixed product catalog and maps
 * each category to the product ids that unlock it. checkAccess and showPremiumActivity decide
 * between running the requested action and showing a purchase dialog. They combine isPurchased,
 * which expands a category into product ids and asks AppUtil.hasPayment, with shouldShowAd, which
 * reads the user's creation date from a database and the last ad time from preferences. When
 * access is granted, incrementCounter records an encrypted per-category usage count; otherwise
 * showPurchaseDialog builds the message and wires the buy and watch-ad buttons.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.calrirel.picodic.R;
import com.calrirel.picodic.shop.WatchAdClickListener;
import com.calrirel.picodic.view.loadingbutton.CircularProgressButton2;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class Sy {
    /**
     * Catalog shared by every caller, filled once by the static block when the class loads. It is
     * a raw list whose elements are Product, and the lookups below cast it to ArrayList<Product>.
     */
    public static final ArrayList products = new ArrayList();

    static {
        // Constructor arguments in order are type, id, price, title, feature list, discount label
        // and the last id, matching the fields copied in copyProductById. Type 1 entries are
        // bundles and type 2 entries are single books; an empty string means no discount label.
        products.add(new Product(1, "6", 4000, "بسته حمایتی", new String[]{"دانلود تمامی دیکشنری ها", "استفاده از ترجمه متن", "حذف تبلیغات"}, "", ""));
        products.add(new Product(1, "30", 30000, "بسته طلایی", new String[]{"دانلود تمامی دیکشنری ها", "استفاده از ترجمه متن", "ترجمه از طریق دوربین(تشخیص متن)", "استفاده از عبارات کاربردی گردشگری", "استفاده از بخش مکالمه", "استفاده از بخش تلفظ انسانی", "حذف تبلیغات", "پشتیبان گیری سمت سرور", "افزایش خانه های جعبه لایتنر", "استفاده از کتاب 504 واژه کاملا ضروری", "استفاده از کتاب 1100 واژه ای که باید بدانید", "استفاده از تمام کتاب های بخش آموزش"}, "", "hp_60161f9c6ab2e073826045"));

        products.add(new Product(1, "31", 30000, "بسته طلایی", new String[]{"دانلود تمامی دیکشنری ها", "استفاده از ترجمه متن", "ترجمه از طریق دوربین(تشخیص متن)", "استفاده از عبارات کاربردی گردشگری", "استفاده از بخش مکالمه", "استفاده از بخش تلفظ انسانی", "حذف تبلیغات", "پشتیبان گیری سمت سرور", "افزایش خانه های جعبه لایتنر", "استفاده از کتاب 504 واژه کاملا ضروری", "استفاده از کتاب 1100 واژه ای که باید بدانید", "استفاده از تمام کتاب های بخش آموزش"}, "به دلیل خرید بسته های قبلی، این تخفیف به شما تعلق گرفت!", "hp_60161f9c6ab2e073826045"));

        products.add(new Product(1, "7", 15000, "بسته دیکشنری و ترجمه", new String[]{"دانلود تمامی دیکشنری ها", "استفاده از ترجمه متن", "ترجمه از طریق دوربین(تشخیص متن)", "استفاده از عبارات کاربردی گردشگری", "استفاده از بخش مکالمه", "استفاده از بخش تلفظ انسانی", "حذف تبلیغات", "پشتیبان گیری سمت سرور", "افزایش خانه های جعبه لایتنر"}, "", "hp_60161f9c6ab2e073826045"));
        products.add(new Product(1, "9", 10000, "بسته دیکشنری و ترجمه", new String[]{"دانلود تمامی دیکشنری ها", "استفاده از ترجمه متن", "ترجمه از طریق دوربین(تشخیص متن)", "استفاده از عبارات کاربردی گردشگری", "استفاده از بخش مکالمه", "استفاده از بخش تلفظ انسانی", "حذف تبلیغات", "پشتیبان گیری سمت سرور", "افزایش خانه های جعبه لایتنر"}, "به دلیل حمایت شما از برنامه در نسخه قبل،تخفیف ویژه به شما تعلق گرفت!", "hp_60161f9c6ab2e073826045"));

        products.add(new Product(1, "22", 7000, "بسته دیکشنری ها", new String[]{"دانلود تمامی دیکشنری ها", "ترجمه از طریق دوربین(تشخیص متن)", "استفاده از بخش تلفظ انسانی", "حذف تبلیغات"}, "", "hp_60161f703004f381255290"));

        products.add(new Product(1, "20", 6000, "بسته ترجمه متن", new String[]{"استفاده از ترجمه متن", "ترجمه از طریق دوربین(تشخیص متن)", "استفاده از بخش مکالمه", "استفاده از بخش تلفظ انسانی", "حذف تبلیغات"}, "", "hp_60161f8345ec8247111522"));

        products.add(new Product(1, "21", 3000, "بسته عبارات کاربردی گردشگری", new String[]{"استفاده از عبارات کاربردی گردشگری"}, "", "hp_60161f5ce392e209247901"));


        // Book products 1001 and 1002 are the ids getProductIds adds for categories 7 and 8, the
        // same categories whose names getCategoryName reads from decks 1 and 2.
        products.add(new Product(2, "1001", 7000, "کتاب 504 واژه کاملا ضروری", new String[]{"استفاده از کتاب 504 واژه کاملا ضروری"}, "", "hp_6011794470aa0540999348"));
        products.add(new Product(2, "1002", 10000, "کتاب 1100 واژه ای که باید بدانید", new String[]{"استفاده از کتاب 1100 واژه ای که باید بدانید"}, "", "hp_60161f28d28cb880297663"));


    }

    /**
     * One week expressed in hours, 7 × 24 = 168, compared against the hours since registration in
     * shouldShowAd.
     */
    public static final int weekHours = 168;

    /**
     * Builds a fresh list of product ids that unlock a category; "30" and "31" unlock every
     * category. For example, 7 gives [30, 31, 1001], 11 gives only [30, 31], 4 gives [30, 31, 7,
     * 9, 22], and a category not matched below, such as 9 or 10, gives [30, 31, 7, 9].
     */
    public static ArrayList getProductIds(int category) {
        ArrayList arrayList = new ArrayList();
        arrayList.add("30");
        arrayList.add("31");
        if (category == 7)
            arrayList.add("1001");
        else if (category == 8)
            arrayList.add("1002");
        else if (category != 11) {
            arrayList.add("7");
            arrayList.add("9");


            // The value -1 stands for all categories: it adds every remaining id except "6" and
            // returns early, giving nine ids in total.
            if (category == -1) {
                arrayList.add("1001");
                arrayList.add("1002");
                arrayList.add("22");
                arrayList.add("20");
                arrayList.add("21");
                return arrayList;
            } else if (category == 4)
                arrayList.add("22");
            else if (category == 1)
                arrayList.add("20");
            else if (category == 3)
                arrayList.add("21");
            else if (category == 2)
                arrayList.add("20");
            else if (category == 5) {
                arrayList.add("22");
                arrayList.add("20");
            } else if (category == 6) {
                arrayList.add("22");
                arrayList.add("20");
            }
        }

        return arrayList;
    }


    /**
     * Returns the display title for a category, or an empty string for any value not listed.
     * Categories 7 and 8 read their titles from decks 1 and 2, so they depend on DeckDao returning
     * those decks.
     */
    public static String getCategoryName(int category) {
        String title = "";
        switch (category) {
            case 1:
                title = "ترجمه";
                break;
            case 2:
                title = "مکالمه";
                break;
            case 3:
                title = "عبارات کاربردی گردشگری";
                break;
            case 4:
                title = "دیکشنری ها";
                break;
            case 5:
                title = "تلفظ انسانی";
                break;
            case 6:
                title = "تشخیص متن";
                break;
            case 7:
                title = DeckDao.getDeck(1).Title;
                break;
            case 8:
                title = DeckDao.getDeck(2).Title;
                break;
            case 9:
                title = "پشتیبان گیری روی سرور";
                break;
            case 10:
                title = "افزایش خانه های جعبه لایتنر";
                break;
            case 11:
                title = "آموزش";
                break;

        }
        return title;
    }

    /**
     * Linear search that returns the shared catalog instance itself, so changes made to the result
     * are seen by every later lookup; null when no id matches.
     */
    public static Product findProductById(String id) {
        for (Product p : (ArrayList<Product>) products) {
            if (p.id.equals(id))
                return p;
        }

        return null;
    }

    /**
     * Same search as findProductById, but it returns a new Product built from the matched entry's
     * field values, so callers can change fields such as price without touching the catalog.
     */
    public static Product copyProductById(String id) {
        for (Product p : (ArrayList<Product>) products) {

            if (p.id.equals(id))
                return new Product(p.type, p.id, p.price, p.title, p.features, p.discountLabel, p.hpId);
        }

        return null;
    }

    // Stores the usage count of the category encrypted in the preferences
    public static void incrementCounter(FragmentActivity activity, int category) {
        // Each category has its own preference key, e.g. category 4 is stored under "trc4".
        String key = "trc" + String.valueOf(category);

        String newSrt = AppDbUtils.getPrefs(activity).getString(key, "");
        // The stored value is ciphertext; decryption is delegated to AppUtils, and an empty
        // result, such as a missing key, counts as zero. A decrypted value that is not numeric
        // makes parseInt throw NumberFormatException, which is not caught here.
        String decStr = AppUtils.INSTANCE.decryptString(newSrt);
        int a = 0;
        if (!TextUtils.isEmpty(decStr)) a = Integer.parseInt(decStr);
        a++;
        SharedPreferences.Editor editor = AppDbUtils.getPrefs(activity).edit();

        String result = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] decodedKey = Base64.decode("BASE64_AES_KEY_PLACEHOLDER", Base64.NO_WRAP);
            SecretKey originalKey = new SecretKeySpec(decodedKey, "AES/CBC/PKCS5Padding");
            // The IV is the first 16 bytes of this fixed string; the string is longer than 16
            // bytes, so len is clamped to 16 by the check below.
            byte[] b = "fldsjfodasjifudslfjdsaofshaufihadsf".getBytes();
            byte[] keyBytes = new byte[16];
            int len = b.length;
            if (len > keyBytes.length) len = keyBytes.length;
            System.arraycopy(b, 0, keyBytes, 0, len);
            IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
            cipher.init(Cipher.ENCRYPT_MODE, originalKey, ivSpec);


            // The new count is encrypted as decimal text. For a count of 1 the single byte pads to
            // one 16-byte block, which Base64 turns into 24 characters.
            byte[] encrypted = cipher.doFinal(String.valueOf(a).getBytes("UTF-8"));

            result = Base64.encodeToString(encrypted, Base64.NO_WRAP);


        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        // If any step above threw, result is still null, and putting a null string into
        // SharedPreferences removes the key, so the next read falls back to the empty default.
        editor.putString(key, result);
        editor.apply();


    }

    /**
     * True when the user has paid for any product that unlocks the category. For example, category
     * 1 checks [30, 31, 7, 9, 20, 6], because "6" is added only for categories 4 and 1.
     */
    public static boolean isPurchased(Context context, int category) {

        ArrayList<String> ids = new ArrayList<>();
        ArrayList p = getProductIds(category);
        if (p.size() > 0) {
            ids.addAll(p);
        }

        if (category == 4 || category == 1)
            ids.add("6");

        return AppUtil.hasPayment(context, ids);
    }

    /**
     * Premium means the user has bought something that unlocks either category 4 or category 1.
     */
    public static boolean isPremiumAvailable(FragmentActivity activity) {
        if (Sy.isPurchased(activity, 4))
            return true;
        if (Sy.isPurchased(activity, 1))
            return true;

        return false;
    }

    /**
     * Shows the pay dialog for a category. allowAd controls whether the watch-ad button is shown,
     * and allowAd together with adAvailable decides whether the ad sentence and the free-period
     * title are used.
     */
    public static void showPurchaseDialog(final FragmentActivity activity, final int category, boolean allowAd, boolean adAvailable, final AdRewardCallback callback) {
        String title = Sy.getCategoryName(category);
        String snackbarMessage = String.format(Locale.ENGLISH, "جهت استفاده از بخش '%s' ابتدا می بایست بسته متناسب با آن را خریداری کنید.", title);
        if (allowAd && adAvailable)
            snackbarMessage += "\nالبته می توانید با دیدن یک ویدیو تبلیغاتی، به مدت 15 دقیقه از این قسمت استفاده نمایید";

        // The closing quote is searched from two characters after the opening one, so with a title
        // of length 5 at quote index p the closing quote is found at p + 6. The colour then covers
        // exactly the title.
        int i1 = snackbarMessage.indexOf("'", 0);
        int i2 = snackbarMessage.indexOf("'", i1 + 2);


        MessageBuilder messageBuilder = MessageBuilder.of(snackbarMessage);
        messageBuilder.setColor(ThemeUtils.getAccentColor(activity), i1 + 1, i2);
        if (allowAd && adAvailable)
            messageBuilder.setRelativeSize(0.9f, snackbarMessage.indexOf("البته"), snackbarMessage.length());
        SpannableString span = (SpannableString) messageBuilder.text;

        MaterialAlertDialogBuilder al = DialogFactory.createBuilder(activity);
        final View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_pay, null);
        final PersianTextView txtMsg = rootView.findViewById(R.id.txtMsg);
        final PersianTextView txtTitle = rootView.findViewById(R.id.txtTitle);
        final CircularProgressButton2 btnAd = rootView.findViewById(R.id.btnAd);
        final PersianButton btnBuy = rootView.findViewById(R.id.btnBuy);
        if (allowAd && adAvailable)
            txtTitle.setText("مهلت یک هفته ای استفاده رایگان شما از این قسمت تمام شده است.");
        else {
            txtTitle.setText(activity.getString(R.string.app_name));
            txtTitle.setTextColor(MaterialColors.getColor(activity, android.R.attr.textColorPrimary, Color.BLACK));
            txtTitle.setTextSize(16);
        }
        txtMsg.setText(span);
        al.setView(rootView);
        // When allowAd is true but no ad is due, the button stays visible; only allowAd hides it.
        if (!allowAd)
            btnAd.setVisibility(View.GONE);
        // The listeners are attached after show() because both receive the dialog instance that
        // show() returns.
        final AlertDialog alertDialog2 = al.show();

        btnAd.setOnClickListener(new WatchAdClickListener(activity, callback, btnAd, alertDialog2));

        btnBuy.setOnClickListener(new BuyClickListener(alertDialog2, category, activity));
    }


    public static void checkAccess(final FragmentActivity activity, final int category, final Listener callback) {

        boolean purchased = Sy.isPurchased(activity, category);
        // Categories 4, 7, 8, 9 and 10 always need a purchase; every other category can be used
        // without one while no ad is due, and otherwise can be unlocked by watching an ad.
        boolean premium = (category != 4 && category != 9 && category != 8 && category != 7 && category != 10);
        boolean adAvailable = Sy.shouldShowAd(activity);

        // Example: a user who registered three days ago opens category 2 unpaid. shouldShowAd is
        // false, so access is granted; the same user opening category 4 gets the dialog without
        // the ad button.
        if (purchased || (premium && !adAvailable)) {
            if (callback != null) {
                callback.onDone();

            }
            // The usage count is stored after the callback runs, and only on this granted path,
            // not when the dialog is shown.
            Sy.incrementCounter(activity, category);
            return;
        }


        // The reward callback receives the category and the original listener, so the action can
        // run after a watched ad.
        Sy.showPurchaseDialog(activity, category, premium, adAvailable, new RewardAccessCallback(category, callback, 2, activity));
    }

    /**
     * Same gate as checkAccess, but on success it opens the given activity class. Any Throwable
     * along the way is printed and logged under a fixed tag instead of propagating to the caller.
     */
    public static void showPremiumActivity(final FragmentActivity activity, final Class theIntent, final int category) {

        try {
            boolean purchased = Sy.isPurchased(activity, category);
            boolean premium = (category != 4 && category != 9 && category != 8 && category != 7 && category != 10);
            boolean adAvailable = Sy.shouldShowAd(activity);

            if (purchased || (premium && !adAvailable)) {
                AppUtils.INSTANCE.showActivity(activity, theIntent);
                Sy.incrementCounter(activity, category);
                return;
            }

            // Uses the RewardAccessCallback constructor that takes the activity class, so the
            // screen can be opened after a watched ad.
            Sy.showPurchaseDialog(activity, category, premium, adAvailable, new RewardAccessCallback(category, activity, 3, theIntent));
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException("PU-showPremiumActivity", e);
        }
    }


    // True once the user registered more than a week ago and no ad was seen in the last 15 minutes
    public static boolean shouldShowAd(Context context) {
        SQLiteOpenHelper dbHelper = new UserDbHelper(context, 4);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {
                "createDate",
        };
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        // Reads createDate from every row of the user table with no filter or order, and the loop
        // keeps the last row's value.
        Cursor cursor = db.query(
                "user",                                    // The table to query
                projection,                                // The array of columns to return (pass null to get all)
                selection,                                 // The columns for the WHERE clause
                selectionArgs,                             // The values for the WHERE clause
                null,                                      // don't group the rows
                null,                                      // don't filter by row groups
                sortOrder                                  // The sort order
        );

        // With an empty table createDate stays 0, so the elapsed time is measured from the epoch
        // and the user counts as registered more than a week ago.
        long createDate = 0;
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                createDate = cursor.getLong(0);
            }
        }
        cursor.close();
        dbHelper.close();

        // createDate is treated as epoch milliseconds, since it is subtracted from
        // Clock.currentTimeMillis.
        long milliDiff = Clock.currentTimeMillis() - createDate;
        // toHours truncates and the comparison is strict, so at least 169 whole hours must pass.
        // For example, 168 h 59 min gives 168, and the result stays false.
        long dif = TimeUnit.MILLISECONDS.toHours(milliDiff);
        boolean registeredWeekAgo = dif > Sy.weekHours;

        long lastAdSeen = AppDbUtils.getPrefs(context).getLong("lastAdSeen", 0);

        if (!registeredWeekAgo)
            return false;

        // Zero is the preference default, so an ad that has never been seen makes an ad due at
        // once.
        if (lastAdSeen == 0)
            return true;

        long dif2 = Clock.currentTimeMillis() - lastAdSeen;
        // toMinutes also truncates: 14 min 59 s gives 14, so no ad is due until a full 15 minutes
        // have passed.
        long min = TimeUnit.MILLISECONDS.toMinutes(dif2);
        return min >= 15;
    }

}
