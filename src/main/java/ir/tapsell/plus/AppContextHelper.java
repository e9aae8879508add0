/*
 * Holds an Android Context and uses it to build a ResourceHolder of linked providers, to read
 * package info, and to check whether the current binder caller is an instant app. The context
 * field must be set before any method runs: createComponent checks this, and the other methods use
 * it with no check.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

public final class AppContextHelper {
    public Context context;

    /**
     * Builds the graph bottom-up, so each provider exists before anything that takes it as an
     * argument; the final runtimeProvider ties the evaluator to a bundle and a set that hold those
     * same provider instances.
     */
    public ResourceHolder createComponent() {
        Context context = this.context;
        // Fails fast, with the canonical class name in the message, when no context has been
        // assigned.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        ResourceHolder holder = new ResourceHolder();
        holder.executorProvider = SingletonProvider.of(OcrHost.DEFAULT_POOL);
        ContextProvider contextProvider = new ContextProvider(19, context);
        holder.contextProvider = contextProvider;
        ContextProvider creationContextProvider = new ContextProvider(9, contextProvider);
        holder.managerProvider = SingletonProvider.of(new PrivacyManager(contextProvider, creationContextProvider, 9, false));
        ContextProvider holderContextProvider = holder.contextProvider;
        QuizHolder quizHolder = new QuizHolder(21, holderContextProvider);
        ValueProvider holderProvider = SingletonProvider.of(new TaggedHolder(21, quizHolder));
        holder.holderProvider = holderProvider;
        TypedFactory typedFactory = new TypedFactory(26);
        ContextProvider schedulerContextProvider = holder.contextProvider;
        io.sentry.p scheduler = new io.sentry.p(schedulerContextProvider, holderProvider, typedFactory, 17);
        ValueProvider executorProvider = holder.executorProvider;
        ValueProvider managerProvider = holder.managerProvider;
        // holderProvider fills two of the evaluator's parameters.
        io.sentry.T0 evaluator = new io.sentry.T0(executorProvider, managerProvider, scheduler, holderProvider, holderProvider, 2);
        ProviderBundle bundle = new ProviderBundle();
        bundle.contextProvider = schedulerContextProvider;
        bundle.managerProvider = managerProvider;
        bundle.holderProvider = holderProvider;
        bundle.schedulerProvider = scheduler;
        bundle.executorProvider = executorProvider;
        // guardProvider is the same holderProvider instance in both the bundle and the set below.
        bundle.guardProvider = holderProvider;
        ProviderSet providerSet = new ProviderSet();
        providerSet.executorProvider = executorProvider;
        providerSet.holderProvider = holderProvider;
        providerSet.schedulerProvider = scheduler;
        providerSet.guardProvider = holderProvider;
        holder.runtimeProvider = SingletonProvider.of(new io.sentry.p(evaluator, bundle, providerSet, 19));
        return holder;
    }

    /**
     * Arguments are in the reverse order of PackageManager.getPackageInfo, flags first and then
     * package name; a package that isn't installed throws NameNotFoundException.
     */
    public PackageInfo getPackageInfo2(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    /**
     * Returns false whenever the caller's package can't be resolved or the version check fails.
     */
    public boolean isInstantAppCaller() {
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context = this.context;
        // A call from this app's own uid checks this app itself; outside a binder transaction
        // getCallingUid returns the own uid, so that case lands here too.
        if (callingUid == myUid) {
            return InstantAppUtils.isInstantApp(context);
        }
        // When ErrorLogger.isAtLeastO returns false, or the uid has no package name, the result
        // falls through to false.
        if (ErrorLogger.isAtLeastO()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }
}
