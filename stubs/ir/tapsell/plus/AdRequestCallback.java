// Stand-in for the TapsellPlus ad SDK's AdRequestCallback.
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;

public abstract class AdRequestCallback {
    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
    }

    public void error(String message) {
    }
}
