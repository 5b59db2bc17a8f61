/*
 * Binds Award objects to cards of the journal_awards_item layout. onCreateViewHolder inflates the
 * layout and gathers its five child views into a JournalAwardsItemBinding held by the
 * AwardViewHolder. onBindViewHolder then fills those views from the award at that position. The
 * award type's ordinal goes through WhenMappings.CASES to pick the switch case that sets the
 * title, colors and icon. The local borderRes picked there decides afterwards whether the card is
 * highlighted or dimmed. The adapter keeps the list it was given and never copies or sorts it.
 */
package awards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;

import text.TextColorHelper;

import app.tracker.AwardType;

import views.CardViewHelper;

import java.util.List;

import app.models.Award;

import databinding.JournalAwardsItemBinding;

import org.cchmc.ror.readingbees.R;

/**
 * Shows at most the first four awards of the list, one card each, styled by award type.
 */
public final class MyAwardsAdapter extends RecyclerView.Adapter<MyAwardsAdapter.AwardViewHolder> {
    /**
     * Read on every count and bind, so after replacing or changing this list a notify call is
     * needed before the views update.
     */
    public List<? extends Award> awards;

    public MyAwardsAdapter(List<? extends Award> awards) {
        // Throws at once if the caller passes a null list.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(awards, "awards");
        // The reference is stored as given, so the adapter and its caller share one list.
        this.awards = awards;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at four. A list of 10 awards shows positions 0 to 3, a list of 2
        // shows both, and an empty list shows nothing.
        return this.awards.size() < 4 ? this.awards.size() : 4;
    }

    /**
     * Every case, default included, sets the title, card color, count color and image, so none of
     * those carries over from the holder's previous bind.
     */
    @Override
    public void onBindViewHolder(AwardViewHolder awardViewHolder, int position) {
        // position is always below getItemCount, so it never passes 3.
        Award award = this.awards.get(position);
        // A null element in the list throws here, before any view is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(award, "award");
        // The count is shown as plain decimal text; a count of 3 becomes "3".
        awardViewHolder.binding.textViewCount.setText(String.valueOf(award.count));
        // Bee awards get a highlighted border and count circle; all other awards are dimmed.
        int borderRes = 0;
        // Only read when borderRes is nonzero, so the non-bee cases need not set it.
        int circleColorRes = 0;
        // Read once into a local, so the null check and the ordinal lookup see the same value.
        AwardType type = award.type;
        // A null type maps to -1 and an unmapped ordinal to 0. Neither matches a case, so both
        // fall to default, which shows award.title and a generic help icon.
        switch (type == null ? -1 : WhenMappings.CASES[type.ordinal()]) {
            // Cases 1 to 4 are the only ones that set borderRes, so only they get a border and a
            // tinted count circle. Cases 1 and 2 use green, and 3 and 4 use dark blue.
            case 1:
                // Each bee case takes the same steps: title resource, the text color helper on the
                // count and title, a white card, white count digits and the award image. It then
                // records a border and circle color for use after the switch.
                awardViewHolder.binding.textViewTitle.setText(R.string.awards_reader_bee);
                TextColorHelper.setTextColor(awardViewHolder.binding.textViewCount, R.color.colorDarkGray, awardViewHolder.binding.textViewTitle);
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, R.color.colorWhite);
                // This runs after the TextColorHelper call, so whatever color that call gave the
                // count, its digits end up white.
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorWhite));
                awardViewHolder.binding.imageViewAward.setImageResource(R.drawable.ic_reader_bee_award);
                borderRes = R.drawable.bg_roundrect_ripple_green_border;
                // A color resource, resolved after the switch with ContextCompat.getColor into the
                // tint for the count circle.
                circleColorRes = R.color.colorGreen;
                break;
            case 2:
                // Same steps and green styling as case 1; only the title string and the image
                // differ.
                awardViewHolder.binding.textViewTitle.setText(R.string.awards_queen_bee);
                TextColorHelper.setTextColor(awardViewHolder.binding.textViewCount, R.color.colorDarkGray, awardViewHolder.binding.textViewTitle);
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, R.color.colorWhite);
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorWhite));
                awardViewHolder.binding.imageViewAward.setImageResource(R.drawable.ic_queen_bee_award);
                borderRes = R.drawable.bg_roundrect_ripple_green_border;
                circleColorRes = R.color.colorGreen;
                break;
            case 3:
                // Same text and card colors as the first two bees, but with the dark blue border
                // and circle.
                awardViewHolder.binding.textViewTitle.setText(R.string.awards_worker_bee);
                TextColorHelper.setTextColor(awardViewHolder.binding.textViewCount, R.color.colorDarkGray, awardViewHolder.binding.textViewTitle);
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, R.color.colorWhite);
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorWhite));
                awardViewHolder.binding.imageViewAward.setImageResource(R.drawable.ic_worker_bee_award);
                borderRes = R.drawable.bg_roundrect_ripple_dark_blue_border;
                circleColorRes = R.color.colorDarkBlue;
                break;
            case 4:
                // Shares case 3's dark blue styling; its image is used again by case 6.
                awardViewHolder.binding.textViewTitle.setText(R.string.awards_screen_bee);
                TextColorHelper.setTextColor(awardViewHolder.binding.textViewCount, R.color.colorDarkGray, awardViewHolder.binding.textViewTitle);
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, R.color.colorWhite);
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorWhite));
                awardViewHolder.binding.imageViewAward.setImageResource(R.drawable.ic_screen_bee_award);
                borderRes = R.drawable.bg_roundrect_ripple_dark_blue_border;
                circleColorRes = R.color.colorDarkBlue;
                break;
            // From case 5 on, borderRes stays 0, so the card takes the dimmed branch below and
            // gets no border.
            case 5:
                // Non-bee cases skip the text color helper and set only the card color and the
                // count color, each taken from a matching pair of award and award-text color
                // resources.
                awardViewHolder.binding.textViewTitle.setText(R.string.awards_read_month);
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, R.color.colorAwardRed);
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorAwardTextRed));
                awardViewHolder.binding.imageViewAward.setImageResource(R.drawable.ic_monthly_reading_award);
                break;
            case 6:
                // Reuses the screen bee image of case 4, but on a blue card with no border.
                awardViewHolder.binding.textViewTitle.setText(R.string.awards_screen_time);
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, R.color.colorAwardBlue);
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorAwardTextBlue));
                awardViewHolder.binding.imageViewAward.setImageResource(R.drawable.ic_screen_bee_award);
                break;
            case 7:
                // Shares case 6's blue pair of colors.
                awardViewHolder.binding.textViewTitle.setText(R.string.awards_screen_time_month);
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, R.color.colorAwardBlue);
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorAwardTextBlue));
                awardViewHolder.binding.imageViewAward.setImageResource(R.drawable.ic_monthly_screen_time_award);
                break;
            case 8:
                // Also uses the blue pair.
                awardViewHolder.binding.textViewTitle.setText(R.string.awards_watched_essential);
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, R.color.colorAwardBlue);
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorAwardTextBlue));
                awardViewHolder.binding.imageViewAward.setImageResource(R.drawable.award_essentials);
                break;
            case 9:
                // Uses the green pair, as case 10 does.
                awardViewHolder.binding.textViewTitle.setText(R.string.awards_tip);
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, R.color.colorAwardGreen);
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorAwardTextGreen));
                awardViewHolder.binding.imageViewAward.setImageResource(R.drawable.award_tip);
                break;
            case 10:
                awardViewHolder.binding.textViewTitle.setText(R.string.awards_increased_goal);
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, R.color.colorAwardGreen);
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorAwardTextGreen));
                awardViewHolder.binding.imageViewAward.setImageResource(R.drawable.award_increased);
                break;
            case 11:
                // Uses the blue pair again.
                awardViewHolder.binding.textViewTitle.setText(R.string.awards_library);
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, R.color.colorAwardBlue);
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorAwardTextBlue));
                awardViewHolder.binding.imageViewAward.setImageResource(R.drawable.award_library);
                break;
            case 12:
                // Uses the red pair, like cases 5 and 14.
                awardViewHolder.binding.textViewTitle.setText(R.string.awards_social);
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, R.color.colorAwardRed);
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorAwardTextRed));
                awardViewHolder.binding.imageViewAward.setImageResource(R.drawable.award_social_media);
                break;
            case 13:
                // The only case that uses the dark blue award card color.
                awardViewHolder.binding.textViewTitle.setText(R.string.awards_visit_link);
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, R.color.colorAwardDarkBlue);
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorAwardTextDarkBlue));
                awardViewHolder.binding.imageViewAward.setImageResource(R.drawable.ic_resources_link_award);
                break;
            case 14:
                // The last mapped case, reached only from ordinal 16.
                awardViewHolder.binding.textViewTitle.setText(R.string.awards_summer_success);
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, R.color.colorAwardRed);
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorAwardTextRed));
                awardViewHolder.binding.imageViewAward.setImageResource(R.drawable.award_summer_success);
                break;
            // Also reached for a null type and for ordinals 0, 6 and 10, which WhenMappings leaves
            // at 0.
            default:
                // Only default reads award.title; every mapped case sets a string resource
                // instead, so title shows only for unmapped types.
                awardViewHolder.binding.textViewTitle.setText(award.title);
                // Takes its gray from the platform's android.R colors rather than an app color.
                CardViewHelper.setCardColor(awardViewHolder.binding.cardViewBg, android.R.color.darker_gray);
                // The count text reuses case 13's dark blue award-text color.
                awardViewHolder.binding.textViewCount.setTextColor(ContextCompat.getColor(awardViewHolder.binding.textViewCount.getContext(), R.color.colorAwardTextDarkBlue));
                // The platform help icon marks an award that has no card of its own.
                awardViewHolder.binding.imageViewAward.setImageResource(android.R.drawable.ic_menu_help);
                break;
        }
        // Holders are recycled, so the foreground, tint and alpha must be reset. Without this, a
        // dimmed card could keep the border and tint set when the holder last showed a bee award.
        if (borderRes == 0) {
            // Half alpha and no color filter give the faded, untinted count circle.
            awardViewHolder.binding.imageViewCountCircle.setAlpha(0.5f);
            awardViewHolder.binding.imageViewCountCircle.clearColorFilter();
            // A null foreground removes any border drawable left on the card.
            awardViewHolder.binding.cardViewBg.setForeground(null);
        } else {
            CardView cardView = awardViewHolder.binding.cardViewBg;
            // The border drawable is set as the card's foreground, so it is drawn over the card's
            // content.
            cardView.setForeground(ContextCompat.getDrawable(cardView.getContext(), borderRes));
            ImageView countCircle = awardViewHolder.binding.imageViewCountCircle;
            countCircle.setAlpha(1.0f);
            // setColorFilter with a plain color int tints the circle with that color in SRC_ATOP
            // mode.
            countCircle.setColorFilter(ContextCompat.getColor(countCircle.getContext(), circleColorRes));
        }
    }

    /**
     * viewType is never read, because every row uses the one layout.
     */
    @Override
    public AwardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws at once if the parent is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.journal_awards_item, parent, false);
        // missingId is set before each lookup, so when one returns null the exception names the
        // first view the layout lacks. For example, it names textViewCount if the first three were
        // found.
        int missingId = R.id.cardViewBg;
        // findChildViewById searches inside root for the ID. Each cast assumes the layout declares
        // that view with a matching type, or a ClassCastException is thrown.
        CardView cardViewBg = (CardView) ViewBindings.findChildViewById(root, R.id.cardViewBg);
        if (cardViewBg != null) {
            missingId = R.id.imageViewAward;
            ImageView imageViewAward = (ImageView) ViewBindings.findChildViewById(root, R.id.imageViewAward);
            if (imageViewAward != null) {
                missingId = R.id.imageViewCountCircle;
                ImageView imageViewCountCircle = (ImageView) ViewBindings.findChildViewById(root, R.id.imageViewCountCircle);
                if (imageViewCountCircle != null) {
                    missingId = R.id.textViewCount;
                    TextView textViewCount = (TextView) ViewBindings.findChildViewById(root, R.id.textViewCount);
                    if (textViewCount != null) {
                        missingId = R.id.textViewTitle;
                        TextView textViewTitle = (TextView) ViewBindings.findChildViewById(root, R.id.textViewTitle);
                        if (textViewTitle != null) {
                            // root is cast to ConstraintLayout, so the layout's root element must
                            // be one.
                            JournalAwardsItemBinding binding = new JournalAwardsItemBinding((ConstraintLayout) root, cardViewBg, imageViewAward, imageViewCountCircle, textViewCount, textViewTitle);
                            return new AwardViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Throwing here, rather than returning a holder with null views, makes a layout missing an
        // ID fail at creation instead of at bind.
        String resourceName = root.getResources().getResourceName(missingId);
        // getResourceName turns the numeric ID into its package:type/name text for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public final class AwardViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds all five child views, so bind never looks them up again.
         */
        public final JournalAwardsItemBinding binding;

        public AwardViewHolder(JournalAwardsItemBinding journalAwardsItemBinding) {
            // The binding's root becomes the holder's itemView, which RecyclerView attaches and
            // recycles.
            super(journalAwardsItemBinding.rootView);
            this.binding = journalAwardsItemBinding;
        }
    }

    // Maps AwardType ordinals to the cases in onBindViewHolder.
    private static final class WhenMappings {
        /**
         * Indexed by AwardType ordinal, where 0 means no case. Reordering or inserting enum
         * constants shifts ordinals and changes which card each type gets, with no error.
         */
        static final int[] CASES;

        static {
            // Sized from the enum, so AwardType needs at least 17 constants, or mapping[16] throws
            // and the class fails to initialize.
            int[] mapping = new int[AwardType.values().length];
            // Ordinals 1 to 5 map straight to cases 1 to 5; ordinal 3, for example, gets the
            // worker bee card of case 3.
            mapping[1] = 1;
            mapping[2] = 2;
            mapping[3] = 3;
            mapping[4] = 4;
            mapping[5] = 5;
            // Ordinal 6 is skipped: ordinal 7 takes case 6 and ordinal 6 stays 0, so it renders
            // through default.
            mapping[7] = 6;
            // Ordinals 8 and 9 likewise sit one above their cases, 7 and 8.
            mapping[8] = 7;
            mapping[9] = 8;
            // Ordinal 10 is skipped the same way, so ordinals 11 to 16 take cases 9 to 14.
            mapping[11] = 9;
            mapping[12] = 10;
            mapping[13] = 11;
            mapping[14] = 12;
            mapping[15] = 13;
            // Any ordinal above 16 stays 0 in the array and falls to default.
            mapping[16] = 14;
            // Assigned once in the static initializer, which runs the first time onBindViewHolder
            // reads CASES.
            CASES = mapping;
        }
    }
}
