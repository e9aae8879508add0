/*
 * Packs many unrelated helpers into one class. Each constructor records a type code and stores its
 * inputs in the extra and value fields, and each method casts those fields back to the types its
 * own constructor put there. A method therefore works only on an instance built by the matching
 * constructor: evaluate needs the command table from new JsScope(14), and readInstallation needs
 * the file and session from the DownloadSession constructor. Only load reads the type code. The
 * static instance field is a lazily built, class-locked singleton for settings lookups.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.collection.ArrayMap;
import androidx.core.content.PermissionChecker;

import com.bumptech.glide.util.Preconditions;
import com.google.android.gms.cloudmessaging.zza;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.firebase.installations.local.PersistedInstallation$RegistrationStatus;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.v2.FragmentTranslate;
import com.calrirel.view.AutoResizeTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What extra and value hold depends on the constructor used; extra is final, while value can be
 * replaced later, as getPrompt does when it caches its result.
 */
public final class JsScope implements StringResultCallback, Marker8, ValueListener, Loader, ChoiceListener, StackTraceFilter, ResultListener {
    /**
     * Settings-reader singleton; getInstance creates it and resetInstance clears it, both under
     * the JsScope class lock.
     */
    public static JsScope instance;
    public static JsScope otherInstance;
    /**
     * Set by every constructor; load is the only method that branches on it.
     */
    public final int type;
    public final Object extra;
    public Object value;

    /**
     * Stores the first allocation strategy that can be set up, for later use by newInstance. The
     * order is Unsafe.allocateInstance, then ObjectStreamClass.newInstance, then
     * ObjectInputStream.newInstance, then a fallback. Any Exception while looking up or opening
     * one step, such as an absent class or method or denied access, moves on to the next step.
     */
    public JsScope(Class cls) {
        this.type = 3;
        this.extra = cls;
        HtmlBuilder htmlBuilder = null;
        try {
            Class cls2 = Class.forName("sun.misc.Unsafe");
            Field declaredField = cls2.getDeclaredField("theUnsafe");
            // The field is private, so access checks are switched off before its static value is
            // read.
            declaredField.setAccessible(true);
            htmlBuilder = new UnsafeInstantiator(cls2.getMethod("allocateInstance", Class.class), declaredField.get(null));
        } catch (Exception unused) {
            try {
                Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                declaredMethod.setAccessible(true);
                // The constructor id is looked up once for Object.class and kept together with the
                // method for later calls.
                int intValue = ((Integer) declaredMethod.invoke(null, Object.class)).intValue();
                Method declaredMethod2 = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, Integer.TYPE);
                declaredMethod2.setAccessible(true);
                htmlBuilder = new ObjectStreamInstantiator(intValue, declaredMethod2);
            } catch (Exception unused2) {
                try {
                    Method declaredMethod3 = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    declaredMethod3.setAccessible(true);
                    htmlBuilder = new InputStreamInstantiator(declaredMethod3);
                } catch (Exception unused3) {
                    htmlBuilder = new FallbackInstantiator();
                }
            }
        }
        this.value = htmlBuilder;
    }

    /**
     * value starts null so that getPrompt builds its result on the first call.
     */
    public JsScope(TooltipBuilder builder) {
        this.type = 11;
        this.value = null;
        this.extra = builder;
    }

    /**
     * Takes the data before the config, the reverse order of the (int, Object, Object) constructor
     * below, and stores both as given.
     */
    public JsScope(Object data, Object config, int i, boolean z) {
        this.type = i;
        this.value = data;
        this.extra = config;
    }

    /**
     * Fills the same fields as the four-argument constructor, with the type code first.
     */
    public JsScope(int i, Object config, Object data) {
        this.type = i;
        this.extra = config;
        this.value = data;
    }

    /**
     * Builds the state a type code needs. Code 4 sets up the lock map and pool used by unlock, 14
     * the command table used by evaluate, and 17 the two ordered maps used by evaluateAll. Code 12
     * and every other code leave both fields null; getInstance relies on this when it builds its
     * no-permission instance with code 0.
     */
    public JsScope(int i) {
        this.type = i;
        switch (i) {
            case 4:
                // Maps a key to its LockedCounter; the ContextProvider(10) receives counters whose
                // count drops to zero.
                this.value = new HashMap();
                this.extra = new ContextProvider(10);
                return;
            case 12:
                this.extra = null;
                return;
            case 14:
                this.value = new HashMap();
                // Group 6 is never registered under a name; evaluate sends it every command name
                // missing from the map.
                FunctionGroup functionGroup = new FunctionGroup(6);
                this.extra = functionGroup;
                // Each group is filled with its commands and registered before the next is built.
                // Registration writes one map entry per command name, so each name resolves to the
                // group it was added to. Groups 1, 2, 3, 4, 5 and 7 below follow the same pattern.
                FunctionGroup functionGroup2 = new FunctionGroup(0);
                ArrayList arrayList = functionGroup2.commands;
                arrayList.add(zzbl.BITWISE_AND);
                arrayList.add(zzbl.BITWISE_LEFT_SHIFT);
                arrayList.add(zzbl.BITWISE_NOT);
                arrayList.add(zzbl.BITWISE_OR);
                arrayList.add(zzbl.BITWISE_RIGHT_SHIFT);
                arrayList.add(zzbl.BITWISE_UNSIGNED_RIGHT_SHIFT);
                arrayList.add(zzbl.BITWISE_XOR);
                registerFunctions(functionGroup2);
                FunctionGroup functionGroup3 = new FunctionGroup(1);
                ArrayList arrayList2 = functionGroup3.commands;
                arrayList2.add(zzbl.EQUALS);
                arrayList2.add(zzbl.GREATER_THAN);
                arrayList2.add(zzbl.GREATER_THAN_EQUALS);
                arrayList2.add(zzbl.IDENTITY_EQUALS);
                arrayList2.add(zzbl.IDENTITY_NOT_EQUALS);
                arrayList2.add(zzbl.LESS_THAN);
                arrayList2.add(zzbl.LESS_THAN_EQUALS);
                arrayList2.add(zzbl.NOT_EQUALS);
                registerFunctions(functionGroup3);
                FunctionGroup functionGroup4 = new FunctionGroup(2);
                ArrayList arrayList3 = functionGroup4.commands;
                arrayList3.add(zzbl.APPLY);
                arrayList3.add(zzbl.BLOCK);
                arrayList3.add(zzbl.BREAK);
                arrayList3.add(zzbl.CASE);
                arrayList3.add(zzbl.DEFAULT);
                arrayList3.add(zzbl.CONTINUE);
                arrayList3.add(zzbl.DEFINE_FUNCTION);
                arrayList3.add(zzbl.FN);
                arrayList3.add(zzbl.IF);
                arrayList3.add(zzbl.QUOTE);
                arrayList3.add(zzbl.RETURN);
                arrayList3.add(zzbl.SWITCH);
                arrayList3.add(zzbl.TERNARY);
                registerFunctions(functionGroup4);
                FunctionGroup functionGroup5 = new FunctionGroup(3);
                ArrayList arrayList4 = functionGroup5.commands;
                arrayList4.add(zzbl.AND);
                arrayList4.add(zzbl.NOT);
                arrayList4.add(zzbl.OR);
                registerFunctions(functionGroup5);
                FunctionGroup functionGroup6 = new FunctionGroup(4);
                ArrayList arrayList5 = functionGroup6.commands;
                arrayList5.add(zzbl.FOR_IN);
                arrayList5.add(zzbl.FOR_IN_CONST);
                arrayList5.add(zzbl.FOR_IN_LET);
                arrayList5.add(zzbl.FOR_LET);
                arrayList5.add(zzbl.FOR_OF);
                arrayList5.add(zzbl.FOR_OF_CONST);
                arrayList5.add(zzbl.FOR_OF_LET);
                arrayList5.add(zzbl.WHILE);
                registerFunctions(functionGroup6);
                FunctionGroup functionGroup7 = new FunctionGroup(5);
                ArrayList arrayList6 = functionGroup7.commands;
                arrayList6.add(zzbl.ADD);
                arrayList6.add(zzbl.DIVIDE);
                arrayList6.add(zzbl.MODULUS);
                arrayList6.add(zzbl.MULTIPLY);
                arrayList6.add(zzbl.NEGATE);
                arrayList6.add(zzbl.POST_DECREMENT);
                arrayList6.add(zzbl.POST_INCREMENT);
                arrayList6.add(zzbl.PRE_DECREMENT);
                arrayList6.add(zzbl.PRE_INCREMENT);
                arrayList6.add(zzbl.SUBTRACT);
                registerFunctions(functionGroup7);
                FunctionGroup functionGroup8 = new FunctionGroup(7);
                ArrayList arrayList7 = functionGroup8.commands;
                arrayList7.add(zzbl.ASSIGN);
                arrayList7.add(zzbl.CONST);
                arrayList7.add(zzbl.CREATE_ARRAY);
                arrayList7.add(zzbl.CREATE_OBJECT);
                arrayList7.add(zzbl.EXPRESSION_LIST);
                arrayList7.add(zzbl.GET);
                arrayList7.add(zzbl.GET_INDEX);
                arrayList7.add(zzbl.GET_PROPERTY);
                arrayList7.add(zzbl.NULL);
                arrayList7.add(zzbl.SET_PROPERTY);
                arrayList7.add(zzbl.TYPEOF);
                arrayList7.add(zzbl.UNDEFINED);
                arrayList7.add(zzbl.VAR);
                registerFunctions(functionGroup8);
                return;
            case 17:
                // Both maps iterate their keys in ascending order, which fixes the order in which
                // evaluateAll runs their interpreters.
                this.value = new TreeMap();
                this.extra = new TreeMap();
                return;
            default:
                this.value = null;
                this.extra = null;
                return;
        }
    }

    /**
     * Accepts two binder interfaces. The platform messenger is wrapped in a Messenger stored in
     * value, and the compat descriptor is wrapped in zza stored in extra, with the other field set
     * to null in each case. Any other descriptor, null included, ends in RemoteException.
     */
    public JsScope(IBinder iBinder) throws RemoteException {
        this.type = 16;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.value = new Messenger(iBinder);
            this.extra = null;
        } else if (!"com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            String valueOf = String.valueOf(interfaceDescriptor);
            if (valueOf.length() != 0) {
                "Invalid interface descriptor: ".concat(valueOf);
            }
            throw new RemoteException();
        } else {
            this.extra = new zza(iBinder);
            this.value = null;
        }
    }

    /**
     * isActive reads the flag of the ActivityState kept in extra; value starts as an empty map.
     */
    public JsScope(ActivityState activityState) {
        this.type = 8;
        this.extra = activityState;
        this.value = new HashMap();
    }

    public JsScope(Activity activity) {
        this.type = 12;
        this.extra = activity;
    }

    public JsScope(AutoResizeTextView autoResizeTextView) {
        this.type = 2;
        this.extra = autoResizeTextView;
        this.value = new RectF();
    }

    /**
     * checkNotDeleted runs before the files directory and persistence key are used. For a
     * persistence key of abc the file is PersistedInstallation.abc.json in the app files
     * directory; writeInstallation replaces this file and readInstallation parses it.
     */
    public JsScope(DownloadSession downloadSession) {
        this.type = 10;
        downloadSession.checkNotDeleted();
        this.value = new File(downloadSession.applicationContext.getFilesDir(), "PersistedInstallation." + downloadSession.getPersistenceKey() + ".json");
        this.extra = downloadSession;
    }

    /**
     * filter tries the first of these filters; the Scheduler in value is the last step for traces
     * still over 200 frames.
     */
    public JsScope(StackTraceFilter[] stackTraceFilterArr) {
        this.type = 9;
        this.extra = stackTraceFilterArr;
        this.value = new Scheduler(18);
    }

    /**
     * Registers an observer on GservicesUris.CONTENT_URI with descendants included; resetInstance
     * unregisters it only for the object held in the instance field.
     */
    public JsScope(Context context) {
        this.type = 0;
        this.value = context;
        SettingObserver settingObserver = new SettingObserver(1, null);
        this.extra = settingObserver;
        context.getContentResolver().registerContentObserver(GservicesUris.CONTENT_URI, true, settingObserver);
    }

    /**
     * The first call decides what kind of instance is kept, and it keeps the context passed in for
     * the life of the singleton. With READ_GSERVICES granted (result 0) the instance holds the
     * context and an observer. Otherwise new JsScope(0) holds nulls, and readGServices on it
     * always returns null. Later calls return the same object whatever context they pass.
     */
    public static JsScope getInstance(Context context) {
        JsScope jsScope;
        synchronized (JsScope.class) {
            if (instance == null) {
                instance = PermissionChecker.checkSelfPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0 ? new JsScope(context) : new JsScope(0);
            }
            jsScope = instance;
        }
        return jsScope;
    }

    public static synchronized void resetInstance() {
        synchronized (JsScope.class) {
            JsScope jsScope = instance;
            // Only the permission-granted instance has both a context and an observer; the null
            // instance skips unregistering.
            if (!(jsScope == null || jsScope.value == null || ((SettingObserver) jsScope.extra) == null)) {
                ((Context) jsScope.value).getContentResolver().unregisterContentObserver((SettingObserver) instance.extra);
            }
            // Clearing the field makes the next getInstance check the permission again.
            instance = null;
        }
    }

    /**
     * Allocates an object of the class in extra using the strategy chosen by the Class
     * constructor; any exception is rethrown as a RuntimeException that names the class.
     */
    @Override
    public Object newInstance() {
        Class cls = (Class) this.extra;
        try {
            return ((HtmlBuilder) this.value).allocate(cls);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    /**
     * Passes the result string, together with the string kept in value, to the ActivityWordMean in
     * extra.
     */
    @Override
    public void onResult(String str) {
        ((ActivityWordMean) this.extra).showInnerWord(str, (String) this.value);
    }

    /**
     * Builds its result once and caches it in value. A builder with no target, or with neither
     * primary nor secondary text, gives null, and null is not cached, so every later call checks
     * the builder again. After the object is made, the builder is completed: a default
     * AccelerateDecelerateInterpolator if none is set, background and focal colours, ripple alpha
     * 150, a ripple only when focal touches are captured, and the radius for circle focals.
     */
    public uk.co.samuelwall.materialtaptargetprompt.b getPrompt() {
        if ((uk.co.samuelwall.materialtaptargetprompt.b) this.value == null) {
            TooltipBuilder builder = (TooltipBuilder) this.extra;
            uk.co.samuelwall.materialtaptargetprompt.b prompt;
            if (builder.targetSet && (builder.primaryText != null || builder.secondaryText != null)) {
                prompt = new uk.co.samuelwall.materialtaptargetprompt.b(builder);
                if (builder.animationInterpolator == null) {
                    builder.animationInterpolator = new AccelerateDecelerateInterpolator();
                }
                builder.promptBackground.setBackgroundColour(builder.backgroundColour);
                builder.promptFocal.setColour(builder.focalColour);
                PromptFocal promptFocal = builder.promptFocal;
                promptFocal.rippleAlpha = 150;
                promptFocal.drawRipple = builder.captureTouchEventOnFocal;
                if (promptFocal instanceof CirclePromptFocal) {
                    ((CirclePromptFocal) promptFocal).radius = builder.focalRadius;
                }
            } else {
                prompt = null;
            }
            this.value = prompt;
        }
        return (uk.co.samuelwall.materialtaptargetprompt.b) this.value;
    }

    /**
     * Stores every field under a fixed JSON key, with the status as its enum ordinal;
     * readInstallation maps the ordinal back through values(). The JSON goes to a temp file in the
     * same files directory, which is then renamed over the target, so the target is replaced in
     * one step rather than rewritten in place. JSON and I/O failures, a failed rename included,
     * are swallowed and the call returns normally.
     */
    public void writeInstallation(InstallationData installationData) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Fid", installationData.fid);
            jSONObject.put("Status", installationData.registrationStatus.ordinal());
            jSONObject.put("AuthToken", installationData.authToken);
            jSONObject.put("RefreshToken", installationData.refreshToken);
            jSONObject.put("TokenCreationEpochInSecs", installationData.tokenCreationEpochInSecs);
            jSONObject.put("ExpiresInSecs", installationData.expiresInSecs);
            jSONObject.put("FisError", installationData.fisError);
            DownloadSession downloadSession = (DownloadSession) this.extra;
            downloadSession.checkNotDeleted();
            File createTempFile = File.createTempFile("PersistedInstallation", "tmp", downloadSession.applicationContext.getFilesDir());
            FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
            fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
            fileOutputStream.close();
            if (!createTempFile.renameTo((File) this.value)) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException unused) {
        }
    }

    /**
     * Reads the flag while holding the ActivityState's own lock, so values written under that lock
     * are seen here.
     */
    public boolean isActive() {
        boolean result;
        synchronized (((ActivityState) this.extra).lock) {
            result = ((ActivityState) this.extra).active;
        }
        return result;
    }

    /**
     * Traces of at most 200 frames come back unchanged. A longer trace goes through the first
     * filter in extra, and anything still over 200 frames goes to the Scheduler in value. Example:
     * 250 frames cut to 180 by the filter are returned, but cut only to 230 they are passed on to
     * the Scheduler. The array in extra needs at least one element once a trace exceeds 200
     * frames.
     */
    @Override
    public StackTraceElement[] filter(StackTraceElement[] stackTraceElementArr) {
        if (stackTraceElementArr.length <= 200) {
            return stackTraceElementArr;
        }
        int i = 0;
        while (true) {
            // only the first filter is applied
            if (i >= 1) {
                break;
            }
            StackTraceFilter stackTraceFilter = ((StackTraceFilter[]) this.extra)[i];
            if (stackTraceElementArr.length <= 200) {
                break;
            }
            stackTraceElementArr = stackTraceFilter.filter(stackTraceElementArr);
            i++;
        }
        return stackTraceElementArr.length > 200 ? ((Scheduler) this.value).filter(stackTraceElementArr) : stackTraceElementArr;
    }

    /**
     * Reads the whole file in 16 KB chunks and parses it. A missing file, a read error or bad JSON
     * all yield an empty object, so every field takes its default: fid, tokens and error null,
     * both times 0, and status ATTEMPT_MIGRATION. The status is turned back into the enum by
     * indexing values(), so it must be an ordinal written by writeInstallation under the same enum
     * order.
     */
    public InstallationData readInstallation() {
        JSONObject jSONObject;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[16384];
        try {
            try (FileInputStream fileInputStream = new FileInputStream((File) this.value)) {
                while (true) {
                    int read = fileInputStream.read(bArr, 0, 16384);
                    if (read < 0) {
                        jSONObject = new JSONObject(byteArrayOutputStream.toString());
                        break;
                    }
                    byteArrayOutputStream.write(bArr, 0, read);
                }
            }
        } catch (IOException | JSONException unused) {
            jSONObject = new JSONObject();
        }
        String optString = jSONObject.optString("Fid", null);
        PersistedInstallation$RegistrationStatus status = PersistedInstallation$RegistrationStatus.ATTEMPT_MIGRATION;
        int optInt = jSONObject.optInt("Status", status.ordinal());
        String authToken = jSONObject.optString("AuthToken", null);
        String refreshToken = jSONObject.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = jSONObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = jSONObject.optLong("ExpiresInSecs", 0L);
        String fisError = jSONObject.optString("FisError", null);
        // reading the static field initializes InstallationData
        int version = InstallationData.VERSION;
        InstallationDataBuilder builder = new InstallationDataBuilder();
        builder.tokenCreationEpochInSecs = 0L;
        builder.setRegistrationStatus(status);
        builder.expiresInSecs = 0L;
        builder.fid = optString;
        builder.setRegistrationStatus(PersistedInstallation$RegistrationStatus.values()[optInt]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        builder.expiresInSecs = expiresInSecs;
        builder.fisError = fisError;
        return builder.build();
    }

    /**
     * Releases one hold on the key's lock, and the key must have an entry or checkNotNull throws.
     * A count of 2 drops to 1 and the entry stays. A count of 1 drops to 0, and the entry is
     * removed from the map and offered to the pool in extra. A count already below 1 throws
     * IllegalStateException. The lock itself is unlocked only after the synchronized block ends,
     * so this object's monitor is not held at that point.
     */
    public void unlock(String str) {
        LockedCounter lockedCounter;
        synchronized (this) {
            Object obj = ((HashMap) this.value).get(str);
            Preconditions.checkNotNull(obj, "Argument must not be null");
            lockedCounter = (LockedCounter) obj;
            int i = lockedCounter.count;
            if (i >= 1) {
                int i2 = i - 1;
                lockedCounter.count = i2;
                if (i2 == 0) {
                    LockedCounter lockedCounter2 = (LockedCounter) ((HashMap) this.value).remove(str);
                    // The removed entry must be the one just decremented; if a different entry
                    // comes out for the key, it is reported instead of being pooled.
                    if (lockedCounter2.equals(lockedCounter)) {
                        ((ContextProvider) this.extra).offer(lockedCounter2);
                    } else {
                        throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lockedCounter + ", but actually removed: " + lockedCounter2 + ", safeKey: " + str);
                    }
                }
            } else {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + lockedCounter.count);
            }
        }
        lockedCounter.lock.unlock();
    }

    /**
     * Every value first goes through ParcelUtil.incrementCounter with the context. Values other
     * than ErrorValue are returned as they are. An ErrorValue's name selects the group registered
     * for that name, or default group 6 when none is registered, and that group runs the name with
     * the value's arguments. Example: a name registered from ADD goes to group 5.
     */
    public JsValue evaluate(JsContext jsContext, JsValue jsValue) {
        FunctionGroup functionGroup;
        ParcelUtil.incrementCounter(jsContext);
        if (!(jsValue instanceof ErrorValue)) {
            return jsValue;
        }
        ErrorValue errorValue = (ErrorValue) jsValue;
        ArrayList arrayList = errorValue.args;
        String str = errorValue.name;
        if (((HashMap) this.value).containsKey(str)) {
            functionGroup = (FunctionGroup) ((HashMap) this.value).get(str);
        } else {
            functionGroup = (FunctionGroup) this.extra;
        }
        return functionGroup.execute(str, jsContext, arrayList);
    }

    /**
     * Runs every interpreter in value in ascending key order, each with the same single
     * ArgumentList that wraps holder. Before each call the holder's c field is cloned. A result of
     * 2, or a result that is not a JsNumber (counted as -1), puts the clone back and discards what
     * that call changed there. Example: keys 1 and 3 returning 2 and 0 keep only key 3's change.
     * The interpreters in extra then run in key order, and their results are converted but not
     * kept.
     */
    public void evaluateAll(JsContext jsContext, io.sentry.p holder) {
        int i;
        ArgumentList argumentList = new ArgumentList(holder);
        TreeMap<Integer, JsInterpreter> treeMap = (TreeMap) this.value;
        for (Integer num : treeMap.keySet()) {
            ParserState parserState = ((ParserState) holder.c).clone();
            JsValue invoke = treeMap.get(num).invoke(jsContext, Collections.singletonList(argumentList));
            if (invoke instanceof JsNumber) {
                i = ParcelUtil.doubleToInt(((JsNumber) invoke).value);
            } else {
                i = -1;
            }
            if (i == 2 || i == -1) {
                holder.c = parserState;
            }
        }
        TreeMap<Integer, JsInterpreter> treeMap2 = (TreeMap) this.extra;
        for (Integer num2 : treeMap2.keySet()) {
            JsValue invoke2 = treeMap2.get(num2).invoke(jsContext, Collections.singletonList(argumentList));
            if (invoke2 instanceof JsNumber) {
                ParcelUtil.doubleToInt(((JsNumber) invoke2).value);
            }
        }
    }

    /**
     * Maps the zzb() text of each command to the group; a name already present is overwritten, so
     * the group registered last wins.
     */
    public void registerFunctions(FunctionGroup functionGroup) {
        Iterator it = functionGroup.commands.iterator();
        while (it.hasNext()) {
            ((HashMap) this.value).put(((zzbl) it.next()).zzb().toString(), functionGroup);
        }
    }

    /**
     * Removes the TaskCompletionSource held in value from the listener map in extra.
     */
    @Override
    public void onResult(PushTask pushTask) {
        ((Map) ((ListenerHolder) this.extra).listeners).remove((TaskCompletionSource) this.value);
    }

    /**
     * Returns null when there is no context, as with the no-permission singleton. The lookup runs
     * through a ListenerHolder. A SecurityException makes it retry once with the binder calling
     * identity cleared, so the call runs as this process, and finally restores the identity even
     * if the retry throws. An IllegalStateException, or a SecurityException from the retry, also
     * gives null.
     */
    public String readGServices(final String str) {
        if (((Context) this.value) == null) {
            return null;
        }
        try {
            ListenerHolder listenerHolder = new ListenerHolder(this, str, false);
            try {
                return (String) listenerHolder.run();
            } catch (SecurityException unused) {
                long clearCallingIdentity = Binder.clearCallingIdentity();
                try {
                    return (String) listenerHolder.run();
                } finally {
                    Binder.restoreCallingIdentity(clearCallingIdentity);
                }
            }
        } catch (IllegalStateException | SecurityException unused2) {
            String valueOf = String.valueOf(str);
            if (valueOf.length() != 0) {
                "Unable to read GServices for: ".concat(valueOf);
            }
            return null;
        }
    }

    /**
     * Puts the word at position i of the list in value into the fragment's search field and starts
     * a translation; i must be a valid index of that list.
     */
    @Override
    public void selectWord(int i) {
        String str = (String) ((ArrayList) this.value).get(i);
        FragmentTranslate fragmentTranslate = (FragmentTranslate) this.extra;
        fragmentTranslate.txtSearch.setText(str);
        fragmentTranslate.doTranslate();
    }

    @Override
    public Object load(PushTask pushTask) {
        switch (this.type) {
            // The task passes through unchanged unless ErrorLogger.isSupported() is true and its
            // Integer result is 402. In that case the stored context and intent go to
            // TaggedHolder2.handleMessageIntent, and the outcome continues on the retry executor.
            case 5:
                if (!ErrorLogger.isSupported() || ((Integer) pushTask.getResult()).intValue() != 402) {
                    return pushTask;
                }
                return TaggedHolder2.handleMessageIntent((Context) this.value, (Intent) this.extra).continueWith(PushEvent.RETRY_EXECUTOR, FlagValueSource.RETRY_CONTINUATION);
            // Shares one request per key, with the key held in extra. The request is chained
            // through two continuations and stored under its key before it is returned.
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.value;
                String str = (String) this.extra;
                PrivacyManager privacyManager = firebaseMessaging.e;
                PushTask pushTask2;
                // Lookup and storing happen under the same lock, so two callers with the same key
                // cannot both start a request; only a new request reads this task's string result.
                synchronized (privacyManager) {
                    pushTask2 = (PushTask) ((ArrayMap) privacyManager.target).get(str);
                    if (pushTask2 != null) {
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            String valueOf = String.valueOf(str);
                            if (valueOf.length() != 0) {
                                "Joining ongoing request for: ".concat(valueOf);
                            }
                        }
                    } else {
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            String valueOf2 = String.valueOf(str);
                            if (valueOf2.length() != 0) {
                                "Making new request for: ".concat(valueOf2);
                            }
                        }
                        String str2 = (String) pushTask.getResult();
                        DeviceMetadata deviceMetadata = firebaseMessaging.d;
                        String senderId = Utils.getSenderId((DownloadSession) deviceMetadata.session);
                        pushTask2 = deviceMetadata.startRequest(str2, senderId, "*", new Bundle()).continueWith(PushEvent.RPC_EXECUTOR, new TaggedHolder(17, deviceMetadata)).continueWithTask((ExecutorService) privacyManager.payload, new ClientRequest(11, privacyManager, str));
                        ((ArrayMap) privacyManager.target).put(str, pushTask2);
                    }
                }
                return pushTask2;
        }
    }
}
