/*
 * Static helpers that settle a CompletableFuture with a value, a Response or an error, plus a
 * LocaleList equality check; each one delegates to the single standard method it wraps.
 */
package ir.tapsell.plus;

import android.os.LocaleList;

import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class FutureCompleters {
    public static boolean equalsLocale(Object obj, LocaleList localeList) {
        // Calls equals on the LocaleList, so a null localeList throws, while a null obj just
        // yields false.
        return localeList.equals(obj);
    }

    /**
     * complete only takes effect on a future that is not yet completed; later calls are ignored.
     */
    public static void complete(CompletableFuture completableFuture, Object obj) {
        completableFuture.complete(obj);
    }

    public static void completeExceptionally(CompletableFuture future, Throwable error) {
        future.completeExceptionally(error);
    }

    public static void completeWithHttpException(CompletableFuture future, HttpException exception) {
        future.completeExceptionally(exception);
    }

    public static void completeWithResponse(CompletableFuture future, Response response) {
        future.complete(response);
    }
}
