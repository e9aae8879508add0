/*
 * Scores layouts of small, medium and large tiles across a fixed view size and picks the cheapest.
 * Each constructor call sizes one combination of counts. Small tiles are nudged toward filling the
 * space within their bounds, and large tiles absorb the rest, with medium set to the average of
 * small and large. Then up to a tenth of the medium width shifts toward the large target.
 * findBestArrangement tries the combinations in order and keeps the lowest cost.
 */
package ir.tapsell.plus;

import androidx.core.math.MathUtils;

public final class TileArrangement {
    public final int priority;
    public int smallCount;
    public int mediumCount;
    public final int largeCount;
    public float smallSize;
    public float mediumSize;
    public float largeSize;
    /**
     * Priority times the distance of the final large size from its target, or Float.MAX_VALUE when
     * the ordering checks fail. Lower is better.
     */
    public final float cost;

    public TileArrangement(int priority, float initialTileSize, float minimumTileSize, float maximumTileSize, int smallCount, float mediumSize, int mediumCount, float targetLargeSize, int largeCount, float viewSize) {
        this.priority = priority;
        this.smallSize = MathUtils.clamp(initialTileSize, minimumTileSize, maximumTileSize);
        this.smallCount = smallCount;
        this.mediumSize = mediumSize;
        this.mediumCount = mediumCount;
        this.largeSize = targetLargeSize;
        this.largeCount = largeCount;

        // Width left after placing every tile at its starting size: positive leaves room for small
        // tiles to grow, and negative means overflow. The small term uses the clamped field.
        float widthRem = viewSize - (smallSize * smallCount + (mediumSize * mediumCount + targetLargeSize * largeCount));

        if (smallCount > 0) {
            if (widthRem > 0) {
                // Small tiles take an even share of the remainder but never pass maximumTileSize
                // or drop below minimumTileSize. Whatever they cannot absorb is left for the large
                // tiles.
                smallSize += Math.min(widthRem / smallCount, maximumTileSize - smallSize);
            } else if (widthRem < 0) {
                smallSize += Math.max(widthRem / smallCount, minimumTileSize - smallSize);
            }
        }

        // Now calculate the medium and large tiles

        smallSize = (smallCount > 0 ? smallSize : 0);
        // Solves smallCount·S + mediumCount·(L+S)/2 + largeCount·L = viewSize for L, with medium
        // then set to the average of S and L.
        largeSize = (viewSize - (smallCount + mediumCount / 2f) * smallSize) / (largeCount + mediumCount / 2f);
        this.mediumSize = (largeSize + smallSize) / 2f;

        // Moves total width d between tile sizes: medium changes by d/mediumCount and large by
        // d/largeCount in opposite directions, so the overall width is kept. Example: view 1000
        // with small 2×80 and medium and large counts of 2 gives L ≈ 253.33 and M ≈ 166.67.
        // Against a target of 300, the shortfall of 93.33 is capped at 33.33, which ends with M =
        // 150 and L = 270.
        if (mediumCount > 0 && largeSize != targetLargeSize) {
            float actual = (targetLargeSize - largeSize) * largeCount;
            float threshold = this.mediumSize * 0.1f * mediumCount;
            float distributed = Math.min(Math.abs(actual), threshold);
            if (actual > 0) {
                this.mediumSize -= distributed / mediumCount;
                largeSize += distributed / largeCount;
            } else {
                this.mediumSize += distributed / mediumCount;
                largeSize -= distributed / largeCount;
            }
        }
        // Arrangements whose tile sizes are not ordered large > medium > small are rejected
        if (largeCount > 0 && smallCount > 0 && mediumCount > 0) {
            if (largeSize > this.mediumSize && this.mediumSize > smallSize) {
                cost = priority * Math.abs(targetLargeSize - largeSize);
            } else {
                cost = Float.MAX_VALUE;
            }
        } else if (largeCount <= 0 || smallCount <= 0 || largeSize > smallSize) {
            cost = priority * Math.abs(targetLargeSize - largeSize);
        } else {
            cost = Float.MAX_VALUE;
        }
    }

    public static TileArrangement findBestArrangement(float viewSize, float initialTileSize, float minimumTileSize,
                                                      float maximumTileSize, int[] smallCounts,
                                                      float mediumSize, int[] mediumCounts, float targetLargeSize,
                                                      int[] largeCounts) {
        TileArrangement bestArrangement = null;
        // Priority rises by one per combination, in large, medium, small nesting order, so later
        // combinations multiply their deviation by a bigger factor.
        int priority = 1;
        for (int largeCount : largeCounts) {
            for (int mediumCount : mediumCounts) {
                for (int smallCount : smallCounts) {
                    TileArrangement arrangement = new TileArrangement(
                            priority, initialTileSize, minimumTileSize, maximumTileSize, smallCount,
                            mediumSize, mediumCount, targetLargeSize, largeCount, viewSize);
                    float cost = arrangement.cost;
                    // Strict less-than keeps the earlier arrangement on ties, and a zero cost
                    // cannot be beaten, so the search stops there. An empty counts array yields
                    // null.
                    if (bestArrangement == null || cost < bestArrangement.cost) {
                        bestArrangement = arrangement;
                        if (cost == 0) {
                            return bestArrangement;
                        }
                    }
                    priority++;
                }
            }
        }
        return bestArrangement;
    }

    @Override
    public final String toString() {
        return "Arrangement [priority=" + priority + ", smallCount=" + smallCount
                + ", smallSize=" + smallSize + ", mediumCount=" + mediumCount
                + ", mediumSize=" + mediumSize + ", largeCount=" + largeCount
                + ", largeSize=" + largeSize + ", cost=" + cost + "]";
    }
}
