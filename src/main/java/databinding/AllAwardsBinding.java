/*
 * Holds the views of the all-awards screen: the awards list, a back button, a card and a header
 * title, set once by the caller and final afterwards.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of layout all_awards_fragment.
 */
public final class AllAwardsBinding {
    public final ConstraintLayout root;
    public final RecyclerView allAwardsRecView;
    public final ImageButton backButton;
    public final CardView cardView;
    public final TextView textViewHeaderTitle;

    /**
     * Each argument is stored unchecked, so a view missing from the layout stays null until a
     * listener touches it.
     */
    public AllAwardsBinding(ConstraintLayout root, RecyclerView allAwardsRecView, ImageButton backButton,
            CardView cardView, TextView textViewHeaderTitle) {
        this.root = root;
        this.allAwardsRecView = allAwardsRecView;
        this.backButton = backButton;
        this.cardView = cardView;
        this.textViewHeaderTitle = textViewHeaderTitle;
    }
}
