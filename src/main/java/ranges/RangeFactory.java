package ranges;

import kotlin.ranges.IntRange;

/**
 * An int range that holds both ends.
 */
public final class RangeFactory {
    private RangeFactory() {
    }

    public static IntRange of(int start, int endInclusive) {
        return new IntRange(start, endInclusive);
    }
}
