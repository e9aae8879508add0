/*
 * Public, mutable fields with no behavior, grouping an ad network's text fields with nested
 * StatisticsInfo, MediaInfo, LibraryMetadata, ValuesPayload and LandingPageInfo objects.
 */
package ir.tapsell.plus;

public final class AdNetworkConfig {

    public String name;

    public String description;

    public String imageUrl;

    public String title;

    public StatisticsInfo statistics;

    public MediaInfo mediaInfo;

    public LibraryMetadata tracking;

    public ValuesPayload advertiser;

    public LandingPageInfo landingPage;

}
