/*
 * Holds the views of one journal award tile: a background card, the award image, a count circle
 * with its count text and a title.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout journal_awards_item.
 */
public final class JournalAwardsItemBinding {
    /**
     * Named rootView here, unlike the root field of the other bindings, so code written against
     * root won't compile against this class.
     */
    public final ConstraintLayout rootView;
    public final CardView cardViewBg;
    public final ImageView imageViewAward;
    public final ImageView imageViewCountCircle;
    public final TextView textViewCount;
    public final TextView textViewTitle;

    public JournalAwardsItemBinding(ConstraintLayout rootView, CardView cardViewBg, ImageView imageViewAward,
            ImageView imageViewCountCircle, TextView textViewCount, TextView textViewTitle) {
        this.rootView = rootView;
        this.cardViewBg = cardViewBg;
        this.imageViewAward = imageViewAward;
        this.imageViewCountCircle = imageViewCountCircle;
        this.textViewCount = textViewCount;
        this.textViewTitle = textViewTitle;
    }
}
