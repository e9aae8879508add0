/*
 * Shares one class across many callback interfaces, with type choosing the behavior of construct,
 * getColors and get. Several interface methods are empty or fixed in their response. Static
 * helpers build arc animators, hash a cache key and pick a chart fill baseline. Window insets are
 * added to a padding record, which is then applied to the view with start and end resolved by
 * layout direction.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.github.jorgecastilloprz.progressarc.animations.ArcAnimationFactory$Type;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executors;

public final class ObjectFactory implements Listener, ViewStateListener, Lifecycle, ScrollListener,
        ValueListener, ContextKey, RequestManagerTreeNode, Provider, ColorProvider {
    /**
     * Selects the branch in construct, getColors and get. A value outside a method's listed cases
     * falls through to that method's default.
     */
    public final int type;

    public ObjectFactory(int type) {
        this.type = type;
    }

    /**
     * Builds the ValueAnimator for the given arc animation type and stores it as the target of a
     * provider. The animator that comes back is the one returned by that provider's
     * createAnimator.
     */
    public static ValueAnimator createAnimator(ArcAnimationFactory$Type arcAnimationFactory$Type, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, Animator.AnimatorListener animatorListener) {
        AnimatorProvider animatorProvider;
        switch (arcAnimationFactory$Type) {
            case ROTATE:
                ChipGroupAdapter rotator = new ChipGroupAdapter(18, false);
                animatorProvider = rotator;
                ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 360.0f);
                rotator.target = valueAnimatorOfFloat;
                valueAnimatorOfFloat.setInterpolator(new LinearInterpolator());
                // Rotation goes from 0 to 360 degrees in 2000 ms at a constant rate. A repeat
                // count of -1 (INFINITE) with mode 1 (RESTART) loops it forever from 0. This case
                // is the only one that does not attach animatorListener, since it never ends.
                valueAnimatorOfFloat.setDuration(2000L);
                valueAnimatorOfFloat.addUpdateListener(animatorUpdateListener);
                valueAnimatorOfFloat.setRepeatCount(-1);
                valueAnimatorOfFloat.setRepeatMode(1);
                break;
            case GROW:
                ActionListener grower = new ActionListener(16);
                animatorProvider = grower;
                // Grow goes from 20 to 300 over 1000 ms and slows toward the end. Shrink and the
                // default case run the same range in reverse, over 1000 ms and 2000 ms.
                ValueAnimator valueAnimatorOfFloat2 = ValueAnimator.ofFloat(20.0f, 300.0f);
                grower.target = valueAnimatorOfFloat2;
                valueAnimatorOfFloat2.setInterpolator(new DecelerateInterpolator());
                valueAnimatorOfFloat2.setDuration(1000L);
                valueAnimatorOfFloat2.addUpdateListener(animatorUpdateListener);
                valueAnimatorOfFloat2.addListener(animatorListener);
                break;
            case SHRINK:
                TaggedHolder2 shrinker = new TaggedHolder2(23, false);
                animatorProvider = shrinker;
                ValueAnimator valueAnimatorOfFloat3 = ValueAnimator.ofFloat(300.0f, 20.0f);
                shrinker.target = valueAnimatorOfFloat3;
                valueAnimatorOfFloat3.setInterpolator(new DecelerateInterpolator());
                valueAnimatorOfFloat3.setDuration(1000L);
                valueAnimatorOfFloat3.addUpdateListener(animatorUpdateListener);
                valueAnimatorOfFloat3.addListener(animatorListener);
                break;
            default:
                LangToSelectListener defaultProvider = new LangToSelectListener(8, false);
                animatorProvider = defaultProvider;
                ValueAnimator valueAnimatorOfFloat4 = ValueAnimator.ofFloat(300.0f, 20.0f);
                defaultProvider.target = valueAnimatorOfFloat4;
                valueAnimatorOfFloat4.setInterpolator(new DecelerateInterpolator());
                valueAnimatorOfFloat4.setDuration(2000L);
                valueAnimatorOfFloat4.addUpdateListener(animatorUpdateListener);
                valueAnimatorOfFloat4.addListener(animatorListener);
                break;
        }
        return animatorProvider.createAnimator();
    }

    public static int computeKeyHash(String str, String str2, boolean isDir) {
        if (isDir) {
            return StringHasher.digest((str + "p" + str2) + "@dir").hashCode();
        }
        return StringHasher.digest(str + "p" + str2).hashCode();
    }

    /**
     * Chooses the y value a line fill is drawn down or up to. A data set that crosses zero fills
     * to 0. Otherwise the chart's max or min is replaced by 0 when the line data reaches past zero
     * on that side. A non-negative set then fills to the min, and a negative set to the max.
     * Example: data set −5..−1 with line data −5..−1 leaves yChartMax unchanged and returns it.
     */
    public static float getFillBaseline(StyledLineDataSet dataSet, ChartView chart) {
        float yChartMax = chart.getYChartMax();
        float yChartMin = chart.getYChartMin();
        BarLineChartData lineData = chart.getLineData();
        float dataSetYMax = dataSet.yMax;
        if ((dataSetYMax > 0.0f) && (dataSet.yMin < 0.0f)) {
            return 0.0f;
        }
        if (lineData.yMax > 0.0f) {
            yChartMax = 0.0f;
        }
        if (lineData.yMin < 0.0f) {
            yChartMin = 0.0f;
        }
        return dataSet.yMin >= 0.0f ? yChartMin : yChartMax;
    }

    @Override
    public final Object construct() {
        // Types 8 to 15 each give a different map, set or deque. Every other type gives a new
        // ArrayList. A new instance is returned on every call.
        switch (this.type) {
            case 8:
                return new ConcurrentSkipListMap();
            case 9:
                return new ConcurrentHashMap();
            case 10:
                return new TreeMap();
            case 11:
                return new LinkedHashMap();
            case 12:
                return new LinkedTreeMap();
            case 13:
                return new TreeSet();
            case 14:
                return new LinkedHashSet();
            case 15:
                return new ArrayDeque();
            default:
                return new ArrayList();
        }
    }

    @Override
    public final void addListener(LifecycleListener listener) {
        // The listener is started immediately on registration. Because nothing is tracked,
        // removeListener has nothing to undo.
        listener.onStart();
    }

    @Override
    public final void removeListener(LifecycleListener listener) {
    }

    @Override
    public final ColorPair getColors(float input, float min, float max) {
        // Case 27 fixes the first value at 255 and sets a flag, case 28 fixes the second at 255,
        // and the default interpolates both. In every case, a value that is interpolated uses end
        // values 255 and 0 for the first and 0 and 255 for the second.
        switch (this.type) {
            case 27:
                return new ColorPair(255, ColorInterpolator.interpolate(0, min, max, 255, input), true);
            case 28:
                return new ColorPair(ColorInterpolator.interpolate(255, min, max, 0, input), 255, false);
            default:
                return new ColorPair(ColorInterpolator.interpolate(255, min, max, 0, input), ColorInterpolator.interpolate(0, min, max, 255, input), false);
        }
    }

    @Override
    public final Object get() {
        // Type 25 gives the boxed Integer 4. Any other type builds a new TaskExecutor2 backed by
        // its own new single-thread executor on each call.
        switch (type) {
            case 25:
                return 4;
            default:
                return new TaskExecutor2(1, Executors.newSingleThreadExecutor());
        }
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, InsetsPadding padding) {
        // The padding record is updated in place, so after the call it holds the padding that was
        // applied to the view. The top value is left unchanged.
        padding.bottom += windowInsetsCompat.getSystemWindowInsetBottom();
        int layoutDirection = ViewCompat.getLayoutDirection(view);
        // 1 is ViewCompat's right-to-left direction. In RTL the right inset is added to start and
        // the left to end. Example: with a left inset of 10 and RTL, end grows by 10.
        boolean isRtl = layoutDirection == 1;
        int systemWindowInsetLeft = windowInsetsCompat.getSystemWindowInsetLeft();
        int systemWindowInsetRight = windowInsetsCompat.getSystemWindowInsetRight();
        padding.start += isRtl ? systemWindowInsetRight : systemWindowInsetLeft;
        padding.end += isRtl ? systemWindowInsetLeft : systemWindowInsetRight;
        ViewCompat.setPaddingRelative(view, padding.start, padding.top, padding.end, padding.bottom);
        return windowInsetsCompat;
    }
}
