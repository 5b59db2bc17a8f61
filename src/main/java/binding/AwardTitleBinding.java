/*
 * Holds the two views of one award section title row, its root and its title text, both set once
 * by the caller and never reassigned.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout awards_item_title; textViewTitle is textViewSectionTitleAward.
 */
public final class AwardTitleBinding {
    public final ConstraintLayout root;
    public final TextView textViewTitle;

    public AwardTitleBinding(ConstraintLayout root, TextView textViewTitle) {
        this.root = root;
        this.textViewTitle = textViewTitle;
    }
}
