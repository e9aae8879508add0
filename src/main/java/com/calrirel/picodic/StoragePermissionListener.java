package com.calrirel.picodic;

import ir.tapsell.plus.Uy;
import ir.tapsell.plus.oI;

public final class StoragePermissionListener implements Uy {

    public final ActivityHub hub;

    public StoragePermissionListener(ActivityHub hub) {
        this.hub = hub;
    }

    // Shows the missing storage permission notice, then initializes anyway
    @Override
    public final void h() {
        final ActivityHub hub = this.hub;
        oI.b(hub, R.string.noperm_storage_for_dic);
        hub.init();
    }

    @Override
    public final void j() {
        // Granted or not, the hub is initialized; only the denied path also shows the storage
        // notice first.
        this.hub.init();
    }
}
