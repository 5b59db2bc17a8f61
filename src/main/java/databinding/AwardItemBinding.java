/*
 * Holds the views of one award tile: the award image, a count circle with its count, the title and
 * the weekly count, all final once built.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of layout awards_item, whose root is the card itself.
 */
public final class AwardItemBinding {
    public final CardView root;
    public final CardView card;
    public final ImageView imageViewAward;
    public final ImageView imageViewCountCircle;
    public final TextView textViewCount;
    public final TextView textViewTitle;
    public final TextView textViewWeeklyCount;

    /**
     * The three TextViews are told apart only by position, so a caller must pass count, title and
     * weekly count in that order. Swapping two of them still compiles but shows each text in the
     * wrong place.
     */
    public AwardItemBinding(CardView root, CardView card, ImageView imageViewAward, ImageView imageViewCountCircle,
            TextView textViewCount, TextView textViewTitle, TextView textViewWeeklyCount) {
        this.root = root;
        this.card = card;
        this.imageViewAward = imageViewAward;
        this.imageViewCountCircle = imageViewCountCircle;
        this.textViewCount = textViewCount;
        this.textViewTitle = textViewTitle;
        this.textViewWeeklyCount = textViewWeeklyCount;
    }
}
