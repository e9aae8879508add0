/*
 * Holds one process-wide MessageQueueDispatcher, created when the class initializes.
 */
package ir.tapsell.plus;

public abstract class InstanceHolder {
    public static final MessageQueueDispatcher sharedInstance = new MessageQueueDispatcher();

}
