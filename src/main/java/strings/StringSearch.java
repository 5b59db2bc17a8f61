package strings;

import kotlin.text.StringsKt;

/**
 * Whether text holds other, optionally ignoring case.
 */
public final class StringSearch {
    private StringSearch() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
