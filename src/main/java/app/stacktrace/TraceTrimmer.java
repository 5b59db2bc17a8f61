/*
 * The declarations require both the input array and the returned array to be non-null.
 */
package app.stacktrace;

import androidx.annotation.NonNull;

/**
 * Cuts a stack trace down in size.
 */
public interface TraceTrimmer {
    @NonNull
    StackTraceElement[] trim(@NonNull StackTraceElement[] stack);
}
