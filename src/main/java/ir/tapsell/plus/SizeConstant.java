/*
 * SizeSpec subclass with two shared constants, LARGE and SMALL, each built from the value 10.
 */
package ir.tapsell.plus;

public final class SizeConstant extends SizeSpec {

    public static final SizeConstant LARGE = new SizeConstant(10);

    public static final SizeConstant SMALL = new SizeConstant(10);

    public SizeConstant(int i) {
        super(i);
    }
}
