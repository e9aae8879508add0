/*
 * Static wrappers around newer Android platform calls: property registration on a view-inspection
 * PropertyMapper, the accessibility timeout lookup, and three ShortcutInfo.Builder setters. Each
 * map method registers one named property of a given type with the mapper and returns the int
 * property id the mapper assigns; callers keep that id for the later step that reads property
 * values. Some methods pin the attribute to a fixed framework id from android.R.attr, while others
 * take the attribute id from the caller. The builder methods return nothing because the builder is
 * changed in place.
 */
package ir.tapsell.plus;

import android.app.Person;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.view.accessibility.AccessibilityManager;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class ApiCompatHelper {
    /**
     * Registered under the framework's own baselineAlignedChildIndex attribute id, so no
     * caller-supplied id is needed.
     */
    public static int mapBaselineAlignedChildIndex(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("baselineAlignedChildIndex", android.R.attr.baselineAlignedChildIndex);
    }

    /**
     * Mapped as an object property, because the value read back is an object and not a primitive.
     */
    public static int mapDivider(PropertyMapper propertyMapper, int dividerId) {
        return propertyMapper.mapObject("divider", dividerId);
    }

    public static int mapDividerPadding(PropertyMapper propertyMapper, int dividerPaddingId) {
        return propertyMapper.mapInt("dividerPadding", dividerPaddingId);
    }

    public static int mapGravity(PropertyMapper propertyMapper) {
        return propertyMapper.mapGravity("gravity", android.R.attr.gravity);
    }

    public static int mapMeasureWithLargestChild(PropertyMapper propertyMapper, int measureWithLargestChildId) {
        return propertyMapper.mapBoolean("measureWithLargestChild", measureWithLargestChildId);
    }

    /**
     * The IntFunction turns each raw orientation int into the enum name the inspector displays.
     */
    public static int mapOrientation(PropertyMapper propertyMapper, IntFunction intFunction) {
        return propertyMapper.mapIntEnum("orientation", android.R.attr.orientation, intFunction);
    }

    /**
     * Unlike mapOrientation, this registers a flag property, so the IntFunction maps a combined
     * int value to the set of flag names it contains.
     */
    public static int mapShowDividers(PropertyMapper propertyMapper, int showDividersId, IntFunction intFunction) {
        return propertyMapper.mapIntFlag("showDividers", showDividersId, intFunction);
    }

    public static int mapWeightSum(PropertyMapper propertyMapper) {
        return propertyMapper.mapFloat("weightSum", android.R.attr.weightSum);
    }

    /**
     * Passes 0 as the content flags, so the result depends only on timeoutMillis and the user's
     * accessibility settings.
     */
    public static int recommendedTimeout(AccessibilityManager accessibilityManager, int timeoutMillis) {
        return accessibilityManager.getRecommendedTimeoutMillis(timeoutMillis, 0);
    }

    public static int mapIconifiedByDefault(PropertyMapper propertyMapper, int iconifiedByDefaultId) {
        return propertyMapper.mapBoolean("iconifiedByDefault", iconifiedByDefaultId);
    }

    public static int mapImeOptions(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("imeOptions", android.R.attr.imeOptions);
    }

    public static int mapMaxWidth(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("maxWidth", android.R.attr.maxWidth);
    }

    public static int mapQueryHint(PropertyMapper propertyMapper, int queryHintId) {
        return propertyMapper.mapObject("queryHint", queryHintId);
    }

    public static int mapTextOff(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("textOff", android.R.attr.textOff);
    }

    public static int mapThumbTextPadding(PropertyMapper propertyMapper, int thumbTextPaddingId) {
        return propertyMapper.mapInt("thumbTextPadding", thumbTextPaddingId);
    }

    public static int mapThumbTint(PropertyMapper propertyMapper, int thumbTintId) {
        return propertyMapper.mapObject("thumbTint", thumbTintId);
    }

    public static int mapThumbTintMode(PropertyMapper propertyMapper, int thumbTintModeId) {
        return propertyMapper.mapObject("thumbTintMode", thumbTintModeId);
    }

    /**
     * Mutates the given builder; the caller still has to build the ShortcutInfo afterwards.
     */
    public static void setLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void setLongLived(ShortcutInfo.Builder builder, boolean longLived) {
        builder.setLongLived(longLived);
    }

    public static void setPersons(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }
}
