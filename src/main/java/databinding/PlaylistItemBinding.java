/*
 * Holds one playlist row's views: a header layout with a section title, the video card and a
 * footer layout, all found by id inside the row. bind is the only way to build it, since the
 * constructor is private.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.cchmc.ror.readingbees.R;

/**
 * The views of layout playlist_item that PlaylistAdapter switches between.
 */
public final class PlaylistItemBinding {
    public final LinearLayout root;
    public final LinearLayout headerTitleAwardLayout;
    public final TextView textViewSectionTitle;
    public final CardView playlistItemCard;
    public final LinearLayout essentialsFooterLayout;

    private PlaylistItemBinding(LinearLayout root, LinearLayout headerTitleAwardLayout, TextView textViewSectionTitle,
            CardView playlistItemCard, LinearLayout essentialsFooterLayout) {
        this.root = root;
        this.headerTitleAwardLayout = headerTitleAwardLayout;
        this.textViewSectionTitle = textViewSectionTitle;
        this.playlistItemCard = playlistItemCard;
        this.essentialsFooterLayout = essentialsFooterLayout;
    }

    /**
     * The cast throws ClassCastException unless the row's root is a LinearLayout. An id not found
     * in the row leaves its field null, because findViewById returns null rather than throwing.
     */
    public static PlaylistItemBinding bind(View view) {
        return new PlaylistItemBinding((LinearLayout) view,
                view.findViewById(R.id.header_title_award_layout),
                view.findViewById(R.id.textViewSectionTitle),
                view.findViewById(R.id.playlist_item_card),
                view.findViewById(R.id.essentials_footer_layout));
    }
}
