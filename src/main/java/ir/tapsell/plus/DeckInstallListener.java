/*
 * A single callback receiving two flags, one per optional file kind, once the user has chosen.
 */
package ir.tapsell.plus;

/**
 * Told which optional deck files (images, sounds) the user chose to install.
 */
public interface DeckInstallListener {
    void onInstallChosen(boolean image, boolean sound);
}
