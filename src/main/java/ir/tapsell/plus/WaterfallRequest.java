/*
 * Per-zone state of an ad waterfall request. It starts in SEND_REQUEST with an empty map of sent
 * requests.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.WaterfallModel;

import java.util.LinkedHashMap;

public final class WaterfallRequest {
    public final LinkedHashMap sentRequests;
    public RequestStateEnum state;
    public final WaterfallModel waterfall;
    public final String zoneId;

    public WaterfallRequest(String str, WaterfallModel waterfallModel) {
        this.zoneId = str;
        this.waterfall = waterfallModel;
        this.state = RequestStateEnum.SEND_REQUEST;
        // LinkedHashMap keeps sent requests in the order they were added.
        this.sentRequests = new LinkedHashMap();
    }
}
