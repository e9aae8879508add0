/*
 * Runs one of many unrelated deferred jobs, chosen by kind, with its inputs carried in three
 * untyped slots (first, second and owner) whose types change from kind to kind. The jobs cover
 * analytics work, an HTTP fetch and camera control. The analytics work logs error and ordinary
 * events, sets user and conditional properties, fetches the app instance id and saves default
 * event parameters. The HTTP fetch posts its result back through a worker scheduler, and the
 * camera control changes flash, facing and video snapshots. Other kinds run a camera task-queue
 * step, billing requests, crash report delivery, intent handling, lifecycle callback replay and
 * text-to-speech. The constructor used must match the kind, because run() casts the slots without
 * checking them. Results leave through callbacks, stores, signals or an AtomicReference that a
 * waiting thread is notified on, since run() returns nothing.
 */
package ir.tapsell.plus;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.DeliveryFailureException;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzar;
import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzkq;
import com.google.android.gms.measurement.internal.zzp;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.engine.offset.Reference;
import com.otaliastudios.cameraview.engine.orchestrator.CameraState;
import com.calrirel.picodic.v2.FragmentTranslate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/**
 * Every field is final and is set only by the constructors. A mismatch between the constructor
 * arguments and kind therefore surfaces as a ClassCastException only when run() executes, not when
 * the task is built.
 */
public final class BackgroundTask implements Runnable {

    /** Selects which of the bundled jobs {@link #run()} performs. */
    public final int kind;
    /**
     * The meaning of this slot and the next two depends on kind. For kind 17, for example, first
     * holds the URL, second the fetcher and owner the network callback.
     */
    public final Object first;
    public final Object second;
    public final Object owner;

    @Override
    public final void run() {
        // Cases 0 to 21 are all listed below, so any other kind value falls into the default
        // branch, which logs an _err event; kind is never validated.
        switch (this.kind) {
            default: {
                ErrorReporter reporter = (ErrorReporter) owner;
                MeasurementUtils utils = ((MeasurementService) reporter.service).getUtils();
                MeasurementService service = (MeasurementService) reporter.service;
                // Calling getClass on the clock fails fast with a NullPointerException if the
                // service has no clock, before the wall-clock timestamp is read.
                service.getClock().getClass();
                long currentTimeMillis = System.currentTimeMillis();
                Bundle params = (Bundle) this.second;
                // The app id comes from first and the parameters bundle from second; the event is
                // named _err, has origin auto and carries the timestamp taken just above.
                zzat event = utils.createEvent((String) this.first, "_err", params, "auto", currentTimeMillis, false);
                // A null event from createEvent stops the job here instead of reaching logEvent.
                Preconditions2.checkNotNull(event);
                service.logEvent(event, (String) this.first);
                return;
            }
            case 17: {
                NetworkFetcher fetcher = (NetworkFetcher) this.second;
                WorkerScheduler scheduler = ((ControllerHost) fetcher.host).scheduler;
                // The HTTP read below blocks, so it must not run on the scheduler's worker thread;
                // dispatchResponse later hands the outcome back to that same scheduler.
                ControllerHost.requireInitialized(scheduler);
                scheduler.checkNotOnWorkerThread();
                HttpURLConnection httpURLConnection = null;
                Map<String, List<String>> headers = null;
                // If openConnection or getResponseCode throws, responseCode stays 0 and headers
                // stays null, and those are the values reported to dispatchResponse.
                int responseCode = 0;
                byte[] body;
                try {
                    httpURLConnection = fetcher.openConnection((URL) this.first);
                    responseCode = httpURLConnection.getResponseCode();
                    headers = httpURLConnection.getHeaderFields();
                    InputStream inputStream = null;
                    try {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        inputStream = httpURLConnection.getInputStream();
                        // The body is read in 1024-byte chunks until read returns 0 or -1. For
                        // example, a 2500-byte body is read as 1024, 1024 and 452 bytes before -1
                        // ends the loop.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                        body = outputStream.toByteArray();
                    } catch (Throwable e) {
                        // On any failure while reading, the stream is closed before the throwable
                        // is rethrown to the outer handlers, which then disconnect.
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        throw e;
                    }
                    // The stream is closed only after the whole body has been copied.
                    inputStream.close();
                } catch (IOException e) {
                    // An IOException from connecting, reading the status or reading the body is
                    // reported with no body, and the task returns normally.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    dispatchResponse(responseCode, e, null, headers);
                    return;
                } catch (Throwable e) {
                    // Any other throwable still produces a report, with neither error nor body,
                    // before it is rethrown so the executing thread sees the failure.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    dispatchResponse(responseCode, null, null, headers);
                    throw e;
                }
                // On success the connection is released first, and then the full body is reported
                // with the status code and headers.
                httpURLConnection.disconnect();
                dispatchResponse(responseCode, null, body, headers);
                return;
            }
            case 18:
                // This runs the blocking id lookup that hands its result back through the
                // AtomicReference in first.
                this.fetchAppInstanceId();
                return;
            case 19: {
                zzp appInfo = (zzp) this.first;
                StringCallback callback = (StringCallback) this.second;
                ServiceClient client = (ServiceClient) owner;
                ControllerHost host = (ControllerHost) client.host;
                // appInstanceId stays null when consent is denied, when no service is bound or
                // when the remote call fails. The finally block delivers that null to the callback
                // in all of those cases.
                String appInstanceId = null;
                try {
                    PreferenceStore preferences = host.preferences;
                    ControllerHost.requireComponent(preferences);
                    // Without analytics storage consent, both the in-memory cached id and the
                    // persisted id are cleared, so no stale id survives a denial.
                    if (!preferences.getConsent().allowsAnalyticsStorage()) {
                        Logger logger = host.logger;
                        ControllerHost.requireInitialized(logger);
                        logger.info.log("Analytics storage consent denied; will not get app instance id");
                        InstanceIdCache cache = host.instanceIds;
                        ControllerHost.requireActiveComponent(cache);
                        cache.cachedId.set(null);
                        PreferenceStore storedPreferences = host.preferences;
                        ControllerHost.requireComponent(storedPreferences);
                        storedPreferences.appInstanceId.store(null);
                    } else {
                        InstanceIdService service = client.service;
                        // With no bound service only an error is logged; the callback still
                        // receives null from the finally block.
                        if (service == null) {
                            Logger logger = host.logger;
                            ControllerHost.requireInitialized(logger);
                            logger.error.log("Failed to get app instance id");
                        } else {
                            appInstanceId = service.getAppInstanceId(appInfo);
                            // A null id from the service leaves the cache and the stored
                            // preference untouched. The service is still marked as used because
                            // the call itself succeeded.
                            if (appInstanceId != null) {
                                InstanceIdCache cache = host.instanceIds;
                                ControllerHost.requireActiveComponent(cache);
                                cache.cachedId.set(appInstanceId);
                                PreferenceStore storedPreferences = host.preferences;
                                ControllerHost.requireComponent(storedPreferences);
                                storedPreferences.appInstanceId.store(appInstanceId);
                            }
                            client.markServiceUsed();
                        }
                    }
                } catch (RemoteException e) {
                    Logger logger = host.logger;
                    ControllerHost.requireInitialized(logger);
                    logger.error.logArg(e, "Failed to get app instance id");
                } finally {
                    // The callback is answered here on every path, including when getAppInstanceId
                    // throws, so a caller waiting on it is never left without a reply.
                    MeasurementUtils utils = host.utils;
                    ControllerHost.requireComponent(utils);
                    utils.deliverString(appInstanceId, callback);
                }
                return;
            }
            case 20: {
                zzp appInfo = (zzp) this.first;
                ServiceClient client = (ServiceClient) owner;
                InstanceIdService service = client.service;
                ControllerHost host = (ControllerHost) client.host;
                // A missing service or a RemoteException is only logged; the default parameters
                // are neither retried nor queued here.
                if (service == null) {
                    Logger logger = host.logger;
                    ControllerHost.requireInitialized(logger);
                    logger.error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        service.setDefaultEventParameters((Bundle) this.second, appInfo);
                    } catch (RemoteException e) {
                        Logger logger = host.logger;
                        ControllerHost.requireInitialized(logger);
                        logger.error.logArg(e, "Failed to send default event parameters to service");
                    }
                }
                return;
            }
            case 21: {
                // first holds the service, second the logger and owner the JobParameters.
                // finishJob is reached through the holder's service cast to JobCallbacks.
                ServiceHolder holder = (ServiceHolder) this.first;
                ((Logger) this.second).verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobCallbacks) (Service) holder.service).finishJob((JobParameters) owner);
                return;
            }
            case 16:
                this.applyStoredValue();
                return;
            case 15: {
                AppHolder holder = (AppHolder) owner;
                // The controller must be ready before a property is changed.
                holder.controller.ensureReady();
                zzkq property = (zzkq) this.first;
                // A null value from a0() means the property is to be removed, so clearUserProperty
                // is used instead of setUserProperty.
                Object value = property.a0();
                zzp appInfo = (zzp) this.second;
                if (value == null) {
                    holder.controller.clearUserProperty(property, appInfo);
                } else {
                    holder.controller.setUserProperty(property, appInfo);
                }
                return;
            }
            case 14: {
                AppHolder holder = (AppHolder) owner;
                // The event in first is logged under the name or id string held in second.
                holder.controller.ensureReady();
                holder.controller.logEvent((zzat) this.first, (String) this.second);
                return;
            }
            case 13: {
                AppHolder holder = (AppHolder) owner;
                holder.getClass();
                zzat event = (zzat) this.first;
                // Only events named _cmp that carry a non-empty parameter bundle are checked for a
                // referrer source.
                boolean isCampaign = "_cmp".equals(event.a);
                MeasurementService service = holder.controller;
                if (isCampaign) {
                    zzar params = event.b;
                    if (params != null) {
                        BaseBundle bundle = params.a;
                        if (bundle.size() != 0) {
                            String source = bundle.getString("_cis");
                            // Campaign events coming from the install referrer are renamed so they are not counted twice
                            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                                Logger logger = service.getLogger();
                                String description = event.toString();
                                logger.debug.logArg(description, "Event has been filtered ");
                                String origin = event.c;
                                long timestamp = event.d_2;
                                zzar originalParams = event.b;
                                // The replacement event keeps the original parameters, origin and
                                // timestamp; only the name changes to _cmpx.
                                event = new zzat("_cmpx", originalParams, origin, timestamp);
                            }
                        }
                    }
                }
                // The name is read after any rename, so a filtered campaign event continues as
                // _cmpx.
                String eventName = event.a;
                com.google.android.gms.internal.measurement.f0.b();
                ConfigStore config = service.getConfig();
                ConfigFlag eesFlag = ConfigFlags.eesFlag;
                // When this flag is off, the event skips rule evaluation entirely and is handled
                // unchanged.
                boolean eesEnabled = config.isEnabled(null, eesFlag);
                zzp appInfo = (zzp) this.second;
                if (eesEnabled) {
                    EesConfigStore eesConfig = service.eesConfig;
                    MeasurementService.checkReady(eesConfig);
                    // With no stored configuration for this app id, the event is handled as is.
                    if (!eesConfig.hasConfig(appInfo.a)) {
                        holder.handleEvent(event, appInfo);
                    } else {
                        LogChannel verbose = service.getLogger().verbose;
                        String appId = appInfo.a;
                        verbose.logArg(appId, "EES config found for");
                        EesConfigStore loadedConfig = service.eesConfig;
                        MeasurementService.checkReady(loadedConfig);
                        com.google.android.gms.internal.measurement.f0.b();
                        EesRunner runner = null;
                        // The flag is checked again through the store's own host configuration. An
                        // empty app id skips the lookup, so runner stays null and the event passes
                        // through unchanged.
                        if (((ControllerHost) loadedConfig.host).config.isEnabled(null, eesFlag) && !TextUtils.isEmpty(appId)) {
                            runner = (EesRunner) loadedConfig.runners.get(appId);
                        }
                        if (runner != null) {
                            io.sentry.p state = null;
                            boolean applied = false;
                            try {
                                state = runner.state;
                                // The event parameters become a map, and the name is translated
                                // through the two name tables. When no mapping exists, NameMapper
                                // returns null and the original eventName is used.
                                HashMap paramMap = EventSerializer.toParamMap(event.b.a0(), true);
                                String mappedName = NameMapper.map(eventName, EventNameTables.fromNames, EventNameTables.toNames);
                                String name = mappedName == null ? eventName : mappedName;
                                long timestamp = event.d_2;
                                applied = runner.evaluate(new EesEvent(name, timestamp, paramMap));
                            } catch (com.google.android.gms.internal.measurement.zzd e) {
                                // An evaluation error is logged, and applied stays false, so the
                                // original event is handled below.
                                Logger logger = service.getLogger();
                                String appName = appInfo.b;
                                logger.error.logArgs(appName, "EES error. appId, eventName", eventName);
                            }
                            // If evaluation did not apply, the original event is handled and the
                            // runner's state is not inspected at all.
                            if (!applied) {
                                service.getLogger().verbose.logArg(eventName, "EES was not applied to event");
                                holder.handleEvent(event, appInfo);
                                return;
                            }
                            // When the runner's edited event in state.c differs from the one in
                            // state.b_3, only the edited version is handled in place of the
                            // original.
                            if (!((EesEvent) state.c).equals((EesEvent) state.b_3)) {
                                service.getLogger().verbose.logArg(eventName, "EES edited event");
                                holder.handleEvent(EventSerializer.toEvent((EesEvent) state.c), appInfo);
                            } else {
                                holder.handleEvent(event, appInfo);
                            }
                            // Events created by the rules in state.d_2 are handled one by one
                            // after the main event, in list order.
                            if (!((ArrayList) state.d_2).isEmpty()) {
                                for (EesEvent created : (ArrayList<EesEvent>) state.d_2) {
                                    Logger logger = service.getLogger();
                                    String createdName = created.name;
                                    logger.verbose.logArg(createdName, "EES logging created event");
                                    holder.handleEvent(EventSerializer.toEvent(created), appInfo);
                                }
                            }
                        } else {
                            // A configuration exists but no runner is loaded for it, so the event
                            // goes through unchanged.
                            service.getLogger().verbose.logArg(appId, "EES not loaded for");
                            holder.handleEvent(event, appInfo);
                        }
                    }
                } else {
                    holder.handleEvent(event, appInfo);
                }
                return;
            }
            case 12: {
                AppHolder holder = (AppHolder) owner;
                holder.controller.ensureReady();
                zzab property = (zzab) this.first;
                // As with user properties, a null value in the property's c field selects removal
                // instead of setting.
                Object value = property.c.a0();
                zzp appInfo = (zzp) this.second;
                if (value == null) {
                    holder.controller.clearConditionalProperty(property, appInfo);
                } else {
                    holder.controller.setConditionalProperty(property, appInfo);
                }
                return;
            }
            case 11: {
                // The default-parameter write needs the store ready, the call on its worker thread
                // and the store initialized, in that order, before the database is touched.
                EventStore store = ((AppHolder) this.first).controller.store;
                MeasurementService.checkReady(store);
                store.checkOnWorkerThread();
                store.checkInitialized();
                String appId = (String) this.second;
                // An empty app id fails here, before any parameters are processed.
                Preconditions2.checkNotEmpty(appId);
                Preconditions2.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                Bundle source = (Bundle) owner;
                ControllerHost host = (ControllerHost) store.host;
                zzar params;
                // A null or empty bundle stores an empty parameter set, which still replaces
                // earlier parameters for the app.
                if (source != null && !source.isEmpty()) {
                    // Removals and normalized values go into a copy, so the caller's bundle is not
                    // modified.
                    Bundle copy = new Bundle(source);
                    Iterator<String> it = copy.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        // A null key is dropped through the iterator, which avoids a
                        // concurrent-modification error during the loop.
                        if (key == null) {
                            Logger logger = host.logger;
                            ControllerHost.requireInitialized(logger);
                            logger.error.log("Param name can't be null");
                            it.remove();
                            continue;
                        }
                        MeasurementUtils utils = host.utils;
                        ControllerHost.requireComponent(utils);
                        // A value that normalizes to null is dropped with a warning. Otherwise,
                        // the normalized value replaces the original under the same key.
                        Object value = utils.normalizeParamValue(copy.get(key), key);
                        if (value == null) {
                            Logger logger = host.logger;
                            ControllerHost.requireInitialized(logger);
                            LogFormatter formatter = host.formatter;
                            ControllerHost.requireComponent(formatter);
                            String paramName = formatter.formatParamName(key);
                            logger.warning.logArg(paramName, "Param value can't be null");
                            it.remove();
                            continue;
                        }
                        MeasurementUtils paramUtils = host.utils;
                        ControllerHost.requireComponent(paramUtils);
                        paramUtils.putParam(copy, key, value);
                    }
                    params = new zzar(copy);
                } else {
                    Bundle empty = new Bundle();
                    params = new zzar(empty);
                }
                EventSerializer serializer = store.service.serializer;
                MeasurementService.checkReady(serializer);
                EventParamsBuilder builder = com.google.android.gms.internal.measurement.m.p();
                // A builder that has already produced a message is copied before it is mutated,
                // and its built flag is cleared.
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                com.google.android.gms.internal.measurement.m.A(0L,
                        (com.google.android.gms.internal.measurement.m) builder.instance);
                BaseBundle bundle = params.a;
                // Each remaining parameter becomes a named entry whose typed value is set by the
                // serializer.
                for (String key : bundle.keySet()) {
                    ParamBuilder paramBuilder = com.google.android.gms.internal.measurement.o.p();
                    paramBuilder.setName(key);
                    Object value = bundle.get(key);
                    // Null values were removed above, so this check only guards against a changed
                    // bundle.
                    Preconditions2.checkNotNull(value);
                    serializer.setValue(paramBuilder, value);
                    builder.addParam(paramBuilder);
                }
                // The serialized message bytes become the parameters column, and their length is
                // logged as the data size.
                byte[] bArr = ((com.google.android.gms.internal.measurement.m) builder.build()).b();
                Logger logger = host.logger;
                ControllerHost.requireInitialized(logger);
                LogFormatter formatter = host.formatter;
                ControllerHost.requireComponent(formatter);
                String formattedAppId = formatter.formatName(appId);
                Integer dataSize = bArr.length;
                logger.verbose.logArgs(formattedAppId, "Saving default event parameters, appId, data size", dataSize);
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", bArr);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // conflicts on a unique constraint is replaced. A return of -1 signals a
                    // failed insert that did not throw.
                    if (store.getDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                        ControllerHost.requireInitialized(logger);
                        logger.error.logArg(Logger.safeAppId(appId), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e) {
                    // Database errors are logged and not propagated, so the caller cannot tell
                    // whether the save succeeded.
                    ControllerHost.requireInitialized(logger);
                    LoggableValue safeAppId = Logger.safeAppId(appId);
                    logger.error.logArgs(safeAppId, "Error storing default event parameters. appId", e);
                }
                return;
            }
            case 10: {
                zzd fragment = (zzd) owner;
                // The stored lifecycle stage decides how many callbacks are replayed, in stage
                // order. For example, stage 3 calls c with the saved bundle, then f, then d, but
                // not g.
                int state = zzd.zza(fragment);
                LifecycleCallback callback = (LifecycleCallback) this.first;
                if (state > 0) {
                    // The saved bundle is looked up under the key in second, and c receives null
                    // when no saved state exists.
                    callback.c(zzd.zzb(fragment) != null ? zzd.zzb(fragment).getBundle((String) this.second) : null);
                }
                // The stage is read again before each step instead of being cached, so these
                // checks see the value current at each step.
                if (zzd.zza(fragment) >= 2) {
                    callback.f();
                }
                if (zzd.zza(fragment) >= 3) {
                    callback.d();
                }
                if (zzd.zza(fragment) >= 4) {
                    callback.g();
                }
                if (zzd.zza(fragment) >= 5) {
                    callback.getClass();
                }
                return;
            }
            case 9: {
                ir.cafebazaar.poolakey.billing.skudetail.a skuDetail = ((ir.cafebazaar.poolakey.billing.connection.d) this.second).j;
                PurchaseRequest request = (PurchaseRequest) owner;
                // The billing service in first and the request in owner are handed to the
                // sku-detail handler of the connection held in second.
                skuDetail.a((IInAppBillingService) this.first, request);
                return;
            }
            case 8: {
                ir.cafebazaar.poolakey.billing.trialsubscription.a trialSubscription = ((ir.cafebazaar.poolakey.billing.connection.d) this.second).k;
                TrialSubscriptionRequest request = (TrialSubscriptionRequest) owner;
                // This mirrors case 9, but uses the connection's trial-subscription handler.
                trialSubscription.a((IInAppBillingService) this.first, request);
                return;
            }
            // The failed call in second and the exception in owner are forwarded to the failure
            // handler in first.
            case 7:
                ((ParcelUtil) this.first).onFailure((Call) this.second, (Exception) owner);
                return;
            // The text in first is spoken by the fragment's speech engine together with the string
            // in second.
            case 6:
                ((FragmentTranslate) owner).tts.speak((String) this.first, (String) this.second);
                return;
            case 5: {
                Intent intent = (Intent) this.second;
                ResultSignal signal = (ResultSignal) owner;
                IntentReceiver receiver = (IntentReceiver) this.first;
                receiver.getClass();
                try {
                    // The finally block sets the signal's result even if handleIntent throws, so
                    // whatever waits on the signal is released.
                    receiver.handleIntent(intent);
                } finally {
                    signal.setResult(null);
                }
                return;
            }
            case 4: {
                ListenerHolder report = (ListenerHolder) this.first;
                CrashReport crashReport = (CrashReport) this.second;
                com.crashlytics.android.c reporter = (com.crashlytics.android.c) owner;
                reporter.getClass();
                try {
                    // After a successful delivery, a single sent report is logged.
                    reporter.c(report);
                    AppUtil.logBugsnag("Sent 1 new error to Bugsnag");
                } catch (DeliveryFailureException e) {
                    // Only a DeliveryFailureException passes the report to reporter.c.f; any other
                    // exception from delivery is dropped by the next catch.
                    reporter.c.f(crashReport);
                } catch (Exception e) {
                    // other delivery errors are ignored
                }
                return;
            }
            case 3:
                try {
                    TaskQueue.LOG.log(1, ((DelayedItem) this.first).name.toUpperCase(), "- Executing.");
                    // The delayed item's callable produces the pending task whose completion
                    // drives the follow-up listener.
                    PendingTask task = (PendingTask) ((DelayedItem) this.first).callable.call();
                    BackgroundThreads threads = (BackgroundThreads) this.second;
                    ChipGroupAdapter listener = new ChipGroupAdapter(5, this);
                    // An already completed task has its listener dispatched through a post.
                    // Otherwise, the listener is attached to run on the threads' executor when the
                    // task finishes.
                    if (task.isComplete()) {
                        threads.post(new DispatchRunnable2(listener, task, 10, false));
                    } else {
                        task.addOnCompleteListener(threads.executor, listener);
                    }
                } catch (Exception e) {
                    // A failure is logged, optionally reported to the camera engine, recorded on
                    // the item's completion, and the item is removed from the queue.
                    TaskQueue.LOG.log(1, ((DelayedItem) this.first).name.toUpperCase(), "- Finished with ERROR.", e);
                    if (((DelayedItem) this.first).dispatchExceptions) {
                        CameraEngineBase.dispatchError((DispatcherHolder) ((TaskQueue) owner).callback.engine, e, false);
                    }
                    ((DelayedItem) this.first).completion.setException(e);
                    // The queue's job list is changed only while its lock is held.
                    synchronized (((TaskQueue) owner).lock) {
                        TaskQueue.removeJob((TaskQueue) owner, (DelayedItem) this.first);
                    }
                }
                return;
            case 2: {
                CameraLogger logger = CameraEngineBase.LOG;
                DispatcherHolder dispatcherHolder = (DispatcherHolder) owner;
                logger.log(1, "takeVideoSnapshot:", "running. isTakingVideo:", dispatcherHolder.isTakingVideo());
                VideoSnapshotRequest request = (VideoSnapshotRequest) this.first;
                // The request is marked as a snapshot and takes the output file from second,
                // together with the engine's current format, quality, rotation, mirroring, flip,
                // zoom, exposure and flash.
                request.file = (File) this.second;
                request.snapshot = true;
                request.format = dispatcherHolder.format;
                request.quality = dispatcherHolder.quality;
                request.rotation = dispatcherHolder.rotation;
                request.mirror = dispatcherHolder.mirror;
                request.flipped = dispatcherHolder.flipped;
                request.zoom = dispatcherHolder.zoom;
                request.exposure = dispatcherHolder.exposure;
                request.flash = dispatcherHolder.flash;
                // The aspect ratio passed along is derived from the video size in the output
                // reference, through RatioCache.of(width, height).
                PreviewSize size = dispatcherHolder.getVideoSize(Reference.OUTPUT);
                HashMap cache = RatioCache.cache;
                dispatcherHolder.takeVideoSnapshot(request, RatioCache.of(size.width, size.height));
                return;
            }
            case 1: {
                Facing facing = (Facing) this.first;
                DispatcherHolder dispatcherHolder = (DispatcherHolder) owner;
                // If applying the new facing in first reports a change, the engine restarts.
                // Otherwise, the facing field is set to the value in second.
                if (dispatcherHolder.applyFacing(facing)) {
                    dispatcherHolder.restart();
                } else {
                    dispatcherHolder.facing = (Facing) this.second;
                }
                return;
            }
            case 0: {
                Camera2Session session = (Camera2Session) owner;
                CaptureRequest.Builder builder = session.repeatingBuilder;
                Flash flash = (Flash) this.first;
                // applyFlash reports whether the repeating builder was changed.
                boolean changed = session.applyFlash(builder, flash);
                if (session.orchestrator.currentState == CameraState.PREVIEW) {
                    // Reset the flash with a single capture before applying the new mode
                    session.flashMode = Flash.OFF;
                    session.applyFlash(session.repeatingBuilder, flash);
                    try {
                        // A single capture is sent while flashMode is OFF. flashMode is then set
                        // to the value in second and applied again before the repeating request is
                        // reissued.
                        session.captureSession.capture(session.repeatingBuilder.build(), null, null);
                    } catch (CameraAccessException e) {
                        // A camera access failure is converted to the session's own exception type
                        // and rethrown.
                        throw Camera2Session.toCameraException(e);
                    }
                    session.flashMode = (Flash) this.second;
                    session.applyFlash(session.repeatingBuilder, flash);
                    session.applyRepeatingRequest();
                } else if (changed) {
                    // Outside preview, the repeating request is reissued only when the flash
                    // setting actually changed.
                    session.applyRepeatingRequest();
                }
                return;
            }
        }
    }

    /**
     * This constructor takes owner first; the next one takes it third. The boolean of the next one
     * only separates the two signatures.
     */
    public BackgroundTask(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public BackgroundTask(Object first, Object second, Object owner, int kind, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.owner = owner;
    }

    /**
     * Creates a kind 16 task in which first holds the value that decides the path in
     * applyStoredValue and second holds the id to apply.
     */
    public BackgroundTask(AppHolder appHolder, String str, String currentId, String str2, long j) {
        this.kind = 16;
        this.owner = appHolder;
        this.first = str;
        this.second = currentId;
    }

    /**
     * The fetcher goes into second so dispatchResponse can reach its scheduler; str must be
     * non-empty or the constructor throws.
     */
    public BackgroundTask(NetworkFetcher fetcher, String str, URL url, NetworkCallback networkCallback) {
        this.kind = 17;
        this.second = fetcher;
        Preconditions2.checkNotEmpty(str);
        this.first = url;
        this.owner = networkCallback;
    }

    /**
     * Posts a ResponseDispatcher to the scheduler, so the outcome is handled on that scheduler and
     * not on the thread that performed the fetch.
     */
    public void dispatchResponse(int responseCode, IOException error, byte[] body, Map headers) {
        WorkerScheduler scheduler = ((ControllerHost) ((NetworkFetcher) this.second).host).scheduler;
        ControllerHost.requireInitialized(scheduler);
        scheduler.schedule(new ResponseDispatcher(this, responseCode, error, body, headers));
    }

    /**
     * Runs while holding the monitor of the AtomicReference in first and stores the id there. The
     * finally block notifies a thread waiting on that reference whatever the outcome, so the
     * waiter must wait on the same object.
     */
    private void fetchAppInstanceId() {
        AtomicReference reference = (AtomicReference) this.first;
        synchronized (reference) {
            try {
                ServiceClient client = (ServiceClient) this.owner;
                ControllerHost host = (ControllerHost) client.host;
                PreferenceStore preferences = host.preferences;
                ControllerHost.requireComponent(preferences);
                if (preferences.getConsent().allowsAnalyticsStorage()) {
                    InstanceIdService service = client.service;
                    // With no bound service the method returns early and the reference keeps its
                    // previous value; the finally block still notifies the waiter.
                    if (service == null) {
                        Logger logger = host.logger;
                        ControllerHost.requireInitialized(logger);
                        logger.error.log("Failed to get app instance id");
                        return;
                    }
                    // The id is published in the reference before the cache and preferences are
                    // updated, all inside the same lock.
                    reference.set(service.getAppInstanceId((zzp) this.second));
                    String appInstanceId = (String) reference.get();
                    if (appInstanceId != null) {
                        InstanceIdCache cache = host.instanceIds;
                        ControllerHost.requireActiveComponent(cache);
                        cache.cachedId.set(appInstanceId);
                        PreferenceStore storedPreferences = host.preferences;
                        ControllerHost.requireComponent(storedPreferences);
                        storedPreferences.appInstanceId.store(appInstanceId);
                    }
                    client.markServiceUsed();
                    return;
                }
                Logger logger = host.logger;
                ControllerHost.requireInitialized(logger);
                logger.info.log("Analytics storage consent denied; will not get app instance id");
                InstanceIdCache cache = host.instanceIds;
                ControllerHost.requireActiveComponent(cache);
                cache.cachedId.set(null);
                PreferenceStore storedPreferences = host.preferences;
                ControllerHost.requireComponent(storedPreferences);
                storedPreferences.appInstanceId.store(null);
                // A consent denial publishes null, so the waiting thread sees that no id is
                // available.
                reference.set(null);
            } catch (RemoteException e) {
                // A remote failure is only logged, and the reference keeps whatever value it held
                // before.
                Logger logger = ((ControllerHost) ((ServiceClient) this.owner).host).logger;
                ControllerHost.requireInitialized(logger);
                logger.error.logArg(e, "Failed to get app instance id");
            } finally {
                // wakes the thread waiting for the id
                reference.notify();
            }
        }
    }

    /**
     * A null first applies the id in second through applyCurrentId. Otherwise, the id is assigned
     * directly after a worker-thread check, under the session store's own lock.
     */
    private void applyStoredValue() {
        if ((String) this.first == null) {
            SessionStore sessionStore = ((AppHolder) this.owner).controller.app.sessionStore;
            ControllerHost.requireActiveComponent(sessionStore);
            sessionStore.applyCurrentId((String) this.second);
            return;
        }
        SessionStore sessionStore = ((AppHolder) this.owner).controller.app.sessionStore;
        ControllerHost.requireActiveComponent(sessionStore);
        String currentId = (String) this.second;
        sessionStore.verifyWorkerThread();
        // Synchronizing on the store keeps the read of the old id and the write of the new one
        // together.
        synchronized (sessionStore) {
            String previousId = sessionStore.currentId;
            if (previousId != null) {
                previousId.equals(currentId);
            }
            sessionStore.currentId = currentId;
        }
    }
}
