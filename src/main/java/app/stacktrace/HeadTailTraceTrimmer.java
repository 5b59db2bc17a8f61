package app.stacktrace;

import androidx.annotation.NonNull;

/**
 * Trimmer that keeps only the head and tail of a stack trace to reduce size. Should only be used
 * as last resort since this removes max amount of information.
 */
public final class HeadTailTraceTrimmer implements TraceTrimmer {
  public final int maxSize = 1024;

  @NonNull
  @Override public StackTraceElement[] trim(@NonNull StackTraceElement[] stack) {
    // Short traces come back as the same array, not a copy.
    if (stack.length <= maxSize) {
      return stack;
    }
    // With maxSize 1024 both halves are 512, so the output holds input frames 0-511 followed by
    // the last 512 frames.
    int firstHalfLength = maxSize / 2;
    int secondHalfLength = maxSize - firstHalfLength;

    StackTraceElement[] output = new StackTraceElement[maxSize];
    System.arraycopy(stack, 0, output, 0, secondHalfLength);
    System.arraycopy(stack, stack.length - firstHalfLength, output, secondHalfLength, firstHalfLength);

    return output;
  }
}
