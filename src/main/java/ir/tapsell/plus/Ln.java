package ir.tapsell.plus;

/**
 * The Leitner figures of one period (today, the last month or all time), as the general
 * statistics show them (FragmentGeneralStat).
 */
public final class Ln {
    /** cards added */
    public int a;
    /** cards reviewed */
    public int b;
    /** right answers */
    public int c;
    /** wrong answers */
    public int d;
    /** cards learned */
    public int e;
}
