/*
 * Four shared PriorityLevel constants, each passing the same value 10 to BaseLevel.
 */
package ir.tapsell.plus;

public final class PriorityLevel extends BaseLevel {
    public static final PriorityLevel PRIORITY_HIGH = new PriorityLevel(10);
    public static final PriorityLevel PRIORITY_NORMAL = new PriorityLevel(10);
    public static final PriorityLevel PRIORITY_LOW = new PriorityLevel(10);

    public static final PriorityLevel PRIORITY_BACKGROUND = new PriorityLevel(10);

    public PriorityLevel(int i) {
        super(i);
    }
}
