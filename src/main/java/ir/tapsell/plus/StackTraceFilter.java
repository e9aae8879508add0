/*
 * Declares one method that maps a stack-trace element array to another.
 */
package ir.tapsell.plus;

public interface StackTraceFilter {
	StackTraceElement[] filter(StackTraceElement[] paramArrayOfStackTraceElement);
}
