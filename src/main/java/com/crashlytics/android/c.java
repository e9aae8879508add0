/*
 * Crash and error reporting client that snapshots device details once, adds more per report, and
 * posts reports as JSON to a web service. The constructor builds the DeviceMetadata, creates the
 * ReportStore, joins the process-wide CrashExceptionHandler, sends stored startup-crash files
 * first while waiting up to two seconds, then queues a flush of the other stored files. d fills
 * each report's custom data and device metadata, then sends inline, hands off to a background
 * task, or stores first, per DeliveryStyle. c does one HTTP POST and throws
 * DeliveryFailureException only for failures worth keeping the report for.
 */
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

import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.CrashExceptionHandler;
import ir.tapsell.plus.CrashMetaData;
import ir.tapsell.plus.CrashReport;
import ir.tapsell.plus.DeviceMetadata;
import ir.tapsell.plus.DispatchTask;
import ir.tapsell.plus.FileUtils;
import ir.tapsell.plus.LaunchReportsTask;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.ReportDateFormat;
import ir.tapsell.plus.ReportExecutor;
import ir.tapsell.plus.ReportPayload;
import ir.tapsell.plus.ReportSendTask;
import ir.tapsell.plus.ReportStore;
import ir.tapsell.plus.Settings2;
import ir.tapsell.plus.SortComparator;
import ir.tapsell.plus.WebServiceUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;

import okhttp3.HttpUrl;

public final class c {
    /**
     * Application context, used by c for the network check and the request parameters.
     */
    public final Context a;
    /**
     * Device snapshot taken once in the constructor; d reads it, including its context, for every
     * report.
     */
    public final DeviceMetadata b_3;
    /**
     * Store for reports that cannot be sent now; it also holds a reference back to this client.
     */
    public final ReportStore c;

    public c(PicodicApp application) {
        // Only the application context is kept, so the client does not hold on to a shorter-lived
        // context.
        this.a = application.getApplicationContext();
        final DeviceMetadata deviceMetadata = new DeviceMetadata();
        final Context context = this.a;
        deviceMetadata.context = context;
        final Resources resources = context.getResources();
        // Without resources the metrics stay null, so density becomes 0.0 and resolution an empty
        // string.
        if (resources != null) {
            deviceMetadata.displayMetrics = resources.getDisplayMetrics();
        } else {
            deviceMetadata.displayMetrics = null;
        }
        final DisplayMetrics displayMetrics = deviceMetadata.displayMetrics;
        deviceMetadata.screenDensity = (displayMetrics != null) ? Float.valueOf(displayMetrics.density) : Float.valueOf(0.0f);
        String localeName = "";
        String resolution;
        if (displayMetrics != null) {
            // Resolution is written long side first whatever the orientation: 1080 wide by 2340
            // tall gives "2340x1080".
            final int max = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
            final int min = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            Locale locale = Locale.US;
            resolution = max + "x" + min;
        } else {
            resolution = "";
        }
        deviceMetadata.screenResolution = resolution;
        try {
            // If the default locale cannot be read, the locale stays an empty string.
            localeName = Locale.getDefault().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceMetadata.locale = localeName;
        String[] abis;
        try {
            // If reading the ABI list throws, the single entry "none" is recorded instead.
            abis = Build.SUPPORTED_ABIS;
        } catch (Exception e2) {
            e2.printStackTrace();
            abis = new String[]{"none"};
        }
        deviceMetadata.cpuAbi = abis;
        this.b_3 = deviceMetadata;
        this.c = new ReportStore(this.a, this, new SortComparator(15));
        // Reusing an installed handler keeps repeated construction from wrapping handlers again
        // and again.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashExceptionHandler handler;
        if (defaultUncaughtExceptionHandler instanceof CrashExceptionHandler) {
            handler = (CrashExceptionHandler) defaultUncaughtExceptionHandler;
        } else {
            // The previous default handler, possibly null, is passed to the new one before it is
            // installed.
            handler = new CrashExceptionHandler(defaultUncaughtExceptionHandler);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // handler.clients is used as a set of clients; the TRUE value is only a marker.
        handler.clients.put(this, Boolean.TRUE);
        final ReportStore deliveryService = this.c;
        // storedReports is a raw list of File that is trimmed in place by the removeAll below.
        ArrayList storedReports = deliveryService.findStoredFiles();
        ArrayList startupReports = new ArrayList<>();
        // Startup-crash files are split off and sent before anything else; the rest go to
        // cancelQueuedFiles, to be sent later.
        for (File file : (ArrayList<File>) storedReports) {
            // Only the file name suffix marks a startup crash: a name ending "x_startupcrash.json"
            // matches, "x.json" does not.
            if (file.getName().endsWith("_startupcrash.json")) {
                startupReports.add(file);
            }
        }
        storedReports.removeAll(startupReports);
        deliveryService.cancelQueuedFiles(storedReports);
        if (!startupReports.isEmpty()) {
            // The wait below ends when launchFlushDone becomes true; a rejected task sets it at
            // once so startup is not held.
            deliveryService.launchFlushDone = false;
            AppUtil.logBugsnag("Attempting to send launch crash reports");
            try {
                LaunchReportsTask sendTask = new LaunchReportsTask(deliveryService, startupReports);
                ReportExecutor.executor.execute(sendTask);
            } catch (RejectedExecutionException ex) {
                deliveryService.launchFlushDone = true;
            }
            // Wait up to two seconds for the launch crash reports to be sent
            long waited = 0L;
            // Each pass sleeps 50 ms, so at most 40 counted sleeps; an interrupted sleep is not
            // counted, so wall time can exceed two seconds.
            while (!deliveryService.launchFlushDone && waited < 2000L) {
                try {
                    Thread.sleep(50L);
                    waited += 50L;
                } catch (InterruptedException ex2) {
                }
            }
            AppUtil.logBugsnag("Continuing with Bugsnag initialisation");
        }
        // Further stored reports are dispatched only when the store has a folder; a rejected task
        // is ignored.
        if (deliveryService.storeDirectory != null) {
            try {
                DispatchTask flushTask = new DispatchTask(12, deliveryService);
                ReportExecutor.executor.execute(flushTask);
            } catch (RejectedExecutionException ex3) {
            }
        }
    }

    /**
     * Disconnects a connection after a request; c calls it from finally, where the connection is
     * still null if opening failed, and the instanceof test skips null. Any throwable from
     * disconnect is only printed.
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
     * Crash report (unhandled): stored by the report store, and because it is unhandled, d starts
     * no dispatch for it.
     */
    public final void a(String reason, Throwable throwable) {
        final CrashReport crashReport = new CrashReport();
        crashReport.customData = new HashMap<>();
        crashReport.metadataHolder = new CrashMetaData();
        crashReport.throwable = throwable;
        crashReport.unhandled = true;
        crashReport.message = null;
        crashReport.sourceError = null;
        crashReport.extraData = null;
        // The crash reason goes into reasonType; message, source and extra data stay null.
        crashReport.reasonType = reason;
        this.d(crashReport, DeliveryStyle.ASYNC_WITH_CACHE);
    }

    /**
     * Sends one payload on the calling thread and blocks until the server replies. Returning
     * normally covers success, an empty body and non-retryable outcomes alike, so callers cannot
     * tell them apart.
     */
    public final void c(final ReportPayload listenerHolder) throws DeliveryFailureException {
        final Context appContext = this.a;
        // The network check runs before any body is built, so an offline send fails fast with a
        // retryable exception.
        if (!Preconditions2.isNetworkAvailable(appContext)) {
            throw new DeliveryFailureException("No network connection available", null);
        }
        final CrashReport report = listenerHolder.report;
        String body;
        // The in-memory report wins over the file; with neither, the body is empty.
        if (report != null) {
            body = report.toJson();
        } else {
            final File file = listenerHolder.file;
            if (file != null) {
                body = FileUtils.readFileToString(file);
            } else {
                body = "";
            }
        }
        // An empty body, such as an empty stored file, returns without any request.
        if (TextUtils.isEmpty(body)) {
            return;
        }
        final String url = WebServiceUtils.buildUrl("other/crashv2");
        final HashMap headers = new HashMap<>();
        final HashMap queryParams = new HashMap<>();
        // WebServiceUtils fills the header and query maps from the context; both are applied
        // below.
        WebServiceUtils.addAuthHeaders(appContext, headers);
        WebServiceUtils.addAnalyticsParams(appContext, queryParams);
        HttpURLConnection httpURLConnection = null;
        try {
            // If the URL cannot be parsed, the resulting exception lands in the generic catch and
            // the method returns normally.
            final HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
            for (Map.Entry entry : (Set<Map.Entry>) queryParams.entrySet()) {
                builder.addQueryParameter((String) entry.getKey(), (String) entry.getValue());
            }
            httpURLConnection = (HttpURLConnection) new URL(builder.toString()).openConnection();
            httpURLConnection.setDoOutput(true);
            // Chunk length 0 picks the default chunk size, so the body streams without a
            // Content-Length header.
            httpURLConnection.setChunkedStreamingMode(0);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.addRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestProperty("Accept", "text/html,application/xml,application/json,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                httpURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            // The stream is closed in finally even when the write fails; close errors are ignored.
            final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(httpURLConnection.getOutputStream());
            try {
                // The JSON body is sent as UTF-8 bytes.
                bufferedOutputStream.write(body.getBytes("UTF-8"));
                bufferedOutputStream.flush();
            } finally {
                try {
                    bufferedOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            final int responseCode = httpURLConnection.getResponseCode();
            // Any 2xx status counts as delivered.
            if (responseCode >= 200 && responseCode < 300) {
                return;
            }
            // Only 408 and 5xx are treated as retryable; other statuses such as 400 or 404 fall
            // through and return normally, so the report is not kept.
            if (responseCode == 408 || responseCode >= 500) {
                throw new DeliveryFailureException("IOException encountered in request");
            }
        } catch (IOException cause) {
            // Network I/O errors become a retryable failure with the cause attached.
            throw new DeliveryFailureException("IOException encountered in request", cause);
        } catch (DeliveryFailureException ex) {
            // Rethrown as is, so the 408/5xx failure above is not swallowed by the generic catch
            // below.
            throw ex;
        } catch (Exception ex) {
            // Other failures drop the report
        } finally {
            b(httpURLConnection);
        }
    }

    /**
     * Adds send-time device data to the report, then sends, hands off or stores it per
     * deliveryStyle.
     */
    public final void d(final CrashReport crashReport, final DeliveryStyle deliveryStyle) {
        final DeviceMetadata deviceData = this.b_3;
        final Context context = deviceData.context;
        final HashMap hashMap = new HashMap<>();
        hashMap.put("manufacturer", Build.MANUFACTURER);
        hashMap.put("model", Settings2.getDeviceModel());
        hashMap.put("brand", Build.BRAND);
        hashMap.put("api", String.valueOf(Build.VERSION.SDK_INT));
        String s = "";
        try {
            // Network type stays an empty string when nothing is connected or the lookup throws.
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                final int type = activeNetworkInfo.getType();
                // Type 0 is mobile and 1 is Wi-Fi; mobile subtypes are grouped by generation, e.g.
                // subtype 13 (LTE) gives "4G" and an unlisted subtype such as 20 gives "UNKNOWN".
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
        // customData is replaced outright, so anything set on the report before d runs is
        // discarded.
        crashReport.customData = hashMap;
        final ConcurrentHashMap metadataSections = crashReport.metadataHolder.values;
        final HashMap<String, String> hashMap2 = new HashMap<String, String>();
        hashMap2.put("locale", deviceData.locale);
        hashMap2.put("screenDensity", String.valueOf(deviceData.screenDensity));
        hashMap2.put("screenResolution", deviceData.screenResolution);
        try {
            final Date date = new Date();
            // If formatting the date fails, the date key is simply left out.
            hashMap2.put("date", ReportDateFormat.iso8601.get().format(date));
        } catch (Exception ex2) {
        }
        // The ABI array is stored as text such as "[arm64-v8a, armeabi-v7a]".
        hashMap2.put("cpuAbi", Arrays.toString(deviceData.cpuAbi));
        try {
            // Each memory and disk figure is read in its own try, so one failure only drops its
            // own key.
            hashMap2.put("totalRam", String.valueOf(DeviceMetadata.getTotalMemory()));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService("activity")).getMemoryInfo(memoryInfo);
            // FreeMemory is the system's available memory in bytes, not this process's free heap.
            hashMap2.put("FreeMemory", String.valueOf(memoryInfo.availMem));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            final String dataDirectory = Environment.getDataDirectory().getPath();
            final StatFs statFs = new StatFs(dataDirectory);
            final long blockSize = statFs.getBlockSize();
            // Used bytes are total blocks times block size minus free blocks times block size,
            // computed in long: 1000 blocks of 4096 bytes with 250 free gives 3072000.
            hashMap2.put("diskUsedBytes", String.valueOf(statFs.getBlockCount() * blockSize - blockSize * statFs.getAvailableBlocks()));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            final StatFs statFs2 = new StatFs(Environment.getDataDirectory().getPath());
            // The block count is cast to long before multiplying so large disks cannot overflow
            // int arithmetic.
            hashMap2.put("diskSpace", String.valueOf((long) statFs2.getBlockCount() * statFs2.getBlockSize()));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // The device section replaces any section of that name already in the report's metadata.
        metadataSections.put("device", hashMap2);
        final ReportPayload listenerHolder = new ReportPayload();
        // A report with no file makes c send report.toJson() as the body.
        listenerHolder.report = crashReport;
        listenerHolder.file = null;
        final ReportStore deliveryService = this.c;
        switch (deliveryStyle) {
            // Only DeliveryFailureException stores the report; any other failure drops it.
            case SAME_THREAD:
                try {
                    this.c(listenerHolder);
                    AppUtil.logBugsnag("Sent 1 new error to Bugsnag");
                } catch (final DeliveryFailureException ex3) {
                    deliveryService.write(crashReport);
                } catch (Exception ex4) {
                }
                break;
            case ASYNC:
                try {
                    final ReportSendTask backgroundTask = new ReportSendTask(this, listenerHolder, crashReport);
                    ReportExecutor.executor.execute(backgroundTask);
                } catch (RejectedExecutionException ex5) {
                    // If the executor rejects the task, the report is stored rather than lost.
                    deliveryService.write(crashReport);
                }
                break;
            case ASYNC_WITH_CACHE:
                // Stored first. An immediate dispatch follows only for non-crash reports and only
                // when the store has a folder.
                deliveryService.write(crashReport);
                if (!crashReport.unhandled && deliveryService.storeDirectory != null) {
                    try {
                        final DispatchTask dispatchTask = new DispatchTask(12, deliveryService);
                        ReportExecutor.executor.execute(dispatchTask);
                    } catch (RejectedExecutionException ex6) {
                    }
                }
                break;
            // Not reached for the three current styles; a null deliveryStyle throws before any
            // case is chosen.
            default:
                break;
        }
    }

    /**
     * Handled-exception report (not unhandled), sent asynchronously.
     */
    public final void e(String source, String name, Throwable throwable) {
        final CrashReport crashReport = new CrashReport();
        crashReport.customData = new HashMap<>();
        crashReport.metadataHolder = new CrashMetaData();
        crashReport.throwable = throwable;
        crashReport.unhandled = false;
        crashReport.message = null;
        // Handled reports carry a source and name but no message or reason type, so a.b in this
        // package differs only by its message and its null throwable.
        crashReport.sourceError = source;
        crashReport.extraData = name;
        crashReport.reasonType = null;
        this.d(crashReport, DeliveryStyle.ASYNC);
    }
}
