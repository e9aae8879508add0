package com.calrirel.picodic.user.backup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.calrirel.picodic.user.ActivityUserRegister;
import com.calrirel.picodic.user.FragmentBackupServer;

import io.sentry.android.core.internal.gestures.c;

import ir.tapsell.plus.Oq;

/**
 * Starts backup work on the caller's lifecycle scope, so it is cancelled when that activity or
 * fragment is destroyed.
 */
public abstract class BackupUtilsFacade {

    public static void fetchLastBackup(final ActivityUserRegister context,
                                       final AlertDialog dlg, c callback) {
        Oq.p(context, "context");
        Oq.p(dlg, "dlg");

        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(context);
        // The final 3 is the default-argument mask for the two null arguments passed before it.
        kotlinx.coroutines.a.h(scope, null,
                null, new BackupUtilsV2$Companion$getLastBackup$1(dlg, context,
                        callback, null), 3);
    }

    /**
     * settings2 is not null-checked, unlike fragment and record; it is passed through as given.
     */
    public static void restoreRecord(FragmentBackupServer fragment, final BackupRecord record, String section, final AppSettings settings2) {

        Oq.p(fragment, "fragmment");
        Oq.p(record, "record");
        final Context context = fragment.requireContext();
        Oq.o(context, "requireContext(...)");
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        kotlinx.coroutines.a.h(scope, null,
                null, new BackupUtilsV2$Companion$doRestoreRecord$1(context, record,
                        section, settings2, null), 3);
    }

}
