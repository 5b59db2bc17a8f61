/*
 * Casts both arguments to ResourceItem and compares their subcategory values in natural order;
 * compareValues puts a null subcategory first.
 */
package app.viewmodels.coroutines;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import model.ResourceItem;

/**
 * Orders resources by subcategory.
 */
public final class SubcategoryComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return ComparisonsKt.compareValues(((ResourceItem) a).subcategory, ((ResourceItem) b).subcategory);
    }
}
