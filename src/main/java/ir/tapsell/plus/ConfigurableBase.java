/*
 * Abstract base that only passes an int on to the AppDbUtils constructor.
 */
package ir.tapsell.plus;

public abstract class ConfigurableBase extends AppDbUtils {
    public ConfigurableBase(int value) {
        super(value);
    }
}
