/*
 * Shrinks a stack trace to at most 1024 elements by applying the given trimmers in turn and, if
 * the result is still too long, handing it to a head-and-tail fallback.
 */
package app.stacktrace;

import androidx.annotation.NonNull;

/**
 * Composite trimmer of multiple strategies, defaults against a Head-Tail trimmer if all else fail.
 */
public final class CompositeTraceTrimmer implements TraceTrimmer {
  public final TraceTrimmer[] trimmers;
  public final HeadTailTraceTrimmer fallbackTrimmer;

  public CompositeTraceTrimmer(@NonNull TraceTrimmer... trimmers) {
    this.trimmers = trimmers;
    this.fallbackTrimmer = new HeadTailTraceTrimmer();
  }

  @NonNull
  @Override
  public StackTraceElement[] trim(@NonNull StackTraceElement[] stack) {
    if (stack.length <= 1024) {
      return stack;
    }

    StackTraceElement[] current = stack;
    for (TraceTrimmer trimmer : trimmers) {
      // The loop stops as soon as a trimmer brings the length within the limit, so the remaining
      // trimmers are skipped.
      if (current.length <= 1024) {
        break;
      }
      current = trimmer.trim(current);
    }

    if (current.length <= 1024) {
      return current;
    }

    return fallbackTrimmer.trim(current);
  }
}
