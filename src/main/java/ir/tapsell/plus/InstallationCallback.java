package ir.tapsell.plus;

/**
 * Receives the progress and the end of a dictionary installation (InstallationTask).
 */
public interface InstallationCallback {
}
