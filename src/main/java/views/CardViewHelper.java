/*
 * A static helper that resolves the colour resource through the card's own context and applies it
 * as the card background.
 */
package views;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

/**
 * Sets a card's background to a colour resource.
 */
public final class CardViewHelper {
    private CardViewHelper() {
    }

    public static void setCardColor(CardView card, int colorRes) {
        card.setCardBackgroundColor(ContextCompat.getColor(card.getContext(), colorRes));
    }
}
