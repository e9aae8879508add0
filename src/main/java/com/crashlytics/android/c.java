package com.crashlytics.android;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.calrirel.picodic.PicodicApp;

import ir.tapsell.plus.Fa;
import ir.tapsell.plus.I2;
import ir.tapsell.plus.Jc;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.Oq;
import ir.tapsell.plus.U;
import ir.tapsell.plus.V6;
import ir.tapsell.plus.VQ;
import ir.tapsell.plus.X0;
import ir.tapsell.plus.dg;
import ir.tapsell.plus.fG;
import ir.tapsell.plus.fg;
import ir.tapsell.plus.gJ;
import ir.tapsell.plus.lV;
import ir.tapsell.plus.pL;
import ir.tapsell.plus.pg;
import ir.tapsell.plus.t3;
import ir.tapsell.plus.u1;
import ir.tapsell.plus.wM;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;

import okhttp3.HttpUrl;

/**
 * Report client: collects device metadata, joins the uncaught-exception handler, sends stored
 * reports, then delivers new ones.
 */
public final class c {
    public final Context a;
    public final t3 b_3;
    public final fg c;

    public c(PicodicApp application) {
        this.a = application.getApplicationContext();
        final t3 deviceMetadata = new t3();
        final Context context = this.a;
        deviceMetadata.b = context;
        final Resources resources = context.getResources();
        if (resources != null) {
            deviceMetadata.c = resources.getDisplayMetrics();
        } else {
            deviceMetadata.c = null;
        }
        final DisplayMetrics displayMetrics = (DisplayMetrics) deviceMetadata.c;
        // Density is 0.0 when no display metrics are available.
        deviceMetadata.d_2 = (displayMetrics != null) ? Float.valueOf(displayMetrics.density) : Float.valueOf(0.0f);
        String localeName = "";
        String resolution;
        if (displayMetrics != null) {
            // Longer side comes first, so a 1080x1920 portrait screen and its landscape form both
            // give "1920x1080".
            final int max = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
            final int min = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            Locale locale = Locale.US;
            resolution = max + "x" + min;
        } else {
            resolution = "";
        }
        deviceMetadata.a = resolution;
        try {
            localeName = Locale.getDefault().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceMetadata.e = localeName;
        String[] abis;
        // Falls back to {"none"} so cpuAbi always has a value.
        try {
            abis = Build.SUPPORTED_ABIS;
        } catch (Exception e2) {
            e2.printStackTrace();
            abis = new String[]{"none"};
        }
        deviceMetadata.f = abis;
        this.b_3 = deviceMetadata;
        this.c = new fg(this.a, this, new u1(7));
        // Reusing an installed pg keeps repeated construction from wrapping handlers again and
        // again.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        pg handler;
        if (defaultUncaughtExceptionHandler instanceof pg) {
            handler = (pg) defaultUncaughtExceptionHandler;
        } else {
            handler = new pg(defaultUncaughtExceptionHandler);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // handler.c is used as a set of clients; the TRUE value is only a marker.
        handler.c.put(this, Boolean.TRUE);
        final fg deliveryService = this.c;
        ArrayList storedReports = deliveryService.d();
        ArrayList startupReports = new ArrayList<>();
        // Startup-crash files are split off and sent before anything else; the rest go to
        // deliveryService.b.
        for (File file : (ArrayList<File>) storedReports) {
            if (file.getName().endsWith("_startupcrash.json")) {
                startupReports.add(file);
            }
        }
        storedReports.removeAll(startupReports);
        deliveryService.b(storedReports);
        if (!startupReports.isEmpty()) {
            // The wait below ends when f becomes true; a rejected task sets it at once so startup
            // is not held.
            deliveryService.f = false;
            VQ.n("Attempting to send launch crash reports");
            try {
                X0 sendTask = new X0(16, deliveryService, startupReports);
                I2.a.execute(sendTask);
            } catch (RejectedExecutionException ex) {
                deliveryService.f = true;
            }
            // Wait up to two seconds for the launch crash reports to be sent
            long waited = 0L;
            // At most 40 sleeps of 50 ms. An interrupted sleep adds nothing to waited and the
            // interrupt is swallowed, so interrupts lengthen the wait.
            while (!deliveryService.f && waited < 2000L) {
                try {
                    Thread.sleep(50L);
                    waited += 50L;
                } catch (InterruptedException ex2) {
                }
            }
            VQ.n("Continuing with Bugsnag initialisation");
        }
        // Further stored reports are dispatched only when fg.a is set; a rejected task is ignored.
        if (deliveryService.a != null) {
            try {
                U flushTask = new U(12, deliveryService);
                I2.a.execute(flushTask);
            } catch (RejectedExecutionException ex3) {
            }
        }
    }

    /**
     * instanceof also filters null. Any throwable is swallowed so the finally in c cannot replace
     * the send result.
     */
    public static void b(final HttpURLConnection httpURLConnection) {
        try {
            if (httpURLConnection instanceof HttpURLConnection) {
                httpURLConnection.disconnect();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Crash report (d_2 true): handed to fg.f, and because d_2 is true, d starts no dispatch for
     * it.
     */
    public final void a(String reason, Throwable throwable) {
        final dg crashReport = new dg();
        crashReport.a = new HashMap<>();
        crashReport.b = new lV(19);
        crashReport.c = throwable;
        crashReport.d_2 = true;
        crashReport.e = null;
        crashReport.f = null;
        crashReport.g = null;
        crashReport.h = reason;
        this.d(crashReport, DeliveryStyle.ASYNC_WITH_CACHE);
    }

    /**
     * Sends one report, or a stored file when the report is null. Throws DeliveryFailureException
     * only for failures worth retrying.
     */
    public final void c(final Lh listenerHolder) throws DeliveryFailureException {
        final Context appContext = this.a;
        // Checked before the body is read, so an offline device keeps the report for the caller.
        if (!Oq.H(appContext)) {
            throw new DeliveryFailureException("No network connection available", null);
        }
        final dg report = (dg) listenerHolder.b_3;
        String body;
        if (report != null) {
            body = report.b();
        } else {
            final File file = (File) listenerHolder.a;
            if (file != null) {
                body = wM.C(file);
            } else {
                body = "";
            }
        }
        // An empty body counts as sent: no request, no exception.
        if (TextUtils.isEmpty(body)) {
            return;
        }
        final String url = pL.e("other/crashv2");
        final HashMap headers = new HashMap<>();
        final HashMap queryParams = new HashMap<>();
        pL.c(appContext, headers);
        pL.d(appContext, queryParams);
        HttpURLConnection httpURLConnection = null;
        try {
            final HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
            for (Map.Entry entry : (Set<Map.Entry>) queryParams.entrySet()) {
                builder.addQueryParameter((String) entry.getKey(), (String) entry.getValue());
            }
            httpURLConnection = (HttpURLConnection) new URL(builder.toString()).openConnection();
            httpURLConnection.setDoOutput(true);
            // Chunk length 0 picks the default chunk size, so the body is not buffered whole to
            // compute a length.
            httpURLConnection.setChunkedStreamingMode(0);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.addRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestProperty("Accept", "text/html,application/xml,application/json,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                httpURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(httpURLConnection.getOutputStream());
            try {
                bufferedOutputStream.write(body.getBytes("UTF-8"));
                bufferedOutputStream.flush();
            } finally {
                try {
                    // Close errors are ignored so the response code is still read.
                    bufferedOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            final int responseCode = httpURLConnection.getResponseCode();
            if (responseCode >= 200 && responseCode < 300) {
                return;
            }
            // Other codes, such as 400 or 404, return normally, and the report is treated as
            // delivered.
            if (responseCode == 408 || responseCode >= 500) {
                throw new DeliveryFailureException("IOException encountered in request");
            }
        } catch (IOException cause) {
            throw new DeliveryFailureException("IOException encountered in request", cause);
        } catch (DeliveryFailureException ex) {
            throw ex;
        } catch (Exception ex) {
            // Other failures drop the report
        } finally {
            b(httpURLConnection);
        }
    }

    /**
     * Fills device and metadata sections on the report, then delivers it according to
     * deliveryStyle.
     */
    public final void d(final dg crashReport, final DeliveryStyle deliveryStyle) {
        final t3 deviceData = this.b_3;
        final Context context = (Context) deviceData.b;
        final HashMap hashMap = new HashMap<>();
        hashMap.put("manufacturer", Build.MANUFACTURER);
        hashMap.put("model", gJ.o());
        hashMap.put("brand", Build.BRAND);
        hashMap.put("api", String.valueOf(Build.VERSION.SDK_INT));
        String s = "";
        try {
            // Type 1 is Wi-Fi and type 0 is mobile, per ConnectivityManager. Mobile subtypes are
            // grouped as listed. With no active connection, or on any error, the value stays "".
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                final int type = activeNetworkInfo.getType();
                if (type != 0) {
                    if (type == 1) {
                        s = "WIFI";
                    } else {
                        s = "UNKNOWN";
                    }
                } else {
                    switch (activeNetworkInfo.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            s = "2G";
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            s = "3G";
                            break;
                        case 13:
                            s = "4G";
                            break;
                        default:
                            s = "UNKNOWN";
                            break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        hashMap.put("networkType", s);
        // Replaces whatever map the report already held.
        crashReport.a = hashMap;
        final ConcurrentHashMap metadataSections = (ConcurrentHashMap) crashReport.b.b;
        final HashMap<String, String> hashMap2 = new HashMap<String, String>();
        hashMap2.put("locale", (String) deviceData.e);
        hashMap2.put("screenDensity", String.valueOf((Float) deviceData.d_2));
        hashMap2.put("screenResolution", (String) deviceData.a);
        try {
            final Date date = new Date();
            // A date format failure only omits the date key.
            hashMap2.put("date", ((DateFormat) Jc.a.get()).format(date));
        } catch (Exception ex2) {
        }
        hashMap2.put("cpuAbi", fG.h((String[]) deviceData.f));
        // Each metric has its own try so one failure drops only that key.
        try {
            hashMap2.put("totalRam", fG.e(Fa.o()));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService("activity")).getMemoryInfo(memoryInfo);
            hashMap2.put("FreeMemory", fG.e(memoryInfo.availMem));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            final String dataDirectory = Environment.getDataDirectory().getPath();
            final StatFs statFs = new StatFs(dataDirectory);
            // blockSize is a long, so the products below do not overflow int. Example: 1000 blocks
            // of 4096 with 250 free gives 750 × 4096 = 3,072,000 bytes used.
            final long blockSize = statFs.getBlockSize();
            hashMap2.put("diskUsedBytes", fG.e(statFs.getBlockCount() * blockSize - blockSize * statFs.getAvailableBlocks()));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            final StatFs statFs2 = new StatFs(Environment.getDataDirectory().getPath());
            // The long cast comes before the multiply; 16,000,000 blocks × 4096 = 65,536,000,000
            // would overflow int.
            hashMap2.put("diskSpace", fG.e((long) statFs2.getBlockCount() * statFs2.getBlockSize()));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        metadataSections.put("device", hashMap2);
        final Lh listenerHolder = new Lh();
        // A report with no file makes c send report.b() as the body.
        listenerHolder.b_3 = crashReport;
        listenerHolder.a = null;
        final fg deliveryService = this.c;
        switch (deliveryStyle) {
            // Only DeliveryFailureException hands the report to fg.f; any other failure drops it.
            case SAME_THREAD:
                try {
                    this.c(listenerHolder);
                    VQ.n("Sent 1 new error to Bugsnag");
                } catch (final DeliveryFailureException ex3) {
                    deliveryService.f(crashReport);
                } catch (Exception ex4) {
                }
                break;
            case ASYNC:
                try {
                    final V6 backgroundTask = new V6(this, listenerHolder, crashReport, 4);
                    I2.a.execute(backgroundTask);
                } catch (RejectedExecutionException ex5) {
                    // If the executor rejects the task, the report goes to fg.f rather than being
                    // lost.
                    deliveryService.f(crashReport);
                }
                break;
            case ASYNC_WITH_CACHE:
                // Passed to fg.f first. An immediate dispatch follows only for non-crash reports
                // and only when fg.a is set.
                deliveryService.f(crashReport);
                if (!crashReport.d_2 && deliveryService.a != null) {
                    try {
                        final U dispatchTask = new U(12, deliveryService);
                        I2.a.execute(dispatchTask);
                    } catch (RejectedExecutionException ex6) {
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handled-exception report (d_2 false), sent asynchronously.
     */
    public final void e(String source, String name, Throwable throwable) {
        final dg crashReport = new dg();
        crashReport.a = new HashMap<>();
        crashReport.b = new lV(19);
        crashReport.c = throwable;
        crashReport.d_2 = false;
        crashReport.e = null;
        crashReport.f = source;
        crashReport.g = name;
        crashReport.h = null;
        this.d(crashReport, DeliveryStyle.ASYNC);
    }
}
