/*
 * Process-wide entry point for the ad SDK, kept in static fields. getInstance builds the core
 * once. On that first call it installs a crash handler, binds preferences, fills a UserInfoBody
 * with device and app details, cleans the HTTP user agent and records the calling stack. getCache
 * lazily creates a shared network manager. initialize prepares the security provider, checks its
 * inputs and then hands the real work to a background task, with every outcome reported through
 * the listener.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import ir.tapsell.plus.model.AdNetworkError;
import ir.tapsell.plus.model.AdNetworks;
import ir.tapsell.plus.model.UserInfoBody;

import java.util.HashMap;
import java.util.Locale;

public final class TapsellPlusCore {
    /**
     * Assigned only after all setup succeeds. If any step throws first, it stays null and the next
     * getInstance call runs setup again.
     */
    public static TapsellPlusCore instance;
    public static SessionManager sessionManager;
    public static boolean initialized;
    public static AdNetworkManager cache;

    public static TapsellPlusCore getInstance(Context context) {
        if (instance == null) {
            TapsellPlusCore core = new TapsellPlusCore();
            ChipGroupAdapter crashReporter = ChipGroupAdapter.getInstance();
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            // The current default handler is read before it is replaced and passed into
            // CrashHandler, so it is not discarded.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(crashReporter, context, defaultHandler));
            PrefStore prefStore = PrefStore.getInstance();
            // Mode 0 is Context.MODE_PRIVATE.
            prefStore.preferences = context.getSharedPreferences("tapsellPlusPreferences", 0);
            AppConfig config = AppConfig.getInstance();
            UserInfoBody body = new UserInfoBody();
            body.deviceOs = "android";
            body.developmentPlatform = "android";
            PackageInfo packageInfo = null;
            // Any failure to read package info is swallowed, and the version fields keep their
            // defaults.
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Throwable e) {
            }
            if (packageInfo != null) {
                body.appVersionCode = packageInfo.versionCode;
                body.appVersionName = packageInfo.versionName;
            }
            body.deviceManufacturer = Build.MANUFACTURER;
            body.deviceBrand = Build.BRAND;
            body.deviceModel = Build.MODEL;
            body.packageName = context.getPackageName();
            body.deviceLanguage = Locale.getDefault().getDisplayLanguage();
            body.deviceOsVersion = Build.VERSION.SDK_INT;
            config.userInfo = body;
            PrivacyManager.getInstance();
            // Extra device info is collected only when GDPR consent is APPROVED.
            if (PrivacyManager.getGdprConsent() == ReviewStatus.APPROVED) {
                config.collectDeviceInfo(context);
            }

            // keep only printable ASCII characters of the user agent
            String useragent = System.getProperty("http.agent");
            if (useragent != null) {
                int length = useragent.length();
                int i = 0;
                // Fast path: the scan ends without copying if every code point lies in 32..126.
                while (i < length) {
                    int codePoint = useragent.codePointAt(i);
                    if (codePoint > 31 && codePoint < 127) {
                        i += Character.charCount(codePoint);
                        continue;
                    }
                    // At the first code point outside 32..126, the checked prefix is copied and
                    // the rest is filtered. Example: "Agent/1\tX" becomes "Agent/1X".
                    CertificateBuffer buffer = new CertificateBuffer();
                    buffer.writeRange(0, i, useragent);
                    while (i < length) {
                        codePoint = useragent.codePointAt(i);
                        if (codePoint > 31 && codePoint < 127) {
                            buffer.writeCodePoint(codePoint);
                        }
                        // Advances by Character.charCount, so a surrogate pair counts as one code
                        // point and is dropped as a whole.
                        i += Character.charCount(codePoint);
                    }
                    useragent = buffer.readString();
                    break;
                }
            }
            // A missing agent, or one stripped down to nothing, becomes "Android-Agent".
            config.userAgent = useragent == null || useragent.isEmpty() ? "Android-Agent" : useragent;

            // Records the stack at the first getInstance call, one frame per line.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            HashMarker marker = HashMarker.getInstance();
            StringBuilder builder = new StringBuilder();
            for (StackTraceElement element : stackTrace) {
                builder.append(element.toString());
                builder.append("\n");
            }
            marker.stackTrace = builder.toString();
            instance = core;
        }
        return instance;
    }

    /**
     * Created lazily with an empty network map and reused by every later call.
     */
    public static AdNetworkManager getCache() {
        if (cache == null) {
            AdNetworkManager manager = new AdNetworkManager();
            manager.networks = new HashMap<>();
            cache = manager;
        }
        return cache;
    }

    public final void initialize(final Context context, final String appId, final TapsellPlusInitListener tapsellPlusInitListener) {
        PrivacyManager.getInstance();
        PrivacyManager.getGdprConsent();
        ReviewStatus approved = ReviewStatus.APPROVED;
        try {
            // If the security provider install fails because Google Play Services is missing or
            // needs repair, the failure is logged and initialization continues.
            SecurityProviderInstaller.install(context);
        } catch (GooglePlayServicesRepairableException e) {
            SdkUtils.log(5, SdkUtils.prefixTag(""), "Google play", null);
        } catch (GooglePlayServicesNotAvailableException e) {
            SdkUtils.log(5, SdkUtils.prefixTag(""), "Google Play Services not available.", null);
        }

        // A null listener is replaced by a no-op one and the method recurses, so the security
        // provider step runs a second time.
        if (tapsellPlusInitListener == null) {
            this.initialize(context, appId, new TapsellPlusInitListener() {
                @Override
                public void onInitializeSuccess(final AdNetworks adNetworks) {
                }

                @Override
                public void onInitializeFailed(final AdNetworks adNetworks, final AdNetworkError adNetworkError) {
                }
            });
            return;
        }
        // The checks run in order, dead activity first and then an empty app id. Each one reports
        // a TAPSELLPLUS failure and returns before any task is started.
        if (ActivityUtils.isActivityDead(context)) {
            tapsellPlusInitListener.onInitializeFailed(AdNetworks.TAPSELLPLUS,
                    new AdNetworkError("Activity is Dead!", "ir.tapsell.plus.TapsellPlusManager"));
            return;
        }
        if (HtmlBuilder.isEmpty(appId)) {
            tapsellPlusInitListener.onInitializeFailed(AdNetworks.TAPSELLPLUS,
                    new AdNetworkError("App Id is not Valid!", "ir.tapsell.plus.TapsellPlusManager"));
            return;
        }
        // Initialization continues off this call on TaskRunner, with this core, the app id, the
        // context and the listener.
        TaskRunner.execute(new NativeBannerShowTask(this, appId, context, tapsellPlusInitListener, 0));
    }
}
