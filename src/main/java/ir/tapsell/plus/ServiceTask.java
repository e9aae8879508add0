/*
 * A Callable that runs one of four jobs chosen by kind. It can size a camera preview surface,
 * deliver a messaging intent to the app's Firebase messaging service, run a string through a bound
 * analytics client, or return the app instance id when consent allows. Delivery queues the intent
 * on the shared JsContext and then resolves the service class name under that object's lock,
 * caching it. After that it starts the service and returns a numeric status.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;

public final class ServiceTask implements Callable {
    /**
     * 0 sizes the surface, 1 delivers the intent and 2 makes the analytics call; any other value
     * reads the app instance id.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ServiceTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The context goes into second and the intent into first, which matches how kind 1 reads them.
     */
    public ServiceTask(Context context, Intent intent) {
        this.kind = 1;
        this.second = context;
        this.first = intent;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                ((SurfaceHolder) this.second).setFixedSize(((CameraSession) this.first).size.width, ((CameraSession) this.first).size.height);
                return null;
            case 1:
                Context context = (Context) this.second;
                Intent intent = (Intent) this.first;
                JsContext jsContext = JsContext.getInstance();
                jsContext.getClass();
                Log.isLoggable("FirebaseMessaging", 3);
                ((ArrayDeque) jsContext.pendingIntents).offer(intent);
                // Setting this app's package limits the lookup below to the app's own services.
                Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
                serviceIntent.setPackage(context.getPackageName());
                String serviceName;
                // Resolve the messaging service class name once and cache it.
                resolve: {
                    // The lookup runs under the instance's lock, and a name that is found is
                    // cached in serviceClassName, so later calls skip the package manager.
                    synchronized (jsContext) {
                        serviceName = (String) jsContext.serviceClassName;
                        if (serviceName != null) {
                            break resolve;
                        }
                        ResolveInfo info = context.getPackageManager().resolveService(serviceIntent, 0);
                        if (info != null) {
                            ServiceInfo serviceInfo = info.serviceInfo;
                            if (serviceInfo != null) {
                                // A service from another package, or one without a name, is not
                                // cached, so the lookup repeats on the next call.
                                if (context.getPackageName().equals(serviceInfo.packageName)) {
                                    String name = serviceInfo.name;
                                    if (name != null) {
                                        // A leading dot marks a name relative to the package; for
                                        // example, package a.b and name .Svc give a.b.Svc.
                                        if (name.startsWith(".")) {
                                            String packagePart = String.valueOf(context.getPackageName());
                                            String namePart = String.valueOf(serviceInfo.name);
                                            jsContext.serviceClassName = namePart.length() != 0 ? packagePart.concat(namePart) : new String(packagePart);
                                        } else {
                                            jsContext.serviceClassName = serviceInfo.name;
                                        }
                                        serviceName = (String) jsContext.serviceClassName;
                                        break resolve;
                                    }
                                }
                                String packageName = serviceInfo.packageName;
                                String name = serviceInfo.name;
                                int length = String.valueOf(packageName).length();
                                int length1 = String.valueOf(name).length();
                                new StringBuilder(length + 94 + length1);
                            }
                        }
                    }
                    // Reached when nothing resolves or the match is unusable; the intent then goes
                    // out with only its package set.
                    serviceName = null;
                }
                if (serviceName != null) {
                    if (Log.isLoggable("FirebaseMessaging", 3) && serviceName.length() != 0) {
                        "Restricting intent to a specific service: ".concat(serviceName);
                    }
                    // With a name, the intent is made explicit to that class in this package.
                    serviceIntent.setClassName(context.getPackageName(), serviceName);
                }
                try {
                    // Returns -1 when the start call returns a component, 404 when it returns
                    // null, 401 on SecurityException and 402 on IllegalStateException.
                    return (jsContext.shouldUseWakeful(context) ? WakefulIntentHelper.startWakeful(context, serviceIntent) : context.startService(serviceIntent)) == null ? 404 : -1;
                } catch (SecurityException e) {
                    return 401;
                } catch (IllegalStateException e) {
                    int length = String.valueOf(e).length();
                    new StringBuilder(length + 45);
                    return 402;
                }
            case 2:
                ServiceContext serviceContext = (ServiceContext) this.first;
                // Binding must be ensured before client is read; the client is then passed to
                // requireClient before the string is executed.
                serviceContext.serviceHolder.ensureBound();
                AnalyticsClient client = serviceContext.serviceHolder.client;
                AnalyticsImpl.requireClient(client);
                return client.execute((String) this.second);
            default:
                zzp appInfo = (zzp) this.second;
                Preconditions2.checkNotNullRef(appInfo.a);
                AnalyticsImpl analyticsImpl = (AnalyticsImpl) this.first;
                // The id is returned only when the storage consent for field a and the consent
                // checked from field v are both granted; otherwise a notice is logged and null is
                // returned.
                if (analyticsImpl.getStorageConsent(appInfo.a).isGranted() && ConsentChecker.check(appInfo.v).isGranted()) {
                    return analyticsImpl.getInstanceId(appInfo).getId();
                }
                analyticsImpl.getLogger().notice.log("Analytics storage consent denied. Returning null app instance id");
                return null;
        }
    }
}
