/*
 * Static map of Leitner categories by id, shared by the whole process for its lifetime.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.leitner.entity.Category;

import java.util.HashMap;

/**
 * Process-wide cache of the Leitner categories (tblcategory rows), keyed by category id.
 */
public final class LeitnerCache {

    public static final HashMap<Integer, Category> cache = new HashMap<>();
}
