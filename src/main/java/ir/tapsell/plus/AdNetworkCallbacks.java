/*
 * Abstract base for one ad network's request and show cycle. A subclass implements startRequest
 * and startShow and then reports back through the final methods, which forward to whichever holder
 * has been set. Request outcomes go through requestHolder and are posted via
 * DictionaryEntryLoader. Show outcomes go through listenerHolder. Each reporting method does
 * nothing while its holder is null.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.model.show.ShowParameter;

public abstract class AdNetworkCallbacks {
    /**
     * Declared as ShowListener but cast to io.sentry.p when used, so it must be an io.sentry.p
     * instance or notifyShowResult and finishShowing throw ClassCastException.
     */
    public ShowListener listenerHolder;
    public io.sentry.p requestHolder;

    public abstract void startRequest(GeneralAdRequestParams adRequestParams, io.sentry.p holder);

    public abstract void startShow(AdNetworkShowParams adShowParams);

    public final void notifyRequestResult(AdNetworkErrorModel errorModel) {
        if (requestHolder != null) {
            DictionaryEntryLoader.post(new DelayedTask(6, (GeneralAdRequestParams) requestHolder.c, errorModel));
        }
    }

    public final void dispatchAdRequest(BannerAdResponse bannerAd) {
        if (requestHolder != null) {
            // Passes the holder's b_3 as the String argument and its c as the request params; both
            // casts must hold at runtime.
            DictionaryEntryLoader.post(new NativeBannerShowTask(requestHolder, (String) requestHolder.b_3, (GeneralAdRequestParams) requestHolder.c, bannerAd, 3));
        }
    }

    public final void notifyShowResult(AdNetworkErrorModel errorModel) {
        if (listenerHolder != null) {
            ((io.sentry.p) listenerHolder).b(errorModel);
        }
    }

    public final void finishShowing() {
        if (listenerHolder != null) {
            io.sentry.p holder = (io.sentry.p) this.listenerHolder;
            // The holder's b_3 must be a ShowParameter and its d_2 a WaterfallManager.
            ShowParameter showParameter = (ShowParameter) holder.b_3;
            String zoneLocalId = showParameter.getZoneLocalId();
            String zoneId = showParameter.getZoneModel().getZoneId();
            // The order is: mark this zone as the winner, set the request state to FINISHED, send
            // the show report, then post the task in mode 4.
            WaterfallManager.markWin((WaterfallManager) holder.d_2, zoneLocalId, zoneId);
            WaterfallManager.setRequestState(showParameter.getZoneLocalId(), RequestStateEnum.FINISHED);
            WaterfallManager.sendShowReport(showParameter.getZoneLocalId());
            DictionaryEntryLoader.post(new ShowFailRunnable(showParameter, 4));
        }
    }
}
