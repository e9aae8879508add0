/*
 * Loads an animator resource and splits it into per-property value holders and timing records,
 * both keyed by the animator's property name. The factory methods go from a TypedArray attribute
 * to a resource id, inflate it, and flatten an AnimatorSet into its direct children before
 * recording each ObjectAnimator. createAnimator later rebuilds an ObjectAnimator for one property
 * name from cloned holders and the stored timing, so that name must have been recorded first or an
 * IllegalArgumentException is thrown. Equality and hash code consider only the timings map.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class AnimatorSpec {
    /**
     * Returns null when the attribute at index i is absent or resolves to resource id 0; otherwise
     * it loads the animator from that resource.
     */
    public static AnimatorSpec createFromTypedArray(Context context, TypedArray typedArray, int i) {
        if (!typedArray.hasValue(i)) {
            return null;
        }
        int resourceId = typedArray.getResourceId(i, 0);
        if (resourceId == 0) {
            return null;
        }
        return createFromResource(context, resourceId);
    }

    public static AnimatorSpec createFromResource(Context context, int i) {
        try {
            Animator loadAnimator = AnimatorInflater.loadAnimator(context, i);
            // A set contributes only the direct children from getChildAnimations; a nested set
            // among them is not an ObjectAnimator, so createFromAnimators throws and the catch
            // below turns that into null.
            if (loadAnimator instanceof AnimatorSet) {
                return createFromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
            }
            if (loadAnimator == null) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            arrayList.add(loadAnimator);
            return createFromAnimators(arrayList);
        } catch (Exception unused) {
            Integer.toHexString(i);
            return null;
        }
    }

    /**
     * Every entry must be an ObjectAnimator, or an IllegalArgumentException is thrown. Entries
     * that share a property name overwrite earlier ones in both maps, so the last one wins.
     */
    public static AnimatorSpec createFromAnimators(ArrayList arrayList) {
        AnimatorSpec spec = new AnimatorSpec();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            spec.putPropertyValues(objectAnimator.getPropertyName(), objectAnimator.getValues());
            String propertyName = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // Null and the three framework curve types are swapped for the shared instances in
            // Interpolators; any other interpolator is kept as it is.
            if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
                interpolator = Interpolators.ACCELERATE_DECELERATE;
            } else if (interpolator instanceof AccelerateInterpolator) {
                interpolator = Interpolators.ACCELERATE;
            } else if (interpolator instanceof DecelerateInterpolator) {
                interpolator = Interpolators.DECELERATE;
            }
            AnimationTiming timing = new AnimationTiming();
            // The values 0 and 1 set here are replaced by the animator's own repeat count and
            // repeat mode a few lines below.
            timing.repeatCount = 0;
            timing.repeatMode = 1;
            timing.delay = startDelay;
            timing.duration = duration;
            timing.interpolator = interpolator;
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            spec.timings.put(propertyName, timing);
        }
        return spec;
    }

    public final SimpleArrayMap propertyValues;
    public final SimpleArrayMap timings;

    public AnimatorSpec() {
        this.timings = new SimpleArrayMap();
        this.propertyValues = new SimpleArrayMap();
    }

    /**
     * Builds a new animator on target obj for the entry str: cloned holders, the given Property as
     * target, then the stored timing applied. Throws IllegalArgumentException if str has no value
     * holders or no timing.
     */
    public final ObjectAnimator createAnimator(String str, Object obj, Property property) {
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(obj, clonePropertyValues(str));
        ofPropertyValuesHolder.setProperty(property);
        getTiming(str).apply(ofPropertyValuesHolder);
        return ofPropertyValuesHolder;
    }

    public final PropertyValuesHolder[] clonePropertyValues(String str) {
        if (!hasPropertyValues(str)) {
            throw new IllegalArgumentException();
        }
        PropertyValuesHolder[] propertyValuesHolderArr = (PropertyValuesHolder[]) this.propertyValues.get(str);
        PropertyValuesHolder[] propertyValuesHolderArr2 = new PropertyValuesHolder[propertyValuesHolderArr.length];
        // Each holder is cloned so that animators built from the same spec do not share mutable
        // holder state.
        for (int i = 0; i < propertyValuesHolderArr.length; i++) {
            propertyValuesHolderArr2[i] = propertyValuesHolderArr[i].clone();
        }
        return propertyValuesHolderArr2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimatorSpec)) {
            return false;
        }
        // Only timings are compared, so two specs with equal timings but different value holders
        // are equal, which matches hashCode below.
        return this.timings.equals(((AnimatorSpec) obj).timings);
    }

    public final AnimationTiming getTiming(String str) {
        // A name with no timing throws instead of returning null.
        if (this.timings.get(str) != null) {
            return (AnimationTiming) this.timings.get(str);
        }
        throw new IllegalArgumentException();
    }

    public final boolean hasPropertyValues(String str) {
        if (this.propertyValues.get(str) != null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    public final void putPropertyValues(String str, PropertyValuesHolder[] propertyValuesHolderArr) {
        this.propertyValues.put(str, propertyValuesHolderArr);
    }

    @Override
    public final String toString() {
        return "\n" + AnimatorSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
