package ir.tapsell.plus;

/**
 * The Leitner figures of one period (today, the last month or all time), as the general
 * statistics show them (FragmentGeneralStat).
 */
public final class LeitnerPeriodStats {
    /** cards added */
    public int added;
    /** cards reviewed */
    public int reviewed;
    /** right answers */
    public int correct;
    /** wrong answers */
    public int wrong;
    /** cards learned */
    public int learned;
}
