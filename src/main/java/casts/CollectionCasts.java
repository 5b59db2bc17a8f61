package casts;

import java.util.List;

import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Casts an object to a mutable list, failing with ClassCastException when it is not one.
 */
public final class CollectionCasts {
    private CollectionCasts() {
    }

    public static List asMutableList(Object value) {
        return TypeIntrinsics.asMutableList(value);
    }
}
