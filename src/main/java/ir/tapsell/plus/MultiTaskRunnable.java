/*
 * Packs one of four deferred jobs into a Runnable, chosen by kind. The jobs are: finishing a
 * broadcast received by an instance-ID receiver, queueing two kinds of measurement-service task,
 * and turning referrer and launch-intent data into campaign events when an activity is created.
 * The fields first, second, third, fourth and flag mean different things for each kind. The
 * matching constructor sets them and run casts them back. Both measurement kinds run checks, build
 * app info and enqueue a MeasurementServiceTask, while the referrer kind logs events and sets a
 * user property on the frontend.
 */
package ir.tapsell.plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzp;
import com.google.firebase.iid.FirebaseInstanceIdReceiver;

import java.util.concurrent.atomic.AtomicReference;

public final class MultiTaskRunnable implements Runnable {
    /**
     * The receiver constructor sets 0 and the activity-callback constructor sets 2, while the
     * generic constructor takes kind as an argument. In run, 1 has its own branch and any other
     * unmatched value reaches the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;

    public MultiTaskRunnable(FirebaseInstanceIdReceiver receiver, Intent intent, Context context, boolean flag, BroadcastReceiver.PendingResult pendingResult) {
        this.kind = 0;
        this.first = receiver;
        this.second = intent;
        this.third = context;
        this.flag = flag;
        this.fourth = pendingResult;
    }

    /**
     * In this layout fourth holds the owning object, first the AtomicReference or callback, and
     * second and third the two strings.
     */
    public MultiTaskRunnable(Object obj, Object obj2, String str, String str2, boolean flag, int kind) {
        this.kind = kind;
        this.fourth = obj;
        this.first = obj2;
        this.second = str;
        this.third = str2;
        this.flag = flag;
    }

    /**
     * Here fourth holds the callbacks, first the launch URI, second the name passed first to
     * logEvent and onCampaign, and third the referrer string.
     */
    public MultiTaskRunnable(ActivityLifecycleCallbacks activityLifecycleCallbacks, boolean flag, Uri uri, String str, String str2) {
        this.kind = 2;
        this.fourth = activityLifecycleCallbacks;
        this.flag = flag;
        this.first = uri;
        this.second = str;
        this.third = str2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Intent intent = (Intent) this.second;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.fourth;
                ((FirebaseInstanceIdReceiver) this.first).getClass();
                int resultCode;
                Intent intent2 = null;
                try {
                    // A wrapped Intent in this extra takes precedence. A missing extra, or one of
                    // another type, falls back to handling the outer intent with the context.
                    Parcelable parcelableExtra = intent.getParcelableExtra("wrapped_intent");
                    if (parcelableExtra instanceof Intent) {
                        intent2 = (Intent) parcelableExtra;
                    }
                    Context context = (Context) this.third;
                    if (intent2 != null) {
                        resultCode = FirebaseInstanceIdReceiver.a(intent2);
                    } else {
                        resultCode = FirebaseInstanceIdReceiver.b(context, intent);
                    }
                    // The result code is always computed, but it is reported only when flag is
                    // true.
                    if (this.flag) {
                        pendingResult.setResultCode(resultCode);
                    }
                } finally {
                    // Calling finish in finally releases the pending broadcast even if the work
                    // above throws.
                    pendingResult.finish();
                }
                return;
            case 1:
                MeasurementService service = ((ControllerHost) ((MeasurementFrontend) this.fourth).host).getMeasurementService();
                // Both checks run before app info is built with false and the task is queued.
                service.checkOnWorkerThread();
                service.checkInitialized();
                zzp appInfo = service.createAppInfo(false);
                service.enqueue(new MeasurementServiceTask(service, (AtomicReference) this.first, (String) this.second, (String) this.third, appInfo, this.flag));
                return;
            case 2:
                Uri uri = (Uri) this.first;
                String str = (String) this.third;
                MeasurementFrontend frontend = (MeasurementFrontend) ((ActivityLifecycleCallbacks) this.fourth).frontend;
                ControllerHost controllerHost = (ControllerHost) frontend.host;
                frontend.checkOnWorkerThread();
                Bundle bundle = null;
                try {
                    MeasurementUtils utils = controllerHost.utils;
                    ControllerHost.checkComponent(utils);
                    // An empty or null referrer skips parsing and leaves bundle null. Otherwise it
                    // is parsed only when it contains gclid, utm_campaign, utm_source or
                    // utm_medium.
                    if (!TextUtils.isEmpty(str)) {
                        if (str.contains("gclid") || str.contains("utm_campaign") || str.contains("utm_source") || str.contains("utm_medium")) {
                            String concat = str.length() != 0 ? "https://google.com/search?".concat(str) : new String("https://google.com/search?");
                            bundle = utils.parseCampaign(Uri.parse(concat));
                            if (bundle != null) {
                                // The _cis value marks which input the bundle came from: referrer
                                // here and intent below.
                                bundle.putString("_cis", "referrer");
                            }
                        } else {
                            Logger2 logger = ((ControllerHost) utils.host).logger;
                            ControllerHost.checkLogger(logger);
                            logger.info.log("Activity created with data 'referrer' without required params");
                        }
                    }
                } catch (RuntimeException e) {
                    Logger2 logger = controllerHost.logger;
                    ControllerHost.checkLogger(logger);
                    logger.error.logWith(e, "Throwable caught in handleReferrerForOnActivityCreated");
                    return;
                }
                String str2 = (String) this.second;
                CampaignListener listener = frontend.campaignListener;
                try {
                    // When flag is set the launch URI is parsed as well. If its bundle lacks
                    // gclid, the referrer's gclid is copied into _cer; for example, a referrer
                    // gclid of abc gives _cer gclid=abc.
                    if (this.flag) {
                        MeasurementUtils utils = controllerHost.utils;
                        ControllerHost.checkComponent(utils);
                        Bundle intentBundle = utils.parseCampaign(uri);
                        if (intentBundle != null) {
                            intentBundle.putString("_cis", "intent");
                            if (!intentBundle.containsKey("gclid") && bundle != null && bundle.containsKey("gclid")) {
                                intentBundle.putString("_cer", "gclid=" + bundle.getString("gclid"));
                            }
                            // The same name and bundle go both to the _cmp event and to the
                            // campaign listener.
                            frontend.logEvent(str2, "_cmp", intentBundle);
                            listener.onCampaign(str2, intentBundle);
                        }
                    }
                    if (!TextUtils.isEmpty(str)) {
                        Logger2 logger = controllerHost.logger;
                        ControllerHost.checkLogger(logger);
                        logger.info.logWith(str, "Activity created with referrer");
                        // With this flag enabled, a parsed referrer bundle is sent as a second
                        // _cmp event and _ldl is set to null with the current time. With it
                        // disabled, _ldl gets the raw referrer only if it has gclid plus at least
                        // one utm parameter, a list that also includes utm_term and utm_content.
                        if (controllerHost.config.isEnabled(null, ConstantsHolder.REFERRER_FLAG)) {
                            if (bundle != null) {
                                frontend.logEvent(str2, "_cmp", bundle);
                                listener.onCampaign(str2, bundle);
                            } else {
                                Logger2 logger2 = controllerHost.logger;
                                ControllerHost.checkLogger(logger2);
                                logger2.info.logWith(str, "Referrer does not contain valid parameters");
                            }
                            // The getClass call only forces a null check on the clock; the
                            // timestamp comes from System.currentTimeMillis.
                            controllerHost.clock.getClass();
                            frontend.setUserProperty("auto", "_ldl", null, true, System.currentTimeMillis());
                            return;
                        } else if (str.contains("gclid") && (str.contains("utm_campaign") || str.contains("utm_source") || str.contains("utm_medium") || str.contains("utm_term") || str.contains("utm_content"))) {
                            if (!TextUtils.isEmpty(str)) {
                                controllerHost.clock.getClass();
                                frontend.setUserProperty("auto", "_ldl", str, true, System.currentTimeMillis());
                                return;
                            }
                            return;
                        } else {
                            Logger2 logger2 = controllerHost.logger;
                            ControllerHost.checkLogger(logger2);
                            logger2.info.log("Activity created with data 'referrer' without required params");
                            return;
                        }
                    }
                    return;
                } catch (RuntimeException e) {
                    Logger2 logger = controllerHost.logger;
                    ControllerHost.checkLogger(logger);
                    logger.error.logWith(e, "Throwable caught in handleReferrerForOnActivityCreated");
                    return;
                }
            default:
                // Follows the same steps as kind 1, but reaches the service through
                // AppMeasurementDynamiteService and passes the callback from first to the task
                // instead of an AtomicReference.
                MeasurementService dynamiteService = ((AppMeasurementDynamiteService) this.fourth).a.getMeasurementService();
                dynamiteService.checkOnWorkerThread();
                dynamiteService.checkInitialized();
                zzp dynamiteAppInfo = dynamiteService.createAppInfo(false);
                dynamiteService.enqueue(new MeasurementServiceTask(dynamiteService, (String) this.second, (String) this.third, dynamiteAppInfo, this.flag, (MeasurementCallback) this.first));
                return;
        }
    }
}
