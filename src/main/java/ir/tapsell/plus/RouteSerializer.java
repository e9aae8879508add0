/*
 * Contract for decoding a route object from a RouteDecoder and exposing its descriptor tree.
 */
package ir.tapsell.plus;

import androidx.navigation.serialization.RouteDecoder;

public interface RouteSerializer {
    Object decodeRoute(RouteDecoder routeDecoder);

    TreeNode getDescriptor();
}
