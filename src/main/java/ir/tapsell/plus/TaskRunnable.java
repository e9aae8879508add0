package ir.tapsell.plus;

import android.content.Context;
import android.graphics.drawable.RippleDrawable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkRequest;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.common.util.concurrent.ListenableFuture;
import com.calrirel.picodic.flashcard.FragmentChapters;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;
import ir.tapsell.sdk.bannerads.TapsellBannerView;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * One Runnable class for many deferred actions; kind picks the action and fixes how target, first
 * and second must be cast.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public TaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
    }

    /**
     * The callback argument is not stored; only scheduler, target and event are used by kind 1.
     */
    public TaskRunnable(EventScheduler scheduler, TransportTarget transportTarget, io.sentry.ScheduleCallback callback, TransportEvent event) {
        this.kind = 1;
        this.target = scheduler;
        this.first = transportTarget;
        this.second = event;
    }

    // kind selects which deferred action this runnable performs
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                loadAppLovinAd();
                return;
            case 1: {
                TransportTarget transportTarget = (TransportTarget) this.first;
                String backendName = transportTarget.backendName;
                TransportEvent event = (TransportEvent) this.second;
                EventScheduler scheduler = (EventScheduler) this.target;
                // Scheduling errors are logged, never thrown, so the posting thread is not
                // disturbed.
                Logger logger = EventScheduler.LOGGER;
                try {
                    TransportBackend backend = scheduler.backendRegistry.get(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        // The exception is created but not thrown; an unknown backend ends with
                        // only a warning.
                        new IllegalArgumentException(message);
                    } else {
                        // The backend is cast to EventDecoratingBackend, so every registered
                        // backend must be one.
                        TransportEvent decorated = ((EventDecoratingBackend) backend).decorate(event);
                        SyncGuard guard = scheduler.guard;
                        // The decorated event, not the original, is what gets stored in the
                        // transaction.
                        SchedulerTask task = new SchedulerTask(scheduler, transportTarget, decorated, 2);
                        ((StoreSyncGuard) guard).runInTransaction(task);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            }
            case 2: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.first;
                FragmentChapters.applyRipple((RippleDrawable) this.target, holder, (RippleDrawable) this.second);
                return;
            }
            case 3: {
                WorkerWrapper wrapper = (WorkerWrapper) this.second;
                Processor.onWorkFinished((Processor) this.target, (ListenableFuture) this.first, wrapper);
                return;
            }
            case 4: {
                String query = (String) this.first;
                Object[] args = (Object[]) this.second;
                QueryInterceptorDatabase.onQueryWithArray((QueryInterceptorDatabase) this.target, query, args);
                return;
            }
            case 5: {
                ArrayList args = (ArrayList) this.second;
                QueryInterceptorDatabase.onQueryWithList((QueryInterceptorDatabase) this.target, (String) this.first, args);
                return;
            }
            case 6: {
                TapsellStandardBannerAdNetwork network = (TapsellStandardBannerAdNetwork) this.target;
                BannerAdResponse response = (BannerAdResponse) this.first;
                TapsellBannerView bannerView = response.bannerView;
                AdNetworkStandardShowParams showParams = (AdNetworkStandardShowParams) this.second;
                AdNetworkErrorModel error;
                // The view is checked again because the response may have changed between posting
                // and running.
                if (bannerView == null) {
                    String adNetworkZoneId = showParams.getAdNetworkZoneId();
                    AdNetworkEnum adNetwork = AdNetworkEnum.TAPSELL;
                    error = new AdNetworkErrorModel(adNetworkZoneId, adNetwork, "Banner is not Ready!");
                } else {
                    // The container must be empty, so a second show into the same container fails
                    // instead of stacking views.
                    if (showParams.getAdContainer().getChildCount() == 0) {
                        showParams.getAdContainer().addView(response.bannerView);
                        showParams.getAdNetworkZoneId();
                        network.onShowSuccess();
                        // Set after success so destroyBanner later leaves this attached view
                        // alone.
                        network.bannerAttached = true;
                        return;
                    }
                    String adNetworkZoneId = showParams.getAdNetworkZoneId();
                    AdNetworkEnum adNetwork = AdNetworkEnum.TAPSELL;
                    error = new AdNetworkErrorModel(adNetworkZoneId, adNetwork, "adContainer should not have child!");
                }
                network.onShowError(error);
                return;
            }
            case 7: {
                WorkManagerImpl workManager = (WorkManagerImpl) this.first;
                WorkRequest request = (WorkRequest) this.second;
                WorkerUpdater.applyUpdate((SettableFuture) this.target, workManager, request);
                return;
            }
            case 8: {
                String key = (String) this.first;
                String value = (String) this.second;
                AppContextUtil.applyValue((Context) this.target, key, value);
                return;
            }
            case 9: {
                AdNetworkProvider provider = (AdNetworkProvider) this.target;
                String zoneId = ((ZoneModel) this.second).getZoneId();
                AdNetworkEnum adNetwork = provider.adNetwork;
                String message = "This App Is Not Supported by " + provider.adNetwork;
                AdNetworkErrorModel error = new AdNetworkErrorModel(zoneId, adNetwork, message);
                ((ZoneRequestCallback) this.first).onFailure(error);
                return;
            }
            case 10: {
                AdNetworkProvider provider = (AdNetworkProvider) this.target;
                AdNetworkEnum adNetwork = provider.adNetwork;
                String message = "This App Is Not Supported by " + provider.adNetwork;
                String zoneId = (String) this.second;
                AdNetworkErrorModel error = new AdNetworkErrorModel(zoneId, adNetwork, message);
                ((io.sentry.AdRequestCallback) this.first).onRequestFailed(error);
                return;
            }
            case 11: {
                SdkUtils.log(3, SdkUtils.prefixTag("AdNetworkManager"), "deliver error Ad Networks Not initialized!", null);
                String zoneId = (String) this.first;
                AdNetworkEnum adNetwork = (AdNetworkEnum) this.target;
                AdNetworkErrorModel error = new AdNetworkErrorModel(zoneId, adNetwork, "Ad Networks Not initialized!");
                ((io.sentry.AdRequestCallback) this.second).onRequestFailed(error);
                ErrorReporter.report(null, "Ad Networks Not initialized!");
                return;
            }
            // Runs the pending task, then drops its key from the tracker, even if the task left
            // work behind.
            case 12: {
                TaskTracker tracker = (TaskTracker) this.target;
                ((PendingTask) this.first).run();
                tracker.pendingTasks.remove((String) this.second);
                return;
            }
            // Every kind not listed above, including unknown values, is treated as a banner
            // request.
            default:
                ((BannerRequestHandler) this.target).requestBanner((StandardBannerAdRequestParams) this.first, (String) this.second);
                return;
        }
    }

    private void loadAppLovinAd() {
        AppLovinLoader.load((AppLovinSdk) this.target, (GeneralAdRequestParams) this.first, (AppLovinAdLoadListener) this.second);
    }

    /**
     * Note the argument order: obj2 becomes target, the string becomes first; obj is not stored.
     */
    public TaskRunnable(Object obj, Object obj2, String str, Object obj3, int i) {
        this.kind = i;
        this.target = obj2;
        this.first = str;
        this.second = obj3;
    }
}
