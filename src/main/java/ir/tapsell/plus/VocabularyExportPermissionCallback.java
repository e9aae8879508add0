/*
 * Links the storage-permission request to the export. A grant opens the file-name dialog for the
 * listener's host and item; a refusal does nothing, so no export happens.
 */
package ir.tapsell.plus;

/**
 * Storage permission for exporting a vocabulary list: once granted, asks for the file name.
 */
public final class VocabularyExportPermissionCallback implements PermissionCallback {
    public final VocabularyItemMenuClickListener listener;

    public VocabularyExportPermissionCallback(VocabularyItemMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void permissionGranted() {
        VocabularyListAdapter.showRenameDialog(listener.host, listener.item);
    }

    @Override
    public void permissionRefused() {
    }
}
