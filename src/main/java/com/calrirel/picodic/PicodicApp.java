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

import io.sentry.O0;

import ir.tapsell.plus.Ba;
import ir.tapsell.plus.CP;
import ir.tapsell.plus.Cw;
import ir.tapsell.plus.Dc;
import ir.tapsell.plus.Dz;
import ir.tapsell.plus.Ff;
import ir.tapsell.plus.HT;
import ir.tapsell.plus.IR;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.Nx;
import ir.tapsell.plus.Qh;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusInitListener;
import ir.tapsell.plus.VQ;
import ir.tapsell.plus.Wg;
import ir.tapsell.plus.di;
import ir.tapsell.plus.fx;
import ir.tapsell.plus.go;
import ir.tapsell.plus.gx;
import ir.tapsell.plus.lK;
import ir.tapsell.plus.model.AdNetworkError;
import ir.tapsell.plus.model.AdNetworks;
import ir.tapsell.plus.qq;
import ir.tapsell.plus.tS;
import ir.tapsell.plus.uX;
import ir.tapsell.plus.vx;
import ir.tapsell.plus.xH;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;

public class PicodicApp extends Application {

    public static PicodicApp instance;

    public PicodicApp() {
    }

    @Override
    public final void attachBaseContext(Context base) {
        // MultiDex must be installed in attachBaseContext, before any secondary-dex class is
        // loaded.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String deviceId = Dc.n(this);
        if (!TextUtils.isEmpty(deviceId)) {
            io.sentry.protocol.C user = new io.sentry.protocol.C();
            user.b = deviceId;
            O0.e(user);
        }

        instance = this;

        // Register the FCM topic only once
        if (!Dz.o(this, "pref_Firebase_AddedTopic", false)) {
            CP messagingState = FirebaseMessaging.l;
            FirebaseMessaging firebaseMessaging;
            synchronized (FirebaseMessaging.class) {
                firebaseMessaging = FirebaseMessaging.getInstance(di.b());
            }
            uX pendingTask = firebaseMessaging.h;
            Wg subscribeAction = new Wg(4);
            fx executor = xH.a;
            uX result = new uX();
            HT continuation = new HT(executor, subscribeAction, result);
            pendingTask.b.g(continuation);
            pendingTask.o();
            result.c(executor, new go(12, this));
            result.b(executor, new Wg(6));
        }

        gx networkManager = gx.f();
        getApplicationContext();
        networkManager.a = new fx(0);
        networkManager.b = networkManager.e();
        com.crashlytics.android.a.a(this);
        // Opening and closing a readable database here creates or upgrades it early.
        SQLiteOpenHelper dbHelper = new Ba(this, 0);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.close();
        dbHelper.close();

        String analyticsName = Dc.n(this);
        if (!TextUtils.isEmpty(analyticsName)) {
            tS curInstance = FirebaseAnalytics.getInstance(this).a_3;
            curInstance.b(new IR(curInstance, analyticsName, 0));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                NotificationChannel notificationChannel = Qh.D(notificationManager);
                // An existing channel whose importance is not high is passed to vx.y before the
                // channel is created again below.
                if (notificationChannel != null && notificationChannel.getImportance() != NotificationManager.IMPORTANCE_HIGH) {
                    vx.y(notificationManager);
                }
            }
            catch (Throwable e) {
                e.printStackTrace();
            }

            NotificationChannel channel = vx.c();
            vx.w(channel);
            vx.C(channel);
            // Notification sound on this channel uses the system default with notification usage
            // attributes.
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());

            notificationManager.createNotificationChannel(channel);
        }

        TapsellPlus.initialize(this, "YOUR_TAPSELL_APP_KEY", new TapsellPlusInitListener() {
            @Override
            public void onInitializeSuccess(AdNetworks adNetworkName) {
                TapsellPlus.setDebugMode(3);
            }

            @Override
            public void onInitializeFailed(AdNetworks adNetworkName, AdNetworkError adNetworkError) {
            }
        });

        byte[] encoded1 = Base64.decode("TxoAAAANAAAAAAAAgHdpa2lwZWRpYS5vcmc=", 0);
        lK.a = new String(VQ.b(encoded1), Charset.defaultCharset());
        byte[] encoded2 = Base64.decode("T1kAAABEAAAAAAAAgC93L2FwaS5waHA/YWN0aW9uPW9wZW5zZWFyY2gmbGkAAACAbWl0PTEmbmFtZXNwYWNlPTAmZm9ybWF0PWpzb24mcwAAAIBlYXJjaD0=", 0);
        lK.b = new String(VQ.b(encoded2), Charset.defaultCharset());

        PicodicApp previousApp = Cw.a;
        // Cw must get its preferences before Cw.a is set, because the helper reads both.
        Cw.b = getSharedPreferences("pl.tajchert.runtimepermissionhelper", 0);
        Cw.a = this;
        // Enable vector drawables from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        AppCompatDelegate.setDefaultNightMode(qq.d(this));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Both connect and read timeouts use 20 seconds.
        final long timeoutInSeconds = 20;
        builder.connectTimeout(timeoutInSeconds, TimeUnit.SECONDS);
        builder.readTimeout(timeoutInSeconds, TimeUnit.SECONDS);
        go listenerHolder = Lh.j(this);
        Nx clientHolder = new Nx();
        clientHolder.b = builder;
        listenerHolder.b = clientHolder;

        // Key setup runs only when startup does not return -1000.
        if (SecurityTools.startup(this) != -1000) {
            Charset charset = Ff.a;
            try {
                // The key blob holds a 32-byte AES key followed by a 16-byte IV
                byte[] keyMaterial = Base64.decode(SecurityTools.getKey(this), 2);
                byte[] aesKey = Ff.b = new byte[32];
                Ff.c = new byte[16];
                // The decoded blob must be at least 48 bytes: bytes 0 to 31 become the key and
                // bytes 32 to 47 the IV; a shorter blob throws and is caught, leaving Ff partly
                // set.
                System.arraycopy(keyMaterial, 0, aesKey, 0, 32);
                System.arraycopy(keyMaterial, 32, Ff.c, 0, 16);
                Ff.d = new IvParameterSpec(Ff.c);
                Ff.e = new SecretKeySpec(Ff.b, "AES/CBC/PKCS5Padding");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
