/*
 * Its k() callback only calls ActivityDownloadDictionaryExtraData$reloadData$1.reload().
 */
package com.calrirel.picodic;

import ir.tapsell.plus.E;

public final class ReloadDataListener implements E {
    @Override
    public final void k() {
        ActivityDownloadDictionaryExtraData$reloadData$1.reload();
    }
}
