/*
 * Carries one ad network failure: the network's zone id, which network it was, the message and an
 * optional error code, with each field bound to a serialized key by @JsonName.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.AdNetworkEnum;

public final class AdNetworkErrorModel {

    @JsonName("errorMessage")
    private final String errorMessage;
    @JsonName("adNetworkZoneId")
    private final String adNetworkZoneId;
    @JsonName("adNetworkEnum")
    private final AdNetworkEnum adNetworkEnum;
    /**
     * The constructor never sets this, and no setter is declared here, so it starts as null.
     */
    @JsonName("errorCode")
    private Integer errorCode;

    public AdNetworkErrorModel(String adNetworkZoneId, AdNetworkEnum adNetworkEnum, String errorMessage) {
        this.adNetworkZoneId = adNetworkZoneId;
        this.adNetworkEnum = adNetworkEnum;
        this.errorMessage = errorMessage;
    }

    public final AdNetworkEnum getAdNetworkEnum() {
        return adNetworkEnum;
    }

    public final String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public final Integer getErrorCode() {
        return errorCode;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }
}
