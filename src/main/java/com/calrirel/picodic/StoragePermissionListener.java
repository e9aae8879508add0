/*
 * Result callback for the storage permission request on ActivityHub. Both outcomes call hub.init,
 * so startup continues whether or not access is granted.
 */
package com.calrirel.picodic;

import ir.tapsell.plus.PermissionCallback;
import ir.tapsell.plus.ToastUtil;

public final class StoragePermissionListener implements PermissionCallback {

    public final ActivityHub hub;

    public StoragePermissionListener(ActivityHub hub) {
        this.hub = hub;
    }

    // Shows the missing storage permission notice, then initializes anyway
    @Override
    public final void permissionRefused() {
        final ActivityHub hub = this.hub;
        ToastUtil.showLongToast(hub, R.string.noperm_storage_for_dic);
        hub.init();
    }

    @Override
    public final void permissionGranted() {
        this.hub.init();
    }
}
