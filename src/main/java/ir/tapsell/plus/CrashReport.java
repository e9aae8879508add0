/*
 * Turns an error's public fields and optional throwable into a flat JSON object. toJson merges
 * customData, the fixed fields and the serialized metadata into one map. When a throwable is set,
 * it then writes the throwable's trimmed trace and each cause's trace into one StringWriter
 * through writeStackTrace. It always stores the result of computeErrorHash as a decimal string.
 * toJson also writes "none" back into reasonType when that field is empty, so the object changes
 * on the first call.
 */
package ir.tapsell.plus;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.io.FileNotFoundException;
import java.io.StringWriter;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLException;

import okhttp3.internal.http2.ConnectionShutdownException;

/**
 * Error report that is serialized to JSON together with its stack trace and hash.
 */
public final class CrashReport {

    /**
     * Optional. When null, no errorclass, errormessage or stacktrace keys are emitted and the hash
     * comes from the other fields alone.
     */
    public Throwable throwable;

    public String message;

    public String sourceError;

    public String extraData;

    public String reasonType;

    public boolean unhandled;

    public HashMap customData;

    public CrashMetaData metadataHolder;


    /**
     * Writes "Name: message", or just the class name when the localized message is null. It then
     * writes one tab-indented "at" line for each frame the filter keeps. The writer is left open
     * for the caller.
     */
    public static void writeStackTrace(Throwable throwable, StackTraceFilter stacktraceTrimmer,
                                                StringWriter sw) {
        StackTraceElement[] trace = throwable.getStackTrace();
        StackTraceElement[] trimmedTrace = stacktraceTrimmer.filter(trace);
        String name = throwable.getClass().getName();
        String message = throwable.getLocalizedMessage();
        String header = (message != null) ? name + ": " + message : name;
        sw.write(header + "\n");
        for (StackTraceElement traceElement : trimmedTrace) {
            sw.write("\tat " + traceElement + "\n");
        }
    }


    /**
     * Picks one of three schemes. With sourceError set and either a throwable or no stored
     * message, it uses the class name's hash (0 if the class name is empty), adding the message's
     * hash except for the listed exception types. With sourceError set, no throwable and a stored
     * message, it uses that message's hash. Without sourceError, it concatenates the class and
     * method names of every frame down the cause chain and hashes the result, so line numbers
     * never change it.
     */
    public final long computeErrorHash(String className, String message, Throwable throwable) {
        if (!TextUtils.isEmpty(sourceError)) {
            if (null != throwable || TextUtils.isEmpty(this.message)) {
                long hash;
                if (!TextUtils.isEmpty(className)) {
                    hash = className.hashCode();
                    if (!TextUtils.isEmpty(message) && null != throwable && !(throwable instanceof OutOfMemoryError)
                            && !(throwable instanceof SocketTimeoutException)
                            && !(throwable instanceof SSLException)
                            && !(throwable instanceof ConnectionShutdownException)
                            && !(throwable instanceof FileNotFoundException)
                            && !(throwable instanceof JSONException)
                            && !(throwable instanceof IllegalArgumentException)) {
                        // The sum is taken in long, so it does not wrap: 2147483647 plus 1 gives
                        // 2147483648.
                        hash += message.hashCode();
                    }
                } else {
                    hash = 0L;
                }
                return hash;
            } else {
                return this.message.hashCode();
            }
        } else {
            if (throwable == null) {
                return 0L;
            }
            StringBuilder hash = new StringBuilder();
            Throwable current = throwable;
            while (current != null) {
                try {
                    for (StackTraceElement se : current.getStackTrace()) {
                        hash.append(se.getClassName()).append(se.getMethodName());
                    }
                    current = current.getCause();
                } catch (Throwable t) {
                    t.printStackTrace();
                    break;
                }
            }
            return hash.toString().hashCode();
        }
    }


    public final String toJson() {
        Map<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(reasonType)) reasonType = "none";
        try {
            // A null customData throws here and is caught, leaving only the fixed keys. The fixed
            // keys are put afterwards, so they override custom entries of the same name.
            params.putAll(customData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("sourceError", sourceError);
        params.put("extraData", extraData);
        params.put("message", message);
        params.put("reasonType", reasonType);
        params.put("unhandled", (unhandled) ? "1" : "0");
        try {
            // Metadata goes in as a nested JSON string under the lowercase key. A null holder is
            // caught and the key is left out.
            String customData = JSON.toJSONString(metadataHolder.values);
            params.put("customdata", customData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long hash = 0;
        if (null != throwable) {
            try {
                StringWriter stringWriter = new StringWriter();
                // Traces longer than 200 frames are trimmed.
                final StackTraceFilter stacktraceTrimmer = StackTrimmer.INSTANCE;
                String className = throwable.getClass().getName();
                // A RuntimeException that wraps a cause is reported and hashed under the cause's
                // class, while errormessage keeps the outer message.
                if ((throwable instanceof RuntimeException) && throwable.getCause() != null) {
                    className = throwable.getCause().getClass().getName();
                }
                params.put("errorclass", className);
                params.put("errormessage", throwable.getMessage());
                try {
                    synchronized (stringWriter) {
                        writeStackTrace(throwable, stacktraceTrimmer, stringWriter);
                        // Each cause gets a "Caused by:" line and its own trimmed trace, down to
                        // the end of the chain.
                        for (Throwable cause = throwable.getCause();
                             cause != null; cause = cause.getCause()) {
                            stringWriter.write("Caused by: \n");
                            writeStackTrace(cause, stacktraceTrimmer, stringWriter);
                        }
                        stringWriter.flush();
                        params.put("stacktrace", stringWriter.toString());
                    }
                } catch (Throwable t) {
                    try {
                        t.printStackTrace();
                    } catch (Throwable t2) {
                        stringWriter.close();
                        throw t2;
                    }
                }
                stringWriter.close();

                hash = computeErrorHash(className, throwable.getMessage(), throwable);
                params.put("cause", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a throwable, the hash is 0 unless sourceError and message are both set. In
            // that case it is the message's hash.
            hash = computeErrorHash(null, null, null);
        }
        params.put("errorhash", String.valueOf(hash));
        return JSON.toJSONString(params);
    }
}
