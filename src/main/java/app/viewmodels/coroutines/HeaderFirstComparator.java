/*
 * Casts both arguments to ResourceItem and compares isHeader with b before a, reversing natural
 * order, so true sorts ahead of false.
 */
package app.viewmodels.coroutines;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import model.ResourceItem;

/**
 * Orders resources with the priority ones first.
 */
public final class HeaderFirstComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return ComparisonsKt.compareValues(((ResourceItem) b).isHeader, ((ResourceItem) a).isHeader);
    }
}
