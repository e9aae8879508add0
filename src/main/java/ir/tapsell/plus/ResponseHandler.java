/*
 * Routes the results of server requests to the screen that made them, chosen by the type code
 * passed with the target object. Each code casts target to the one type it expects, so a code
 * paired with another object throws ClassCastException. Code 0 loads shop SKU prices and then
 * initializes the shop helper on success, error or status alike; code 1 stores a newly verified
 * user; code 2 shows verification; code 3 hands the response to a shared handler; code 4 and all
 * others open registration and finish the current screen.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.shop.billing.ActivityShopBase;
import com.calrirel.picodic.user.ActivityUserRegister;
import com.calrirel.picodic.user.FragmentProfile;
import com.calrirel.picodic.user.RegisterPhoneClickListener;
import com.calrirel.picodic.user.User;
import com.calrirel.picodic.user.VerifyCodeClickListener;
import com.calrirel.picodic.v2.FragmentAccount;
import com.calrirel.picodic.works.ActivePurchaseWorker;

public final class ResponseHandler extends AppDbUtils {
    public final int type2;
    public final Object target;

    public ResponseHandler(int id, Object target) {
        super(12);
        this.type2 = id;
        this.target = target;
    }

    @Override
    public final void onResult(JSONObject response) {
        // The default branch sits above case 0, but Java matches case labels regardless of order;
        // codes outside 0 to 4 land there and need a DialogClickHandler whose target is a
        // FragmentProfile.
        switch (type2) {
            case 3:
                Activity activity = (Activity) target;
                ResponseUtils.handleResponse(activity, response);
                break;

            case 2:
                ((RegisterPhoneClickListener) target).activity.showUserVerify();

                break;

            case 1:
                VerifyCodeClickListener listener = (VerifyCodeClickListener) target;
                JSONObject user = response.getJSONObject("user");
                User user1 = new User();
                user1.Id = user.getString("Id");
                user1.Phone = user.getString("Phone");
                user1.Email = user.getString("Email");
                user1.Name = user.getString("Name");
                user1.login = 1;
                user1.AuthType = 0;
                ActivityUserRegister activityUserReg = listener.activity;
                // Empties the user table and closes its helper before the new user is saved
                // through ErrorLogger.
                SQLiteOpenHelper helper = new UserDbHelper(activityUserReg, 4);
                helper.getWritableDatabase().delete("user", null, null);
                helper.close();
                AppUtil.clearPayments(activityUserReg);
                ErrorLogger.saveUser(activityUserReg, user1);
                ParcelUtil.Companion.uploadDeviceInfo(activityUserReg);
                // Clears the last backup date and turns automatic backup off for the newly
                // logged-in user.
                AppDbUtils.putPrefString(activityUserReg, "pref_LastBackupDate", "");
                AppDbUtils.putPrefBoolean(activityUserReg, "pref_Autobackup", false);
                ActivePurchaseWorker.run(PicodicApp.instance);

                // Shown only after the storage, device info and preference calls above have been
                // made.
                listener.activity.showUserInfo(user1);
                break;

            case 4:
                DialogClickHandler bsClicListener = ((DialogClickHandler) target);
                // Opens registration from the account screen's activity and then finishes that
                // activity, removing it from the back stack.
                AppUtils.INSTANCE.showActivity(((FragmentAccount) bsClicListener.target).getActivity(), ActivityUserRegister.class);
                ((FragmentAccount) bsClicListener.target).getActivity().finish();
                break;

            default:
                DialogClickHandler bsClicListener1 = ((DialogClickHandler) target);
                AppUtils.INSTANCE.showActivity(((FragmentProfile) bsClicListener1.target).getActivity(), ActivityUserRegister.class);
                ((FragmentProfile) bsClicListener1.target).getActivity().finish();
                break;
            // Trusts the reported size, not the array length; a size larger than the array makes
            // the loop fail. SKUs unknown to the catalog are skipped.
            case 0:
                int size = response.getIntValue("size");
                JSONArray array = response.getJSONArray("sku");
                for (int i = 0; i < size; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String SKU = obj.getString("id");
                    int price = obj.getIntValue("price");
                    int discount = obj.getIntValue("discount");
                    int basePrice = obj.getIntValue("basePrice");
                    Product p = Sy.findProductById(SKU);
                    if (p != null) {
                        p.price = price;
                        p.basePrice = basePrice;
                        p.discount = discount;
                        // Example: size 2 with ids a and b, only a known, overwrites a's price,
                        // base price and discount and lists a alone.
                        ActivityShopBase.addtoListSkus(p);
                    }
                }
                ((ActivityShopBase) target).initHelper();
                break;
        }
    }

    @Override
    public void onError(Exception ex) {

        switch (type2) {

            // Only code 0 handles errors; the shop helper is still initialized, just without
            // prices from a response.
            case 0:
                ((ActivityShopBase) target).initHelper();
                break;
        }
    }

    @Override
    public void onStatus(int status, String message, boolean isHandled) {
        switch (type2) {
            case 0:
                // Turns the numeric status into text for reporting, e.g. 404 becomes "404".
                String type = String.valueOf(status);
                com.crashlytics.android.a.b("ASH-getsku-failed", type, "");
                if (!TextUtils.isEmpty(type) && !type.equals("error in read dic"))
                    io.sentry.Sentry.captureMessage(type);
                ((ActivityShopBase) target).initHelper();
                break;
        }
    }
}
