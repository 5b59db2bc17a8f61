/*
 * Holds one main menu tile: a background card, an image and a title, set once by the caller.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout resource_main_menu_item.
 */
public final class MainMenuItemBinding {
    public final ConstraintLayout root;
    public final CardView cardViewBg;
    public final ImageView imageViewResource;
    public final TextView textViewTitle;

    /**
     * Values are stored as given with no null check, so a view missing from the layout leaves its
     * field null.
     */
    public MainMenuItemBinding(ConstraintLayout root, CardView cardViewBg, ImageView imageViewResource, TextView textViewTitle) {
        this.root = root;
        this.cardViewBg = cardViewBg;
        this.imageViewResource = imageViewResource;
        this.textViewTitle = textViewTitle;
    }
}
