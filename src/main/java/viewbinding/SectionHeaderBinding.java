/*
 * Stores the three views it is given and looks nothing up. The constructor is public, so the
 * caller does the finding.
 */
package viewbinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout resource_header; the root is also the layout. kind is accepted as callers
 * pass it.
 */
public final class SectionHeaderBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout layout;
    public final TextView textView;

    public SectionHeaderBinding(ConstraintLayout root, ConstraintLayout layout, TextView textView, int kind) {
        this.root = root;
        this.layout = layout;
        this.textView = textView;
    }
}
