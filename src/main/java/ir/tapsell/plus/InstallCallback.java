/*
 * Callback interface reporting whether an installation succeeded or failed.
 */
package ir.tapsell.plus;

/**
 * Told how an installation (the phrasebook's) ended.
 */
public interface InstallCallback {
    void onSuccess();

    void onError();
}
