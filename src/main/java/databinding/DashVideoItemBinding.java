/*
 * Holds one dashboard video row, its root and the card that VideoListAdapter uses, both set once.
 */
package databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout dash_video_item that VideoListAdapter keeps.
 */
public final class DashVideoItemBinding {
    public final ConstraintLayout root;
    public final CardView playlistItemCard;

    public DashVideoItemBinding(ConstraintLayout root, CardView playlistItemCard) {
        this.root = root;
        this.playlistItemCard = playlistItemCard;
    }
}
