/*
 * Keeps one ad-network adapter per AdNetworkEnum in a map and creates each one the first time it
 * is requested. initAdNetwork copies the id, plus the signature or key where a network needs one,
 * from the AdNetworkModel into the shared AppConfig.getInstance().adNetworksInfo record. It then
 * builds the matching adapter and, for most networks, runs its GDPR setup and a static SDK
 * initializer that is given values read back from that record. getAdNetwork returns whatever
 * adapter was stored for the enum, so it yields null until initAdNetwork has run for that network.
 */
package ir.tapsell.plus;

import android.content.Context;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdNetworkModel;

import java.util.HashMap;

public final class AdNetworkManager {
    /**
     * Static slot for a shared manager; nothing in this class assigns it, so it stays null unless
     * other code sets it.
     */
    public static AdNetworkManager instance;

    /**
     * Raw map from AdNetworkEnum to the AdNetwork adapter built for it; entries are only added
     * here, never replaced or removed.
     */
    public HashMap adNetworks = new HashMap();

    public AdNetwork getAdNetwork(AdNetworkEnum tapsellPlusAdNetworkEnum) {
        SdkUtils.log(3, SdkUtils.prefixTag("AdNetworkManager"), "getAdNetwork", null);
        // A missing key gives null, as HashMap.get does, so callers must handle networks that were
        // never initialized.
        return (AdNetwork) this.adNetworks.get(tapsellPlusAdNetworkEnum);
    }

    public void initAdNetwork(Context paramContext, AdNetworkEnum tapsellPlusAdNetworkEnum,
                              AdNetworkModel paramAdNetworkModel) {
        SdkUtils.log(3, SdkUtils.prefixTag("AdNetworkManager"), "initAdNetwork", null);
        // Each enum is set up at most once: a repeat call for the same enum does nothing, so a
        // later model carrying a different id is ignored. A null enum passes this check but then
        // throws NullPointerException on name() below.
        if (!this.adNetworks.containsKey(tapsellPlusAdNetworkEnum)) {
            Object localObject = "adNetwork " + tapsellPlusAdNetworkEnum.name() + " added to HashMap";
            SdkUtils.log(3, SdkUtils.prefixTag("AdNetworkManager"), (String) localObject, null);
            SdkUtils.log(3, SdkUtils.prefixTag("AdNetworkManager"), "getAdNetworkClassByName " + tapsellPlusAdNetworkEnum, null);

            AdNetwork localAdNetwork;
            switch (tapsellPlusAdNetworkEnum) {
                case TAPSELL:
                    SdkUtils.log(3, SdkUtils.prefixTag("AdNetworkManager"), "init tapsell", null);
                    // The id is stored in AppConfig before anything else, because the initializers
                    // in the cases below are passed values read back from that record. This case
                    // only builds the adapter from the context, with no GDPR setup and no SDK
                    // call.
                    AppConfig.getInstance().adNetworksInfo.tapsellId = paramAdNetworkModel.getParams().getId();
                    localAdNetwork = new TapsellNetwork(paramContext);
                    break;
                case UNITY_ADS:
                    SdkUtils.log(3, SdkUtils.prefixTag("AdNetworkManager"), "init unity", null);
                    AppConfig.getInstance().adNetworksInfo.unityAdId = paramAdNetworkModel.getParams().getId();
                    localAdNetwork = new UnityAdNetwork();
                    // GDPR setup on the new adapter runs before the SDK is initialized with the
                    // stored id.
                    localAdNetwork.initGdprManager(AdNetworkEnum.UNITY_ADS);
                    UnityAdNetwork.initializeUnityAds(paramContext, AppConfig.getInstance().adNetworksInfo.unityAdId);
                    break;
                case AD_MOB: {
                    SdkUtils.log(3, SdkUtils.prefixTag("AdNetworkManager"), "init adMob", null);
                    AppConfig.getInstance().adNetworksInfo.adMobId = paramAdNetworkModel.getParams().getId();
                    localAdNetwork = new AdMobAdapter();
                    localAdNetwork.initGdprManager(AdNetworkEnum.AD_MOB);
                    String adMobId = AppConfig.getInstance().adNetworksInfo.adMobId;
                    AdMobAdapter.initializeAdMob(paramContext);
                    break;
                }
                case CHARTBOOST:
                    SdkUtils.log(3, SdkUtils.prefixTag("AdNetworkManager"), "init chartBoost", null);
                    AppConfig.getInstance().adNetworksInfo.chartBoostId = paramAdNetworkModel.getParams().getId();
                    // This network needs both the id and the signature, and initializeChartboost
                    // receives them in that order.
                    AppConfig.getInstance().adNetworksInfo.chartBoostSig = paramAdNetworkModel.getParams().getSignature();
                    localAdNetwork = new ChartboostNetwork();
                    localAdNetwork.initGdprManager(AdNetworkEnum.CHARTBOOST);
                    ChartboostNetwork.initializeChartboost(paramContext, AppConfig.getInstance().adNetworksInfo.chartBoostId,
                            AppConfig.getInstance().adNetworksInfo.chartBoostSig);
                    break;
                case FACEBOOK:
                    SdkUtils.log(3, SdkUtils.prefixTag("AdNetworkManager"), "init facebook", null);
                    AppConfig.getInstance().adNetworksInfo.facebookId = paramAdNetworkModel.getParams().getId();
                    localAdNetwork = new FacebookNetwork();
                    localAdNetwork.initGdprManager(AdNetworkEnum.FACEBOOK);
                    FacebookNetwork.initializeFacebook(paramContext);
                    break;
                case APPLOVIN:
                    SdkUtils.log(3, SdkUtils.prefixTag("AdNetworkManager"), "init applovin", null);
                    AppConfig.getInstance().adNetworksInfo.appLovinId = paramAdNetworkModel.getParams().getId();
                    localAdNetwork = new AppLovinProvider();
                    localAdNetwork.initGdprManager(AdNetworkEnum.APPLOVIN);
                    AppLovinProvider.initialize(paramContext, AppConfig.getInstance().adNetworksInfo.appLovinId);
                    break;
                case MINTEGRAL: {
                    SdkUtils.log(3, SdkUtils.prefixTag("AdNetworkManager"), "init mintegral", null);
                    AppConfig.getInstance().adNetworksInfo.mintegralId = paramAdNetworkModel.getParams().getId();
                    AppConfig.getInstance().adNetworksInfo.mintegralKey = paramAdNetworkModel.getParams().getKey();
                    localAdNetwork = new MintegralNetwork();
                    localAdNetwork.initGdprManager(AdNetworkEnum.MINTEGRAL);
                    // Skip SDK initialization when the Mintegral SDK is not bundled
                    if (!ClassUtils.isClassAvailable("com.mbridge.msdk.MBridgeSDK")) {
                        SdkUtils.logError("MintegralImp", "mintegral imp error");
                        break;
                    }
                    // Reached only when the SDK class was found; in the other branch the adapter
                    // is still created and stored in the map, but no initialization is posted.
                    String mintegralId = AppConfig.getInstance().adNetworksInfo.mintegralId;
                    String mintegralKey = AppConfig.getInstance().adNetworksInfo.mintegralKey;
                    // Initialization is not run inline: a NetworkInitTask carrying the adapter,
                    // context, id and key is handed to DictionaryEntryLoader.post.
                    DictionaryEntryLoader.post(new NetworkInitTask(localAdNetwork, paramContext, mintegralId, mintegralKey, 8));
                    break;
                }
                // Any other enum value falls back to a context-built TapsellNetwork and leaves
                // AppConfig untouched; whichever adapter was chosen is then stored under the
                // requested enum, not under TAPSELL.
                default:
                    localAdNetwork = new TapsellNetwork(paramContext);
                    break;
            }

            //noinspection unchecked
            this.adNetworks.put(tapsellPlusAdNetworkEnum, localAdNetwork);
        }
    }
}
