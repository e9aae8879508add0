package ir.tapsell.plus;

public abstract class Defaults {

    public static final Mode DEFAULT_MODE;

    public static final Level DEFAULT_LEVEL = Level.DEFAULT;

    static {
        // Reading the field forces StaticConfig to initialize first.
        int value = StaticConfig.VALUE;
        // Assigned after the StaticConfig read so that class initializes first.
        DEFAULT_MODE = Mode.DEFAULT;
    }
}
