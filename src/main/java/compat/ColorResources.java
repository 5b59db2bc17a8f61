package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A colour resource read through a context.
 */
public final class ColorResources {
    private ColorResources() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
