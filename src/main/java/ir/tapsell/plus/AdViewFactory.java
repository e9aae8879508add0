/*
 * Single-method contract that builds a JsContext from a given JsValue.
 */
package ir.tapsell.plus;

public interface AdViewFactory {

    JsContext createAdView(JsValue jsVideoAd);
}
