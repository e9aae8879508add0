/*
 * Callback contract that maps two input strings to one result string.
 */
package ir.tapsell.plus;

public interface ErrorCodeSource {
    String transform(String str, String str2);
}
