/*
 * Converts datatransport Priority values to and from the integer codes DEFAULT 0, VERY_LOW 1 and
 * HIGHEST 2. Both maps are filled once in the static initializer, and valueByPriority is the
 * source that priorityByValue inverts.
 */
package ir.tapsell.plus;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public abstract class PriorityMapping {
	public static final SparseArray priorityByValue;

	public static final HashMap valueByPriority;

	static {
		SparseArray sparseArray = new SparseArray();
		priorityByValue = sparseArray;

		HashMap hashMap = new HashMap();
		valueByPriority = hashMap;
		hashMap.put(Priority.DEFAULT, 0);
		hashMap.put(Priority.VERY_LOW, 1);
		hashMap.put(Priority.HIGHEST, 2);

		// The inverse is filled from the forward map, so the two always agree; the codes are
		// distinct, so no entry is overwritten.
		for (Object priority : valueByPriority.keySet()) {
			sparseArray.append((Integer) valueByPriority.get((Priority) priority), priority);
		}
	}

	public static Priority fromValue(int value) {
		Priority priority = (Priority) priorityByValue.get(value);
		// For example, fromValue(2) returns HIGHEST, and any code other than 0, 1 or 2 throws.
		if (priority != null) {
			return priority;
		} else {
			throw new IllegalArgumentException(io.sentry.d.g(value, "Unknown Priority for value "));
		}
	}

	public static int toValue(Priority priority) {
		Integer value = (Integer) valueByPriority.get(priority);
		// A null priority, or one missing from the map, ends in IllegalStateException.
		if (value != null) {
			return value;
		} else {
			throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
		}
	}
}
