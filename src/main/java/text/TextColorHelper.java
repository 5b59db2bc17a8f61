/*
 * A static, stateless utility, and the private constructor stops it from being instantiated.
 */
package text;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Colours the text of target with a colour resource read through the context of source.
 */
public final class TextColorHelper {
    private TextColorHelper() {
    }

    public static void setTextColor(TextView source, int colorRes, TextView target) {
        // The colour resolves through source's context, so a theme-dependent colour follows
        // source's theme, not target's.
        target.setTextColor(ContextCompat.getColor(source.getContext(), colorRes));
    }
}
