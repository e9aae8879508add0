/*
 * Abstract base that implements Channel without adding any members.
 */
package ir.tapsell.plus;

public abstract class BaseProvider implements Channel {
}
