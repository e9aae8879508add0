// Stand-in for the TapsellPlus ad SDK's AdNetworks enum.
package ir.tapsell.plus.model;

public enum AdNetworks {
    TAPSELL
}
