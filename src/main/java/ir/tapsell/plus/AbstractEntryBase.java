/*
 * Abstract class that implements ApiBase and adds no members of its own.
 */
package ir.tapsell.plus;

public abstract class AbstractEntryBase implements ApiBase {
}
