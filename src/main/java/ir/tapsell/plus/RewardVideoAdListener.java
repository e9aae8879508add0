/*
 * Implements RewardVideoListener with no members of its own.
 */
package ir.tapsell.plus;

import com.mbridge.msdk.out.RewardVideoListener;

public final class RewardVideoAdListener
        implements RewardVideoListener {
}
