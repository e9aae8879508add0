/*
 * Plain mutable holder; changes stays null until set.
 */
package ir.tapsell.plus;

import java.util.ArrayList;

/**
 * One release in the changelog: its version name and the list of changes.
 */
public final class VersionInfo {
    public String version;
    public ArrayList<String> changes;
}
