/*
 * Builds, once at class initialization, a table from arc animation type ordinals to case numbers.
 */
package ir.tapsell.plus;

import com.github.jorgecastilloprz.progressarc.animations.ArcAnimationFactory$Type;

// Maps arc animation types to switch case numbers.
public abstract class ArcTypeSwitchMap {
    /**
     * ROTATE gives 1, GROW 2, SHRINK 3; any other ordinal stays 0.
     */
    public static final int[] $SwitchMap$com$github$jorgecastilloprz$progressarc$animations$ArcAnimationFactory$Type = new int[ArcAnimationFactory$Type.values().length];

    static {
        // Catching NoSuchFieldError means a constant absent at run time leaves its slot 0 instead
        // of failing initialization.
        try {
            $SwitchMap$com$github$jorgecastilloprz$progressarc$animations$ArcAnimationFactory$Type[ArcAnimationFactory$Type.ROTATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$jorgecastilloprz$progressarc$animations$ArcAnimationFactory$Type[ArcAnimationFactory$Type.GROW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$jorgecastilloprz$progressarc$animations$ArcAnimationFactory$Type[ArcAnimationFactory$Type.SHRINK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
