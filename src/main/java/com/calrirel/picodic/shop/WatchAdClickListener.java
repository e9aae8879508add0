/*
 * Runs a rewarded-video flow from a button in a shop dialog. After a network check and an
 * explanatory toast, it starts the button's loading animation and requests a streamed ad from
 * Tapsell. When an ad id arrives, loading stops, the dialog is dismissed and the ad is shown with
 * a back-press warning. A completed view stores the current time under lastAdSeen, calls
 * ClearCacheWorker with 15 and notifies the reward callback. Each failure callback of the request
 * ends the loading state and shows a toast.
 */
package com.calrirel.picodic.shop;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.R;
import com.calrirel.picodic.view.loadingbutton.CircularProgressButton2;
import com.calrirel.picodic.works.ClearCacheWorker;

import ir.tapsell.plus.AdRewardCallback;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.Clock;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

import java.util.ArrayList;
import java.util.Locale;

public final class WatchAdClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    /**
     * May be null; onRewarded is called only when it is not null.
     */
    public final AdRewardCallback listener;
    public final CircularProgressButton2 button;
    /**
     * Dismissed once an ad id is available, and any error from dismissing is ignored.
     */
    public final AlertDialog dialog;

    public WatchAdClickListener(FragmentActivity fragmentActivity, AdRewardCallback purchaseCallback, CircularProgressButton2 circularProgressButton2, AlertDialog alertDialog) {
        this.activity = fragmentActivity;
        this.listener = purchaseCallback;
        this.button = circularProgressButton2;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentActivity fragmentActivity = this.activity;
        // With no network, nothing is requested and the button is never put into its loading
        // state.
        if (!Preconditions2.isNetworkAvailable(fragmentActivity)) {
            ToastUtil.showLongToast(fragmentActivity, R.string.no_internet);
            return;
        }
        Locale locale = Locale.ENGLISH;
        // The number 15 converted to Persian digits, followed by a fixed word, is placed in the
        // middle of the toast text.
        String string = ServiceInitializer.intToPersianDigits(15) + " \u062f\u0642\u06cc\u0642\u0647";
        ToastUtil.showToast(fragmentActivity, "\u0628\u0627 \u062f\u06cc\u062f\u0646 \u06cc\u06a9 \u0648\u06cc\u062f\u06cc\u0648 \u062a\u0628\u0644\u06cc\u063a\u0627\u062a\u06cc\u060c " + string + " \u0627\u0632 \u0628\u062e\u0634 \u0647\u0627\u06cc \u063a\u06cc\u0631 \u0631\u0627\u06cc\u06af\u0627\u0646 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f", 1);
        // Every request outcome that reverts this animation ends the loading state, including
        // onError.
        this.button.startAnimation();
        TapsellAdRequestOptions requestOptions = new TapsellAdRequestOptions(TapsellAdRequestOptions.CACHE_TYPE_STREAMED);
        Tapsell.requestAd(fragmentActivity, "TAPSELL_ZONE_ID_PLACEHOLDER", requestOptions, new TapsellAdRequestListener() {
            // This overload does nothing. The flow continues in the String overload below, whose
            // ad id is passed to showAd.
            @Override // ir.tapsell.sdk.TapsellAdRequestListener
            public void onAdAvailable(TapsellAd tapsellAd) {
            }

            @Override // ir.tapsell.sdk.TapsellAdRequestListener
            public void onNoAdAvailable() {
                button.revertAnimation();
                ToastUtil.showToast(activity, "\u0641\u0639\u0644\u0627 \u062a\u0628\u0644\u06cc\u063a\u06cc \u062c\u0647\u062a \u0646\u0645\u0627\u06cc\u0634 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f!", 1);
            }

            @Override // ir.tapsell.sdk.TapsellAdRequestListener
            public void onNoNetwork() {
                button.revertAnimation();
                ToastUtil.showLongToast(activity, R.string.no_internet);
            }

            @Override // ir.tapsell.sdk.TapsellAdRequestListener
            public void onError(String str) {
                button.revertAnimation();
                ToastUtil.showToast(activity, str, 1);
            }

            @Override // ir.tapsell.sdk.TapsellAdRequestListener
            public void onExpiring(TapsellAd tapsellAd) {
            }

            @Override // ir.tapsell.sdk.TapsellAdRequestListener
            public void onAdAvailable(String str) {
                // Loading ends before the ad opens, and the dialog is closed so it does not stay
                // open under the ad.
                button.revertAnimation();
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into locals so the nested show listener can refer to them.
                Context context = activity;
                AdRewardCallback purchaseCallback2 = listener;
                ArrayList arrayList = Sy.products;
                try {
                    TapsellShowOptions tapsellShowOptions = new TapsellShowOptions();
                    // Back is allowed during the ad but first brings up a warning dialog with
                    // fixed texts. Its text colours use -1, which is opaque white (0xFFFFFFFF) as
                    // an ARGB colour int.
                    tapsellShowOptions.setBackDisabled(false);
                    tapsellShowOptions.setImmersiveMode(true);
                    tapsellShowOptions.setRotationMode(3);
                    tapsellShowOptions.setShowDialog(true);
                    tapsellShowOptions.setWarnBackPressedDialogMessage("\u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u0648\u06cc\u062f\u0626\u0648 \u0631\u0627 \u062a\u0627 \u0627\u0646\u062a\u0647\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u06a9\u0646\u06cc\u062f \u062c\u0627\u06cc\u0632\u0647 \u0628\u0647 \u0634\u0645\u0627 \u062f\u0627\u062f\u0647 \u0646\u0645\u06cc \u0634\u0648\u062f.");
                    tapsellShowOptions.setWarnBackPressedDialogMessageTextColor(-1);
                    tapsellShowOptions.setWarnBackPressedDialogPositiveButtonText("\u0627\u062f\u0627\u0645\u0647 \u062a\u0645\u0627\u0634\u0627\u06cc \u0648\u06cc\u062f\u0626\u0648");
                    tapsellShowOptions.setWarnBackPressedDialogNegativeButtonText("\u062e\u0631\u0648\u062c");
                    tapsellShowOptions.setWarnBackPressedDialogPositiveButtonTextColor(-1);
                    tapsellShowOptions.setWarnBackPressedDialogNegativeButtonTextColor(-1);
                    tapsellShowOptions.setBackDisabledToastMessage("\u0644\u0637\u0641\u0627 \u062c\u0647\u062a \u0628\u0627\u0632\u06af\u0634\u062a \u062a\u0627 \u0627\u0646\u062a\u0647\u0627\u06cc \u067e\u062e\u0634 \u0648\u06cc\u062f\u06cc\u0648 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f.");
                    // Uses the same zone id as the request, together with the ad id received from
                    // it.
                    Tapsell.showAd(context, "TAPSELL_ZONE_ID_PLACEHOLDER", str, tapsellShowOptions, new TapsellAdShowListener() {
                        @Override // ir.tapsell.sdk.TapsellAdShowListener
                        public void onError(String str2) {
                            super.onError(str2);
                        }

                        @Override // ir.tapsell.sdk.TapsellAdShowListener
                        public void onOpened() {
                            super.onOpened();
                        }

                        @Override // ir.tapsell.sdk.TapsellAdShowListener
                        public void onRewarded(boolean z) {
                            // Only a completed view (z true) grants the reward. The timestamp and
                            // the worker call come before the callback, so they happen even when
                            // no callback was given.
                            if (z) {
                                AppDbUtils.putPrefLong(context, "lastAdSeen", Clock.currentTimeMillis());
                                // Receives the same 15 that the earlier toast shows.
                                ClearCacheWorker.run(context, 15);
                                AdRewardCallback purchaseCallback3 = purchaseCallback2;
                                if (purchaseCallback3 != null) {
                                    purchaseCallback3.onRewarded();
                                }
                            }
                        }
                    });
                } catch (Throwable th) {
                    th.printStackTrace();
                    ErrorLogger.logException("PU-showAds", th);
                }
            }
        });
    }
}
