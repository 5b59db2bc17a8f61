package collections;

import kotlin.collections.CollectionsKt;

/**
 * The size of a collection, or a default for other iterables.
 */
public final class IterableUtils {
    private IterableUtils() {
    }

    public static <T> int collectionSizeOrDefault(Iterable<? extends T> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
