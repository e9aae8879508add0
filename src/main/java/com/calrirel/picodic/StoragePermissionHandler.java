package com.calrirel.picodic;

import ir.tapsell.plus.Uy;
import ir.tapsell.plus.oI;

/**
 * Callback used by the text-to-speech activity when storage permission is handled.
 */
public final class StoragePermissionHandler implements Uy {
    public final ir.tapsell.plus.Z context;

    public StoragePermissionHandler(ir.tapsell.plus.Z context) {
        this.context = context;
    }

    @Override
    public final void h() {
        oI.b((ActivityText2Speech) context.b, R.string.noperm_storage);
    }

    @Override
    public final void j() {
    }
}
