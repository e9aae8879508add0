/*
 * A Runnable that packs many unrelated one-shot jobs into one class. kind selects a case in run,
 * and first and second are that case's two arguments, cast to the types the case expects. Most
 * cases forward both arguments to a static helper. A few do the work inline, such as ad show
 * checks, native banner display and error text for a date field. Kinds that match no case fall to
 * the default branch, and posting and threading are left to whoever runs it.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.calrirel.picodic.user.FragmentBackupServer;

import ir.tapsell.plus.model.ParameterResult;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider;
import ir.tapsell.sdk.nativeads.TapsellNativeBanner;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TaskRunner2 implements Runnable {
    /**
     * Selects the case in run; no range check is made, so an unknown kind runs the default branch.
     */
    public final int kind;
    /**
     * Meaning and type depend on kind; a mismatch fails with ClassCastException when the case
     * casts it.
     */
    public final Object first;
    public final Object second;

    public TaskRunner2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                registerLoadListener();
                return;
            case 1:
                // Shows the string in second as a toast, using the context held by the ShowContext
                // in first.
                ToastUtil.showToast(((ShowContext) this.first).context, (String) this.second, 1);
                return;
            case 2:
                ProviderHolder providerHolder = (ProviderHolder) this.first;
                ResultSupplier resultSupplier = (ResultSupplier) this.second;
                // provide() may run only once: the delegate must still be the ProviderHolder.EMPTY
                // sentinel, otherwise an IllegalStateException is thrown.
                if (providerHolder.delegate == ProviderHolder.EMPTY) {
                    io.sentry.B pending = null;
                    // Taking the pending value and installing the delegate happen together under
                    // the holder's lock, so code locking the same holder sees either both changes
                    // or neither.
                    synchronized (providerHolder) {
                        io.sentry.B current = providerHolder.pending;
                        providerHolder.pending = null;
                        providerHolder.delegate = resultSupplier;
                        pending = current;
                    }
                    // getClass on the taken value throws NullPointerException if nothing was
                    // pending.
                    pending.getClass();
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 3:
                addOrDeliver();
                return;
            case 4:
                // Like several later cases, this only forwards first and second to a static method
                // of the named class.
                ConstraintTracker.a((List) this.first, (ConstraintTracker) this.second);
                return;
            case 5:
                ListenableFuture listenableFuture = (ListenableFuture) this.second;
                ConstraintTrackingWorker.c((ConstraintTrackingWorker) this.first, listenableFuture);
                return;
            case 6:
                com.google.android.material.datepicker.g formatWatcher = (com.google.android.material.datepicker.g) this.first;
                TextInputLayout textInputLayout = formatWatcher.a;
                Context context = textInputLayout.getContext();
                // Builds a three-line error: a generic invalid-format message, then the expected
                // pattern from second, then an example made by formatting today's date with the
                // watcher's formatter. In the pattern and the example, spaces are swapped for
                // character 160.
                String string = context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format);
                String format = String.format(context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_use), ((String) this.second).replace(' ', (char) 160));
                String string2 = context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_example);
                // Today's date comes from CalendarUtils.getTodayCalendar, so the example changes
                // from day to day.
                Date date = new Date(CalendarUtils.getTodayCalendar().getTimeInMillis());
                textInputLayout.setError(string + "\n" + format + "\n" + String.format(string2, formatWatcher.c.format(date).replace(' ', (char) 160)));
                formatWatcher.a();
                return;
            case 7:
                DefaultSpecialEffectsController.c((DefaultSpecialEffectsController) this.first, (SpecialEffectsController.Operation) this.second);
                return;
            case 8:
                DispatchQueue.a((DispatchQueue) this.first, (Runnable) this.second);
                return;
            case 9:
                ArrayList arrayList = (ArrayList) this.second;
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) this.first, arrayList);
                return;
            case 10:
                FragmentBackupServer fragmentBackupServer = (FragmentBackupServer) this.first;
                // first is the enclosing fragment, checked under the name this$0.
                Preconditions2.checkNotNull(fragmentBackupServer, "this$0");
                TextView textView = fragmentBackupServer.txtPrgMessage;
                if (textView != null) {
                    textView.setText((String) this.second);
                    return;
                } else {
                    // throwUninitializedProperty reports the missing view, and the throw null
                    // after it makes the branch end in an exception even if that call returns.
                    Preconditions2.throwUninitializedProperty("txtPrgMessage");
                    throw null;
                }
            case 11:
                FragmentStrictMode.b((FragmentStrictMode.Policy) this.first, (Violation) this.second);
                return;
            case 12:
                FragmentStrictMode.a((String) this.first, (Violation) this.second);
                return;
            case 13:
                // Finishes the job passed in second with wantsReschedule set to false.
                int ignored = JobInfoSchedulerService.a;
                ((JobInfoSchedulerService) this.first).jobFinished((JobParameters) this.second, false);
                return;
            case 14:
                Location location = (Location) this.second;
                LocationManagerCompat.a((Consumer) this.first, location);
                return;
            case 15:
                MultiInstanceInvalidationClient$callback$1.a((MultiInstanceInvalidationClient) this.first, (String[]) this.second);
                return;
            case 16:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) this.first, (Context) this.second);
                return;
            case 17:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) this.first, (Typeface) this.second);
                return;
            case 18:
                ConnectionWrapper connectionWrapper = (ConnectionWrapper) this.first;
                SearchTextWatcher searchTextWatcher = connectionWrapper.watcher;
                ConnectionCallbacks connectionCallbacks = searchTextWatcher.callbacks;
                String str = (String) this.second;
                // The same text is set on the callbacks first and then dispatched, in that order.
                connectionCallbacks.setText(str);
                searchTextWatcher.callbacks.dispatchText(str);
                return;
            case 19:
                WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) this.second;
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.first, windowLayoutInfo);
                return;
            case 20:
                ir.tapsell.sdk.g1 idCallback = (ir.tapsell.sdk.g1) this.second;
                TapsellAdvertisingIdProvider.b((Context) this.first, idCallback);
                return;
            case 21:
                TapsellAdvertisingIdProvider.c((Context) this.first, (TapsellAdvertisingIdProvider.AdvertisingIdListener) this.second);
                return;
            case 22:
                ir.tapsell.plus.adNetworks.tapsell.a tapsellAdNetwork = (ir.tapsell.plus.adNetworks.tapsell.a) this.first;
                // getClass here only checks the ad network for null before any work is done.
                tapsellAdNetwork.getClass();
                AdNetworkNativeShowParams adNetworkNativeShowParams = (AdNetworkNativeShowParams) this.second;
                TapsellNativeBanner tapsellNativeBanner = ((BannerAdResponse) adNetworkNativeShowParams.getAdResponse()).nativeBanner;
                Activity activity = adNetworkNativeShowParams.getActivity();
                AdHolder adHolder = adNetworkNativeShowParams.getAdHolder();
                String adNetworkZoneId = adNetworkNativeShowParams.getAdNetworkZoneId();
                NativeBannerManagerHolder nativeBannerManagerHolder = adHolder.nativeManager;
                nativeBannerManagerHolder.getClass();
                // Inflates a native banner view from the holder's parent view and content
                // template, and stores the manager on the ad holder before the show task is
                // posted.
                adHolder.setTapsellNativeBannerViewManager(new TapsellNativeBannerManager.Builder().setParentView(nativeBannerManagerHolder.parentView).setContentViewTemplate(nativeBannerManagerHolder.contentViewTemplate).inflateTemplate(activity));
                TaskDispatcher.post(new NativeBannerShowTask(activity, adHolder, adNetworkZoneId, tapsellNativeBanner));
                adNetworkNativeShowParams.getAdNetworkZoneId();
                tapsellAdNetwork.f();
                // Records the display against the zone id and the banner's ad id right after the
                // show task is posted, not after it runs.
                TapsellNativeBannerManager.recordTapsellPlusDoing(adNetworkNativeShowParams.getActivity(), adNetworkNativeShowParams.getAdNetworkZoneId(), tapsellNativeBanner.adId);
                return;
            case 23:
                boolean initialized = TapsellPlusCore.initialized;
                ShowParameter showParameter = (ShowParameter) this.first;
                // Checks run in order: first that the SDK is initialized, then that the show
                // parameters are valid. Only when both pass does the waterfall start, using the
                // activity in second.
                if (initialized) {
                    ParameterResult checkShowParameters = showParameter.checkShowParameters();
                    if (!checkShowParameters.hasError()) {
                        WaterfallManager waterfallManager = new WaterfallManager();
                        LogHelper.log(3, LogHelper.tag("WaterfallManager"), "show() Called.", null);
                        waterfallManager.runWaterfallForShowAd2((Activity) this.second, showParameter);
                        return;
                    } else {
                        // Validation errors are reported through a new kind 25 task posted to
                        // TaskDispatcher rather than in place.
                        TaskDispatcher.post(new TaskRunner2(25, showParameter, checkShowParameters));
                        return;
                    }
                }
                // When the SDK is not initialized, a ShowFailRunnable for this parameter is posted
                // instead.
                TaskDispatcher.post(new ShowFailRunnable(showParameter, 0));
                return;
            case 24:
                ((AdRequestParameters) this.first).getAdRequestCallback().error(((ParameterResult) this.second).getErrorMessage());
                return;
            case 25:
                ShowParameter showParameter2 = (ShowParameter) this.first;
                // Reports the error to the show listener with the zone's local id and the fixed
                // title "Unknown Zone Id".
                showParameter2.getAdShowListener().onError(new TapsellPlusErrorModel(showParameter2.getZoneLocalId(), "Unknown Zone Id", ((ParameterResult) this.second).getErrorMessage()));
                return;
            case 26:
                TimeLimiter.a((TimeLimiter) this.first, (StartStopToken) this.second);
                return;
            case 27:
                TransactionExecutor.a((Runnable) this.first, (TransactionExecutor) this.second);
                return;
            case 28:
                ViewTransition.a((ViewTransition) this.first, (View[]) this.second);
                return;
            default:
                // Every kind not matched above, including negative values, ends here.
                WorkForegroundRunnable.a((WorkForegroundRunnable) this.first, (SettableFuture) this.second);
                return;
        }
    }

    /**
     * Adds the supplier from second to a LazySetProvider. While the cache is null, the supplier is
     * queued in pending; once a cache exists, its value is fetched at once with get and added.
     * Both the null test and the add run under the provider's lock.
     */
    private final void addOrDeliver() {
        LazySetProvider lazySetProvider = (LazySetProvider) this.first;
        ResultSupplier resultSupplier = (ResultSupplier) this.second;
        synchronized (lazySetProvider) {
            if (lazySetProvider.cache == null) {
                lazySetProvider.pending.add(resultSupplier);
            } else {
                lazySetProvider.cache.add(resultSupplier.get());
            }
        }
    }

    /**
     * Case 0: registers the AppLovin load listener in second for the incentivized interstitial in
     * first through AdLoadRegistrar.
     */
    private final void registerLoadListener() {
        AppLovinIncentivizedInterstitial appLovinIncentivizedInterstitial = (AppLovinIncentivizedInterstitial) this.first;
        AdLoadRegistrar.register(appLovinIncentivizedInterstitial, (AppLovinAdLoadListener) this.second);
    }
}
