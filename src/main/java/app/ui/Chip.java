/*
 * Holds only the two public, mutable listener fields, which are null until some code assigns them.
 */
package app.ui;

import android.widget.CompoundButton;

/**
 * CheckChangeHandler's kind 0 target: a chip that passes a change of its checked state on to its
 * internal listener first and then to its own listener.
 */
public abstract class Chip {
    public Runnable onCheckedChangeListenerInternal;
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
}
