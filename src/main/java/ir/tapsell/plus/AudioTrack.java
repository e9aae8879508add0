/*
 * Mutable holder pairing a text string with integer start and end values.
 */
package ir.tapsell.plus;

public final class AudioTrack {
    public int end;
    public String text;
    public int start;
}
