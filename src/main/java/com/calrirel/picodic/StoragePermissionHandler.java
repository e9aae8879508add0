/*
 * Reacts to the storage permission result. A refusal shows a long toast on the ActivityText2Speech
 * held as the click handler's target, and a grant does nothing.
 */
package com.calrirel.picodic;

import ir.tapsell.plus.DialogClickHandler;
import ir.tapsell.plus.PermissionCallback;
import ir.tapsell.plus.ToastUtil;

public final class StoragePermissionHandler implements PermissionCallback {
    public final DialogClickHandler context;

    public StoragePermissionHandler(DialogClickHandler context) {
        this.context = context;
    }

    @Override
    public final void permissionRefused() {
        ToastUtil.showLongToast((ActivityText2Speech) context.target, R.string.noperm_storage);
    }

    @Override
    public final void permissionGranted() {
    }
}
