/*
 * Process-wide holder of device, network and session details, created lazily by getInstance.
 * initDeviceInfo fills the Android ID, operator name and network type at once and starts
 * background fetches for identifiers not yet in PrefStore. getAppSetIdInfo reads the stored
 * app-set values back.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import ir.tapsell.plus.model.AdNetworksInfo;
import ir.tapsell.plus.model.UserInfoBody;

public final class AppConfig {
    public static AppConfig instance;
    public String advertisingId;
    public io.sentry.k0 appSetIdInfo;
    public String sessionId;
    public UserInfoBody userInfo;
    public String userAgent;

    public String networkOperatorName;
    public int networkType;
    public AdNetworksInfo adNetworksInfo;
    public String sessionToken;

    public static String getInstallerPackageName(Context context) {
        try {
            // API 30 and later use getInstallSourceInfo and older releases use the PackageManager
            // call below; any exception yields null.
            if (Build.VERSION.SDK_INT >= 30) {
                return context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            }
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception unused) {
            return null;
        }
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                // The second check inside the lock stops two racing threads from each creating an
                // instance.
                if (instance == null) {
                    SdkUtils.log(3, SdkUtils.prefixTag("DataProvider"), "make instance", null);
                    AppConfig config = new AppConfig();
                    config.adNetworksInfo = new AdNetworksInfo();
                    instance = config;
                }
            }
        }
        return instance;
    }

    public final io.sentry.k0 getAppSetIdInfo() {
        io.sentry.k0 current = this.appSetIdInfo;
        // Reloads from app-set-scope (default 0) and app-set-id when nothing is cached or the
        // cached string field is empty, so a value a background fetch stores later is seen on a
        // following call.
        if (current == null || HtmlBuilder.isEmpty((String) current.b_3)) {
            this.appSetIdInfo = new io.sentry.k0(PrefStore.getInstance().getPreferences().getInt("app-set-scope", 0), PrefStore.getInstance().getPreferences().getString("app-set-id", null));
        }
        return this.appSetIdInfo;
    }

    public final void initDeviceInfo(Context context) {
        this.userInfo.androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (HtmlBuilder.isEmpty(PrefStore.getInstance().getString("advertising-client-id"))) {
            // Each fetch runs on its own thread and can finish after this method returns; mode 1
            // below starts only while app-set-id is empty.
            new Thread(new IdFetchTask(context, 0)).start();
        }
        if (HtmlBuilder.isEmpty(PrefStore.getInstance().getPreferences().getString("app-set-id", null))) {
            new Thread(new IdFetchTask(context, 1)).start();
        }
        this.networkOperatorName = ((TelephonyManager) context.getSystemService("phone")).getNetworkOperatorName();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        // 0 without READ_PHONE_STATE; otherwise getDataNetworkType on API 24 and later, and
        // getNetworkType before that.
        this.networkType = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0 ? 0 : Build.VERSION.SDK_INT >= 24 ? telephonyManager.getDataNetworkType() : telephonyManager.getNetworkType();
    }
}
