/*
 * Sets up app-wide services once per process, before any activity runs. onCreate handles the
 * crash-report user, the static instance and context, a topic subscription and the shared
 * NetworkManager client. It also opens the local database, sets the analytics user id and builds a
 * notification channel. Then it initializes ads, decodes the ErrorReporter strings, and sets up
 * the permission helper, night mode and FileDownloader connections. Last come the AES key and IV
 * in BlobDecoder. Many steps write static fields of helper classes, so those helpers rely on this
 * method having run.
 */
package com.calrirel.picodic;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.AudioAttributes;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calrirel.corejni.SecurityTools;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

import io.sentry.Sentry;
import io.sentry.protocol.User;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.BlobDecoder;
import ir.tapsell.plus.CoroutineCallUtils;
import ir.tapsell.plus.DatabaseHelper;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.ErrorReporter;
import ir.tapsell.plus.NetworkManager;
import ir.tapsell.plus.OkHttpConnectionCreator;
import ir.tapsell.plus.PermissionHelper;
import ir.tapsell.plus.Scheduler;
import ir.tapsell.plus.TaggedHolder2;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusInitListener;
import ir.tapsell.plus.TaskExecutor2;
import ir.tapsell.plus.model.AdNetworkError;
import ir.tapsell.plus.model.AdNetworks;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;

public class PicodicApp extends Application {

    /**
     * Assigned in onCreate, so it is still null during attachBaseContext.
     */
    public static PicodicApp instance;
    /**
     * The application context, for code that has no context of its own (set in onCreate).
     */
    public static android.content.Context appContext;

    public PicodicApp() {
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed in attachBaseContext, before any class from a secondary dex
        // file is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The id from ErrorLogger becomes the Sentry user id; an empty or null id leaves the user
        // unset.
        String deviceId = ErrorLogger.getUserId(this);
        if (!TextUtils.isEmpty(deviceId)) {
            User user = new User();
            user.setId(deviceId);
            Sentry.setUser(user);
        }

        instance = this;
        appContext = getApplicationContext();

        // Register the FCM topic only once
        if (!AppDbUtils.getPrefBoolean(this, "pref_Firebase_AddedTopic", false)) {
            // Nothing in this method stores true in pref_Firebase_AddedTopic, so the subscription
            // is requested on each launch until that preference holds true.
            FirebaseMessaging.getInstance().subscribeToTopic("allusers")
                    .addOnSuccessListener(new TaggedHolder2(12, this)::onComplete)
                    .addOnFailureListener(new Scheduler(6)::onError);
        }

        NetworkManager networkManager = NetworkManager.getInstance();
        getApplicationContext();
        // The shared NetworkManager gets its executor before buildClient runs, and gets both here
        // before any screen sends a request through it.
        networkManager.executor = new TaskExecutor2(0);
        networkManager.httpClient = networkManager.buildClient();
        com.crashlytics.android.a.a(this);
        // Opening and then closing a readable database makes SQLiteOpenHelper create or upgrade
        // the schema now, at startup, instead of on the first query.
        SQLiteOpenHelper dbHelper = new DatabaseHelper(this, 0);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.close();
        dbHelper.close();

        String analyticsName = ErrorLogger.getUserId(this);
        if (!TextUtils.isEmpty(analyticsName)) {
            FirebaseAnalytics.getInstance(this).setUserId(analyticsName);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel("picodic-common");
                // An existing channel whose importance is not high is deleted before the channel
                // is created again below.
                if (notificationChannel != null && notificationChannel.getImportance() != NotificationManager.IMPORTANCE_HIGH) {
                    notificationManager.deleteNotificationChannel("picodic-common");
                }
            }
            catch (Throwable e) {
                e.printStackTrace();
            }

            // createNotificationChannel does not change the importance of a channel that already
            // exists. That is why a lower-importance channel is deleted first, so this
            // high-importance version with lights, vibration and the default sound takes effect.
            NotificationChannel channel = new NotificationChannel("picodic-common", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());

            notificationManager.createNotificationChannel(channel);
        }

        // Only a successful initialization sets debug mode 3; a failure is ignored.
        TapsellPlus.initialize(this, "YOUR_TAPSELL_APP_KEY", new TapsellPlusInitListener() {
            @Override
            public void onInitializeSuccess(AdNetworks adNetworkName) {
                TapsellPlus.setDebugMode(3);
            }

            @Override
            public void onInitializeFailed(AdNetworks adNetworkName, AdNetworkError adNetworkError) {
            }
        });

        // Each Base64 string is decoded and passed through AppUtil.decompress. The resulting
        // bytes, read with the default charset, become ErrorReporter's host and search path.
        byte[] encoded1 = Base64.decode("TxoAAAANAAAAAAAAgHdpa2lwZWRpYS5vcmc=", 0);
        ErrorReporter.host = new String(AppUtil.decompress(encoded1), Charset.defaultCharset());
        byte[] encoded2 = Base64.decode("T1kAAABEAAAAAAAAgC93L2FwaS5waHA/YWN0aW9uPW9wZW5zZWFyY2gmbGkAAACAbWl0PTEmbmFtZXNwYWNlPTAmZm9ybWF0PWpzb24mcwAAAIBlYXJjaD0=", 0);
        ErrorReporter.searchPath = new String(AppUtil.decompress(encoded2), Charset.defaultCharset());

        PicodicApp previousApp = (PicodicApp) PermissionHelper.context;
        // The helper must get its preferences before its context is set, because it reads both.
        PermissionHelper.sharedPreferences = getSharedPreferences("pl.tajchert.runtimepermissionhelper", 0);
        PermissionHelper.context = this;
        // Enable vector drawables from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The stored night mode is set as the default before any activity is created, so the first
        // screen already uses it.
        AppCompatDelegate.setDefaultNightMode(CoroutineCallUtils.getNightMode(this));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 20 seconds for both connect and read. The builder itself, not a built client, goes to
        // OkHttpConnectionCreator for FileDownloader's connections.
        final long timeoutInSeconds = 20;
        builder.connectTimeout(timeoutInSeconds, TimeUnit.SECONDS);
        builder.readTimeout(timeoutInSeconds, TimeUnit.SECONDS);
        // setupOnApplicationOnCreate returns a maker for FileDownloader's custom components, and
        // connectionCreator plugs in the OkHttp-based connection factory.
        DownloadMgrInitialParams.InitCustomMaker listenerHolder = FileDownloader.setupOnApplicationOnCreate(this);
        listenerHolder.connectionCreator(new OkHttpConnectionCreator(builder));

        // The key material is loaded only when SecurityTools.startup returns something other than
        // -1000; otherwise BlobDecoder's key fields are not touched here.
        if (SecurityTools.startup(this) != -1000) {
            Charset charset = BlobDecoder.charset;
            try {
                // The key blob holds a 32-byte AES key followed by a 16-byte IV
                byte[] keyMaterial = Base64.decode(SecurityTools.getKey(this), 2);
                byte[] aesKey = BlobDecoder.key = new byte[32];
                BlobDecoder.iv = new byte[16];
                // The decoded blob must be at least 48 bytes: bytes 0 to 31 become the key and
                // bytes 32 to 47 the IV; a shorter blob throws and is caught, leaving BlobDecoder partly
                // set.
                System.arraycopy(keyMaterial, 0, aesKey, 0, 32);
                System.arraycopy(keyMaterial, 32, BlobDecoder.iv, 0, 16);
                BlobDecoder.ivSpec = new IvParameterSpec(BlobDecoder.iv);
                BlobDecoder.keySpec = new SecretKeySpec(BlobDecoder.key, "AES/CBC/PKCS5Padding");
            } catch (Throwable e) {
                // A failure is only printed, and startup goes on without a complete key.
                e.printStackTrace();
            }
        }
    }
}
