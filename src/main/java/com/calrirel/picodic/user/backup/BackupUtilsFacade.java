/*
 * Entry points for Java callers that launch BackupUtilsV2 suspend functions in the lifecycle
 * coroutine scope of the given activity or fragment. The work is therefore cancelled when that
 * lifecycle is destroyed. Each method returns as soon as the coroutine is launched, so results
 * arrive only through the dialog, the callback or the restore itself.
 */
package com.calrirel.picodic.user.backup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.calrirel.picodic.user.ActivityUserRegister;
import com.calrirel.picodic.user.FragmentBackupServer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import ir.tapsell.plus.Listener;
import kotlin.jvm.internal.Intrinsics;

public abstract class BackupUtilsFacade {

    public static void fetchLastBackup(final ActivityUserRegister context,
                                       final AlertDialog dlg, Listener callback) {
        // These checks throw before anything is launched; callback is not checked.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dlg, "dlg");

        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(context);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> BackupUtilsV2.Companion.getLastBackup(dlg, context,
                        callback, continuation));
    }

    /**
     * section and settings2 are passed through without null checks.
     */
    public static void restoreRecord(FragmentBackupServer fragment, final BackupRecord record, String section, final AppSettings settings2) {

        Intrinsics.checkNotNullParameter(fragment, "fragmment");
        Intrinsics.checkNotNullParameter(record, "record");
        // requireContext throws when the fragment is not attached, and the context is captured
        // here, before the coroutine starts.
        final Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> BackupUtilsV2.Companion.doRestoreRecord(context, record,
                        section, settings2, continuation));
    }

}
