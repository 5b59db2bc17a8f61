package app.hilt;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt's flag for fragments: whether getContext() may go on returning the wrapped context after
 * the fragment has lost its own.
 */
public final class HiltContextCheck {
    public static boolean isHiltFragmentGetContextBroken(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
