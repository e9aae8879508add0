/*
 * Exposes a fixed two-entry provider list, primary first and then secondary.
 */
package ir.tapsell.plus;

public abstract class DefaultProviders {
    public static final ProviderSpec[] providers = {ProviderSpecs.primary, ProviderSpecs.secondary};
}
