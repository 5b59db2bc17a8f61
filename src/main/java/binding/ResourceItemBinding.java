/*
 * Holds the views of one resource row, a card that wraps a layout with one text view. All four are
 * set once through the constructor and stay final, so callers reach the text through textView
 * rather than looking it up again.
 */
package binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout resource_item; the root is also the layout.
 */
public final class ResourceItemBinding {
    public final ConstraintLayout root;
    public final CardView cardView;
    public final ConstraintLayout layout;
    public final TextView textView;

    public ResourceItemBinding(ConstraintLayout root, CardView cardView, ConstraintLayout layout, TextView textView) {
        this.root = root;
        this.cardView = cardView;
        this.layout = layout;
        this.textView = textView;
    }
}
