package views;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

/**
 * Sets a card's background to a colour resource.
 */
public final class CardViewHelper {
    private CardViewHelper() {
    }

    public static void setCardBackground(CardView card, int colorRes) {
        card.setCardBackgroundColor(ContextCompat.getColor(card.getContext(), colorRes));
    }

    public static void setCardColor(CardView card, int colorRes) {
        setCardBackground(card, colorRes);
    }
}
