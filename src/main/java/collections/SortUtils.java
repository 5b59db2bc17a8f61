package collections;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Sorts a list in place.
 */
public final class SortUtils {
    private SortUtils() {
    }

    public static <T> void sort(List<T> items, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(items, comparator);
    }
}
