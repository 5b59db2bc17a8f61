package collections;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The project's list helpers (also read as util.ListUtils and app.util.ListUtils), on Kotlin's
 * collection functions.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> copyOf(Iterable<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }

    public static <T> ArrayList<T> copyToArrayList(Iterable<? extends T> items) {
        return (ArrayList<T>) CollectionsKt.toMutableList(items);
    }

    public static <T> List<T> toMutableList(Iterable<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> List<T> concat(Iterable<? extends T> first, Iterable<? extends T> second) {
        return CollectionsKt.plus(first, second);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /** Null when index is outside the list. */
    public static <T> T get(List<? extends T> items, int index) {
        return CollectionsKt.getOrNull(items, index);
    }

    public static <T> T getOrNull(List<? extends T> items, int index) {
        return CollectionsKt.getOrNull(items, index);
    }

    /** Throws NoSuchElementException when the list is empty. */
    public static <T> T first(List<? extends T> items) {
        return CollectionsKt.first(items);
    }
}
