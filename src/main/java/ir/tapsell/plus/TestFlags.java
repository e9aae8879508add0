/*
 * Defines five test flags, one each of boolean, double, int, long and string type, each with a
 * fixed key and default value. All five are created once when the class is loaded, from a factory
 * built with ContextProvider's context.
 */
package ir.tapsell.plus;

public final class TestFlags implements FlagsHost {
    public static final Flag booleanFlag;
    public static final Flag doubleFlag;
    public static final Flag intFlag;
    public static final Flag longFlag;
    public static final Flag stringFlag;

    static {
        io.sentry.c factory = new io.sentry.c(ContextProvider.getContext(), false);
        booleanFlag = factory.k("measurement.test.boolean_flag", false);
        // The defaults are -3.0 for the double flag, -2 and -1 for the int and long flags, and
        // "---" for the string flag.
        Double defaultDouble = Double.valueOf(-3.0d);
        doubleFlag = new Flag(factory, "measurement.test.double_flag", defaultDouble, 2);
        intFlag = factory.i("measurement.test.int_flag", -2L);
        longFlag = factory.i("measurement.test.long_flag", -1L);
        stringFlag = new Flag(factory, "measurement.test.string_flag", "---", 3);
    }
}
