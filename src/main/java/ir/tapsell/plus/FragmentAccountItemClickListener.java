/*
 * Routes taps on the account screen's list to screens and actions, keyed by the id of the tapped
 * NavigationItem. onItemClick reads the item at the tapped position and switches on its id. Most
 * ids start an activity directly, and two open the settings activity on a named screen for a
 * result. Those two first check the API level, and one also checks installed packages, and they
 * may show a message instead. Ids without a case do nothing.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrirel.picodic.ActivityAbout;
import com.calrirel.picodic.ActivityMainSetting;
import com.calrirel.picodic.ActivityManageDictionaries;
import com.calrirel.picodic.WebPageLauncher;
import com.calrirel.picodic.push.ActivityMessageList;
import com.calrirel.picodic.shop.ActivityShop;
import com.calrirel.picodic.v2.FragmentAccount;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentAccountItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final FragmentAccount fragment;

    public FragmentAccountItemClickListener(FragmentAccount fragment) {
        this.fragment = fragment;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and that exception is
     * turned into false. No other exception is caught.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        final FragmentAccount fragment = this.fragment;
        // Fails fast with an exception when the fragment has no activity, since every branch below
        // needs getActivity().
        Intrinsics.checkNotNull(fragment.getActivity());
        // The adapter item must be a NavigationItem. Its id, not its position, picks the action,
        // so reordering the list keeps each behavior.
        NavigationItem item = (NavigationItem) baseQuickAdapter.getItem(i);
        switch (item.id) {
            case 1:
                AppUtils.showActivity(fragment.getActivity(), ActivityManageDictionaries.class);
                break;
            case 2:
                AppUtils.showActivity(fragment.getActivity(), ActivityShop.class);
                break;
            case 6:
                AppUtils.showActivity(fragment.getActivity(), ActivityMainSetting.class);
                break;
            case 80:
                FragmentActivity activity = fragment.getActivity();
                // Both package lookups run on every tap with id 80, whatever the API level.
                boolean isSearchLiteInstalled = isPackageInstalled(activity, "com.google.android.apps.searchlite");
                boolean isAssistInstalled = isPackageInstalled(activity, "com.google.android.apps.assistant");
                // The message appears only when both packages are installed and the API level is
                // 29 or higher. If any check fails, for example API 28 with both packages present,
                // the settings screen opens instead.
                if (isSearchLiteInstalled && isAssistInstalled && Build.VERSION.SDK_INT >= 29) {
                    DialogFactory.showMessage(
                            fragment.getActivity(),
                            fragment.getString(com.calrirel.picodic.R.string.app_name),
                            "\u0627\u06cc\u0646 \u0648\u06cc\u0698\u06af\u06cc \u062f\u0631 \u0627\u0646\u062f\u0631\u0648\u06cc\u062f 10 \u06af\u0648\u0634\u06cc \u0647\u0627\u06cc \u0646\u0633\u062e\u0647 Android Go(\u0627\u0631\u0632\u0627\u0646 \u0642\u06cc\u0645\u062a) \u0627\u0645\u06a9\u0627\u0646 \u0627\u062c\u0631\u0627 \u0646\u062f\u0627\u0631\u062f",
                            null);
                } else {
                    // Opens settings with extra root set to key_screen_float_service. Request code
                    // 1242 is shared with id 180, so a result handler cannot tell the two apart by
                    // request code alone.
                    Intent i_messenger_button = new Intent();
                    i_messenger_button.putExtra("root", "key_screen_float_service");
                    i_messenger_button.setClass(fragment.getActivity(), ActivityMainSetting.class);
                    fragment.startActivityForResult(i_messenger_button, 1242);
                }
                break;

            case 180:
                // Here the API level alone decides. At 29 or higher only the message is shown;
                // below it, settings opens at key_screen_intelli_service.
                if (Build.VERSION.SDK_INT >= 29) {
                    DialogFactory.showMessage(
                            fragment.getActivity(),
                            fragment.getString(com.calrirel.picodic.R.string.app_name),
                            "\u0627\u06cc\u0646 \u0648\u06cc\u0698\u06af\u06cc \u0628\u062f\u0644\u06cc\u0644 \u0627\u06cc\u062c\u0627\u062f \u0645\u062d\u062f\u0648\u062f\u06cc\u062a \u0627\u0632 \u0633\u0648\u06cc \u0627\u0646\u062f\u0631\u0648\u06cc\u062f 10 \u0628\u0647 \u0628\u0639\u062f \u0631\u0648\u06cc \u062d\u0627\u0641\u0638\u0647 \u06a9\u0644\u06cc\u067e \u0628\u0648\u0631\u062f \u0648 \u0639\u062f\u0645 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0645\u062a\u0646 \u06a9\u067e\u06cc \u0634\u062f\u0647\u060c\u062f\u0631 \u0627\u0646\u062f\u0631\u0648\u06cc\u062f 10 \u0628\u0647 \u0628\u0639\u062f \u0627\u0645\u06a9\u0627\u0646 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u062f\u0627\u0631\u062f",
                            null);
                } else {

                    Intent i_setting_intelli_service = new Intent();
                    i_setting_intelli_service.putExtra("root", "key_screen_intelli_service");
                    i_setting_intelli_service.setClass(fragment.getActivity(), ActivityMainSetting.class);
                    fragment.startActivityForResult(i_setting_intelli_service, 1242);

                }
                break;

            case 20:
                // Opens the message list for a result under request code 1241, distinct from the
                // settings code 1242.
                AppUtils.showActivityForResult(fragment, ActivityMessageList.class, 1241);
                break;
            case 12:
                WebPageLauncher.openRules(fragment.getActivity());
                break;
            case 11: {
                Activity currentActivity = fragment.getActivity();
                // Any Throwable from building the transition or starting the activity is printed
                // and logged under a fixed tag instead of propagating.
                try {
                    Intent intent = new Intent();
                    intent.setClass(currentActivity, ActivityAbout.class);
                    currentActivity.startActivity(intent,
                            ActivityOptions.makeSceneTransitionAnimation(currentActivity).toBundle());
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorLogger.logException("ActivityUtils-show2", e);
                }
                break;
            }
            case 15:
                // Passes a fixed channel name to ActivityAbout.openTelegram.
                ActivityAbout.openTelegram(fragment.getActivity(), "example_channel");
                break;

            case 13:
                WebPageLauncher.openFaq(fragment.getActivity());
                break;

        }


    }
}
