/*
 * Holds the journal screen's views: the awards list with its all-awards button and a no-awards
 * layout, the entry button, the entries list and a days-read text.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * The views of layout journal_fragment that JournalFragment uses. recyclerView is journalRecView.
 */
public final class JournalBinding {
    public final ConstraintLayout root;
    public final ImageButton allAwardsButton;
    public final RecyclerView awardsRecView;
    public final MaterialButton entryButton;
    public final RecyclerView recyclerView;
    public final ConstraintLayout noAwardsLayout;
    public final TextView textViewDaysRead;

    /**
     * Two RecyclerViews, awardsRecView and then recyclerView, are told apart only by position.
     * Swapping them still compiles and puts each list in the other's place.
     */
    public JournalBinding(ConstraintLayout root, ImageButton allAwardsButton, RecyclerView awardsRecView,
            MaterialButton entryButton, RecyclerView recyclerView, ConstraintLayout noAwardsLayout,
            TextView textViewDaysRead) {
        this.root = root;
        this.allAwardsButton = allAwardsButton;
        this.awardsRecView = awardsRecView;
        this.entryButton = entryButton;
        this.recyclerView = recyclerView;
        this.noAwardsLayout = noAwardsLayout;
        this.textViewDaysRead = textViewDaysRead;
    }
}
