/*
 * Single-method interface reading one Number from a JsonStreamReader.
 */
package ir.tapsell.plus;

public interface NumberReader {
    Number readNumber(JsonStreamReader json);
}
