/*
 * Same ordinal-to-number table, over ApprovalStatus: APPROVED, REJECTED and UNKNOWN map to 1, 2
 * and 3, any other slot stays 0, and a constant that cannot be resolved is skipped by its own
 * catch.
 */
package ir.tapsell.plus;

public abstract class ApprovalStatusSwitchMap {
    public static final int[] $SwitchMap$ir$tapsell$plus$ApprovalStatus = new int[ApprovalStatus.values().length];

    static {
        try {
            $SwitchMap$ir$tapsell$plus$ApprovalStatus[ApprovalStatus.APPROVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ir$tapsell$plus$ApprovalStatus[ApprovalStatus.REJECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ir$tapsell$plus$ApprovalStatus[ApprovalStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
