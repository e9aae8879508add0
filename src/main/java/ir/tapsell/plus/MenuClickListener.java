/*
 * Click handler for the menu entries of ActivityAbout. Each listener is bound to one action code
 * chosen at construction. Codes 0 to 7 open the market's my-apps page, the rate dialog, the FAQ,
 * the rules, a support email, the changelog and two Telegram targets. Any other code runs a
 * version check.
 */
package ir.tapsell.plus;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.calrirel.picodic.ActivityAbout;
import com.calrirel.picodic.WebPageLauncher;

public final class MenuClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityAbout activity;

    public MenuClickListener(ActivityAbout activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Context context = activity;
                AppInfo market = Market.getCurrentMarket();
                // Does nothing when the current market has no my-apps URL.
                if (!TextUtils.isEmpty(market.myAppsUrl)) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(market.myAppsUrl));
                        // The intent is limited to the market's own package. If that app is not
                        // installed, startActivity throws ActivityNotFoundException and a toast
                        // naming the market is shown.
                        intent.setPackage(market.packageName);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.showToast(context, "برنامه " + market.name + " روی گوشی شما نصب نیست", 0);
                    } catch (Exception e) {
                        // Any other failure is printed and logged under the MarketUtils-showMyApps
                        // tag, without telling the user.
                        e.printStackTrace();
                        ErrorLogger.logException("MarketUtils-showMyApps", e);
                    }
                }
                break;
            }
            case 1:
                Market.showRateDialog(activity, true);
                break;
            case 2:
                WebPageLauncher.openFaq(activity);
                break;
            case 3:
                WebPageLauncher.openRules(activity);
                break;
            case 4:
                try {
                    String address = "support@mail.example";
                    // SENDTO with a mailto URI targets email apps, with a preset subject and an
                    // empty body. If any exception occurs, a toast is shown instead.
                    Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + address));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "دیکشنری PICoDIC");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast(activity, "امکان ارسال ایمیل وجود ندارد", 0);
                }
                break;
            case 5:
                ChangelogDialog.showChangelog(activity, false, null);
                break;
            case 6:
                ActivityAbout.openTelegram(activity, "app_developer");
                break;
            case 7:
                ActivityAbout.openTelegram(activity, "app_news_channel");
                break;
            // Every code outside 0 to 7 ends up here.
            default:
                ChangelogDialog.checkVersion(activity);
                break;
        }
    }
}
