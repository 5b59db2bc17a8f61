/*
 * Feeds a RecyclerView with a list of awards, turning each Award into either a section-title row
 * or an award card. getItemViewType splits entries into title rows (view type 0) and card rows,
 * onCreateViewHolder inflates and checks the matching layout, and onBindViewHolder picks the
 * styling through two ordinal-indexed case tables, one per holder kind. Card styling depends on
 * the award's count, on the shared weeklyCount and monthlyCount progress fields and, for one case,
 * on whether studentId passes the study-code check. Those counters are public and are read at bind
 * time, so they should be assigned before rows are bound or rebound.
 */
package journal.awards;

import android.content.Context;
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

import binding.AwardTitleBinding;

import databinding.AwardItemBinding;

import app.tracker.AwardType;

import kotlin.jvm.internal.Intrinsics;

import app.models.Award;

import org.cchmc.ror.readingbees.R;

import app.util.StudyCodes;

import text.TextColorHelper;

import kotlin.collections.CollectionsKt;

import views.CardViewHelper;


import java.util.ArrayList;
import java.util.List;

public final class AwardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used together with studentId only by case 14 of onBindViewHolder, to decide whether that
     * card is shown at all.
     */
    public final StudyCodes studyCodes;
    public final String studentId;
    /**
     * Mutable copy of the constructor list. An entry's index here is its adapter position, its
     * item id and, for card rows, its view type.
     */
    public ArrayList awards;
    /**
     * Progress counter read by cases 3 and 4 of onBindViewHolder to build the X/4 and X/7 labels.
     * It starts at 0 and is never assigned in this class, so the owner sets it and a row shows the
     * value current at its latest bind.
     */
    public int monthlyCount;
    /**
     * Same as monthlyCount but read by cases 1 and 2. It starts at 0, so before the owner sets it
     * those labels read 0/4 and 0/7.
     */
    public int weeklyCount;

    public AwardsAdapter(Context context, List<? extends Award> awards, String studentId, StudyCodes studyCodes) {
        this.studentId = studentId;
        this.studyCodes = studyCodes;
        // toMutableList builds a new list, so later changes to the caller's list do not reach this
        // adapter.
        this.awards = (ArrayList) CollectionsKt.toMutableList(awards);
    }

    /**
     * Holds an award card binding. bindAwardStyle and bindScreenTimeAward cover styling shared by
     * several cases, and the rest is set inline in onBindViewHolder.
     */
    public final class AwardViewHolder extends RecyclerView.ViewHolder {
        public final AwardItemBinding binding;

        // Maps AwardType ordinals to the cases used when binding an award item
        public final class AwardTypeSwitchMap {
            /**
             * Indexed by AwardType ordinal and giving the case number onBindViewHolder switches
             * on. Any ordinal never written keeps Java's default 0, which lands in the default
             * branch and hides the card. Ordinals 0, 6 and 10 are absent here and appear in the
             * title table instead.
             */
            public static final int[] CASES;

            static {
                // Sized to the enum, so every index written below must be lower than
                // AwardType.values().length, or class initialisation fails.
                int[] map = new int[AwardType.values().length];
                // Each entry is wrapped on its own so that an error on one write does not stop the
                // remaining entries from being filled.
                try {
                    map[1] = 1;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    map[2] = 2;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    map[3] = 3;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    map[4] = 4;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    map[5] = 5;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    // Ordinal 6 is skipped, so from here the case number is one less than the
                    // ordinal: 7 maps to 6, 8 to 7 and 9 to 8. The gap at 10 shifts it again, so
                    // 11 maps to 9 and 16 maps to 14.
                    map[7] = 6;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    map[8] = 7;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    map[9] = 8;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    map[11] = 9;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    map[12] = 10;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    map[13] = 11;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    map[14] = 12;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    map[15] = 13;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    map[16] = 14;
                } catch (NoSuchFieldError ignored) {
                }
                CASES = map;
            }
        }

        /**
         * Hands the binding's root to RecyclerView.ViewHolder as itemView and keeps the binding
         * for the bind code.
         */
        public AwardViewHolder(AwardItemBinding awardItemBinding) {
            super(awardItemBinding.root);
            this.binding = awardItemBinding;
        }

        /**
         * Shared styling for the four progress cases, 1 to 4. It shows the card, sets the title
         * from titleRes, makes the card white with the foregroundRes border drawable, makes the
         * count text white and tints the count circle with colorRes. The caller still sets the
         * alphas, the progress label and the earned or unearned image afterwards.
         */
        public final void bindAwardStyle(int titleRes, int foregroundRes, int colorRes) {
            this.binding.card.setVisibility(View.VISIBLE);
            this.binding.textViewTitle.setText(titleRes);
            TextColorHelper.setTextColor(this.binding.textViewCount, R.color.colorDarkGray, this.binding.textViewTitle);
            CardViewHelper.setCardColor(this.binding.card, R.color.colorWhite);
            this.binding.textViewCount.setTextColor(ContextCompat.getColor(this.binding.textViewCount.getContext(), R.color.colorWhite));
            this.binding.card.setForeground(ContextCompat.getDrawable(this.binding.card.getContext(), foregroundRes));
            // This tint is removed again by setColorFilter(null) in bindScreenTimeAward and in the
            // earned branches of cases 5 to 14. As a result, a holder rebound from one style to
            // the other does not keep the wrong circle colour.
            this.binding.imageViewCountCircle.setColorFilter(ContextCompat.getColor(this.binding.imageViewCountCircle.getContext(), colorRes));
            TextColorHelper.setTextColor(this.binding.textViewCount, colorRes, this.binding.textViewWeeklyCount);
        }

        /**
         * Used for both case 6 and case 7. It follows the same earned-or-unearned pattern as the
         * inline cases 5 and 8 to 13, here in blue.
         */
        public final void bindScreenTimeAward(Award award) {
            this.binding.card.setVisibility(View.VISIBLE);
            this.binding.textViewTitle.setText(R.string.awards_screen_time_month);
            // Alpha 0 hides the progress label but, unlike GONE, keeps its space in the card
            // layout. Cases 1 to 4 set it back to 1.
            this.binding.textViewWeeklyCount.setAlpha(0.0f);
            // A count of 0 or below counts as unearned. The card is white with a blue ripple
            // border and the unearned icon, and the count and circle become INVISIBLE so the card
            // keeps its size.
            if (award.count < 1) {
                this.binding.imageViewAward.setImageResource(R.drawable.ic_unearned_blue);
                this.binding.textViewCount.setVisibility(View.INVISIBLE);
                this.binding.imageViewCountCircle.setVisibility(View.INVISIBLE);
                TextColorHelper.setTextColor(this.binding.textViewCount, R.color.colorDarkGray, this.binding.textViewTitle);
                CardViewHelper.setCardColor(this.binding.card, R.color.colorWhite);
                this.binding.card.setForeground(ContextCompat.getDrawable(this.binding.card.getContext(), R.drawable.bg_roundrect_ripple_blue_border));
                return;
            }
            // Earned: a solid blue card with no border drawable. The count circle is shown at half
            // opacity with the bindAwardStyle tint cleared.
            CardViewHelper.setCardColor(this.binding.card, R.color.colorAwardBlue);
            TextColorHelper.setTextColor(this.binding.textViewCount, R.color.colorWhite, this.binding.textViewTitle);
            this.binding.textViewCount.setTextColor(ContextCompat.getColor(this.binding.textViewCount.getContext(), R.color.colorAwardTextBlue));
            this.binding.imageViewAward.setImageResource(R.drawable.ic_monthly_screen_time_award);
            this.binding.textViewCount.setVisibility(View.VISIBLE);
            this.binding.imageViewCountCircle.setVisibility(View.VISIBLE);
            this.binding.imageViewCountCircle.setAlpha(0.5f);
            this.binding.imageViewCountCircle.setColorFilter(null);
            this.binding.card.setForeground(null);
        }
    }

    /**
     * Holds a section-title row. Its text is chosen in onBindViewHolder from AwardTitleSwitchMap.
     */
    public final class AwardTitleViewHolder extends RecyclerView.ViewHolder {
        public final AwardTitleBinding binding;

        // Maps AwardType ordinals to the section title cases
        public final class AwardTitleSwitchMap {
            /**
             * Ordinals 0, 6 and 10 map to cases 1, 2 and 3, which show the weekly, monthly and
             * explore title strings. Every other ordinal stays 0, and onBindViewHolder then hides
             * the row.
             */
            public static final int[] CASES;

            static {
                int[] map = new int[AwardType.values().length];
                try {
                    map[0] = 1;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    map[6] = 2;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    map[10] = 3;
                } catch (NoSuchFieldError ignored) {
                }
                CASES = map;
            }
        }

        public AwardTitleViewHolder(AwardTitleBinding awardTitleBinding) {
            super(awardTitleBinding.root);
            this.binding = awardTitleBinding;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // getOrNull turns an out-of-range position into null. Null matches no title type, so such
        // a position is returned as it is.
        Award award = (Award) CollectionsKt.getOrNull(this.awards, position);
        // Returns 0 for the three title types and the position itself for everything else, so each
        // card row gets a view type of its own. Example: a title entry at position 3 gives 0, and
        // a card entry at position 4 gives 4. onCreateViewHolder reads 0 as "title".
        return (((award != null ? award.type : null) != AwardType.AWARD_TITLE_WEEKLY) && ((award != null ? award.type : null) != AwardType.AWARD_TITLE_MONTHLY) && ((award != null ? award.type : null) != AwardType.AWARD_TITLE_EXPLORE)) ? position : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.awards.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        // Ids follow positions, so an id changes whenever an entry moves and does not identify a
        // particular award.
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws if parent is null, before any inflation happens.
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // View type 0 builds the title layout; any other value builds an award card.
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View root = layoutInflater.inflate(R.layout.awards_item_title, parent, false);
            TextView sectionTitle = (TextView) ViewBindings.findChildViewById(root, R.id.textViewSectionTitleAward);
            if (sectionTitle != null) {
                return new AwardTitleViewHolder(new AwardTitleBinding((ConstraintLayout) root, sectionTitle));
            }
            // Reached only when the title layout lacks textViewSectionTitleAward; the message
            // names that resource.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.textViewSectionTitleAward)));
        }
        View root = layoutInflater.inflate(R.layout.awards_item, parent, false);
        // The card layout's root must itself be a CardView, otherwise this cast throws
        // ClassCastException.
        CardView cardView = (CardView) root;
        // missingId always holds the id about to be looked up, so when a lookup returns null the
        // exception at the end names the first missing child. Example: if textViewCount is absent,
        // the chain stops with missingId equal to R.id.textViewCount.
        int missingId = R.id.imageViewAward;
        ImageView awardImage = (ImageView) ViewBindings.findChildViewById(root, R.id.imageViewAward);
        if (awardImage != null) {
            missingId = R.id.imageViewCountCircle;
            ImageView countCircle = (ImageView) ViewBindings.findChildViewById(root, R.id.imageViewCountCircle);
            if (countCircle != null) {
                missingId = R.id.textViewCount;
                TextView countText = (TextView) ViewBindings.findChildViewById(root, R.id.textViewCount);
                if (countText != null) {
                    missingId = R.id.textViewTitle;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.textViewTitle);
                    if (titleText != null) {
                        missingId = R.id.textViewWeeklyCount;
                        TextView weeklyCountText = (TextView) ViewBindings.findChildViewById(root, R.id.textViewWeeklyCount);
                        if (weeklyCountText != null) {
                            // The inflated CardView is passed twice, once as the binding's root
                            // and once as its card.
                            return new AwardViewHolder(new AwardItemBinding(cardView, cardView, awardImage, countCircle, countText, titleText, weeklyCountText));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Throws IndexOutOfBoundsException for a position outside the list. Unlike
        // getItemViewType, this does not fall back to null.
        Award award = (Award) this.awards.get(position);
        // Uses the same view type test as onCreateViewHolder, so the cast below matches the kind
        // of holder created for this position.
        if (getItemViewType(position) == 0) {
            AwardTitleViewHolder titleHolder = (AwardTitleViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(award, "award");
            AwardType titleType = award.type;
            // A null type gives -1 and an ordinal missing from the table gives 0, and both fall to
            // the branch that hides the row.
            int titleCase = titleType == null ? -1 : AwardTitleViewHolder.AwardTitleSwitchMap.CASES[titleType.ordinal()];
            if (titleCase == 1) {
                titleHolder.binding.textViewTitle.setText(titleHolder.itemView.getContext().getString(R.string.awards_weekly_title));
            } else if (titleCase == 2) {
                titleHolder.binding.textViewTitle.setText(titleHolder.itemView.getContext().getString(R.string.awards_monthly_title));
            } else if (titleCase != 3) {
                // Hides the whole title row for any case other than 1 to 3.
                titleHolder.binding.root.setVisibility(View.GONE);
            } else {
                titleHolder.binding.textViewTitle.setText(titleHolder.itemView.getContext().getString(R.string.awards_explore_title));
            }
            return;
        }
        AwardViewHolder holder = (AwardViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(award, "award");
        // The count text is set for every card, including unearned ones where it then ends up
        // hidden.
        holder.binding.textViewCount.setText(String.valueOf(award.count));
        AwardType awardType = award.type;
        // The case number comes from AwardTypeSwitchMap by ordinal. Both -1 for a null type and 0
        // for an unmapped ordinal reach default.
        switch (awardType == null ? -1 : AwardViewHolder.AwardTypeSwitchMap.CASES[awardType.ordinal()]) {
            case 1:
                holder.bindAwardStyle(R.string.awards_reader_bee, R.drawable.bg_roundrect_ripple_green_border, R.color.colorGreen);
                // bindAwardStyle leaves alpha alone, while the other cases drop the circle to 0.5
                // and the label to 0. Both are therefore reset to full opacity here.
                holder.binding.imageViewCountCircle.setAlpha(1.0f);
                holder.binding.textViewWeeklyCount.setAlpha(1.0f);
                // Weekly progress capped at 4: weeklyCount 6 shows 4/4, and 2 shows 2/4.
                holder.binding.textViewWeeklyCount.setText(this.weeklyCount > 4 ? "4/4" : this.weeklyCount + "/4");
                // Unearned: the green unearned icon with the count and circle hidden. The title,
                // colours and border from bindAwardStyle stay.
                if (award.count < 1) {
                    holder.binding.imageViewAward.setImageResource(R.drawable.ic_unearned_green);
                    holder.binding.textViewCount.setVisibility(View.INVISIBLE);
                    holder.binding.imageViewCountCircle.setVisibility(View.INVISIBLE);
                    return;
                }
                holder.binding.imageViewAward.setImageResource(R.drawable.ic_reader_bee_award);
                holder.binding.textViewCount.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setVisibility(View.VISIBLE);
                return;
            case 2:
                holder.bindAwardStyle(R.string.awards_queen_bee, R.drawable.bg_roundrect_ripple_green_border, R.color.colorGreen);
                holder.binding.imageViewCountCircle.setAlpha(1.0f);
                holder.binding.textViewWeeklyCount.setAlpha(1.0f);
                // The same label pattern capped at 7: weeklyCount 9 gives 7/7, and 5 gives 5/7.
                holder.binding.textViewWeeklyCount.setText(this.weeklyCount > 7 ? "7/7" : this.weeklyCount + "/7");
                // One value drives both the count and the circle, so in this case they are shown
                // or hidden together.
                int queenVisibility = award.count < 1 ? View.INVISIBLE : View.VISIBLE;
                if (award.count < 1) {
                    holder.binding.imageViewAward.setImageResource(R.drawable.ic_unearned_green);
                } else {
                    holder.binding.imageViewAward.setImageResource(R.drawable.ic_queen_bee_award);
                }
                holder.binding.textViewCount.setVisibility(queenVisibility);
                holder.binding.imageViewCountCircle.setVisibility(queenVisibility);
                return;
            case 3:
                holder.bindAwardStyle(R.string.awards_worker_bee, R.drawable.bg_roundrect_ripple_dark_blue_border, R.color.colorDarkBlue);
                holder.binding.imageViewCountCircle.setAlpha(1.0f);
                holder.binding.textViewWeeklyCount.setAlpha(1.0f);
                // Reads monthlyCount instead of weeklyCount, capped at 4: monthlyCount 3 gives
                // 3/4, and 8 gives 4/4.
                holder.binding.textViewWeeklyCount.setText(this.monthlyCount > 4 ? "4/4" : this.monthlyCount + "/4");
                if (award.count < 1) {
                    holder.binding.imageViewAward.setImageResource(R.drawable.ic_unearned_navy);
                    holder.binding.textViewCount.setVisibility(View.INVISIBLE);
                    holder.binding.imageViewCountCircle.setVisibility(View.INVISIBLE);
                    return;
                }
                holder.binding.imageViewAward.setImageResource(R.drawable.ic_worker_bee_award);
                holder.binding.textViewCount.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setVisibility(View.VISIBLE);
                return;
            case 4:
                holder.bindAwardStyle(R.string.awards_screen_bee, R.drawable.bg_roundrect_ripple_dark_blue_border, R.color.colorDarkBlue);
                holder.binding.imageViewCountCircle.setAlpha(1.0f);
                holder.binding.textViewWeeklyCount.setAlpha(1.0f);
                // monthlyCount capped at 7: 10 shows 7/7, and 0 shows 0/7.
                holder.binding.textViewWeeklyCount.setText(this.monthlyCount > 7 ? "7/7" : this.monthlyCount + "/7");
                int screenVisibility = award.count < 1 ? View.INVISIBLE : View.VISIBLE;
                if (award.count < 1) {
                    holder.binding.imageViewAward.setImageResource(R.drawable.ic_unearned_navy);
                } else {
                    holder.binding.imageViewAward.setImageResource(R.drawable.ic_screen_bee_award);
                }
                holder.binding.textViewCount.setVisibility(screenVisibility);
                holder.binding.imageViewCountCircle.setVisibility(screenVisibility);
                return;
            case 5:
                // Cases 5 and 8 to 14 share one inline pattern, as does bindScreenTimeAward. There
                // is no progress label, and the count alone decides between a white bordered card
                // and a solid coloured one. Here the colour is red.
                holder.binding.card.setVisibility(View.VISIBLE);
                holder.binding.textViewTitle.setText(R.string.awards_read_month);
                holder.binding.textViewWeeklyCount.setAlpha(0.0f);
                if (award.count < 1) {
                    holder.binding.imageViewAward.setImageResource(R.drawable.ic_unearned_red);
                    holder.binding.textViewCount.setVisibility(View.INVISIBLE);
                    holder.binding.imageViewCountCircle.setVisibility(View.INVISIBLE);
                    // The unearned branch sets the white card, dark-gray text and border again, so
                    // a holder that last showed the earned style does not keep its solid colour.
                    TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorDarkGray, holder.binding.textViewTitle);
                    CardViewHelper.setCardColor(holder.binding.card, R.color.colorWhite);
                    holder.binding.card.setForeground(ContextCompat.getDrawable(holder.binding.card.getContext(), R.drawable.bg_roundrect_ripple_red_border));
                    return;
                }
                // Earned: a solid red card with the count in the matching award text colour. The
                // circle is at half opacity with no tint, and the border drawable is removed.
                CardViewHelper.setCardColor(holder.binding.card, R.color.colorAwardRed);
                TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorWhite, holder.binding.textViewTitle);
                holder.binding.textViewCount.setTextColor(ContextCompat.getColor(holder.binding.textViewCount.getContext(), R.color.colorAwardTextRed));
                holder.binding.imageViewAward.setImageResource(R.drawable.ic_monthly_reading_award);
                holder.binding.textViewCount.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setAlpha(0.5f);
                holder.binding.imageViewCountCircle.setColorFilter(null);
                holder.binding.card.setForeground(null);
                return;
            // Cases 6 and 7, from ordinals 7 and 8, render the same screen-time card.
            case 6:
            case 7:
                holder.bindScreenTimeAward(award);
                return;
            case 8:
                // Same pattern as case 5, in blue, with the essential-video title and icon.
                holder.binding.card.setVisibility(View.VISIBLE);
                holder.binding.textViewTitle.setText(R.string.awards_watched_essential);
                holder.binding.textViewWeeklyCount.setAlpha(0.0f);
                if (award.count < 1) {
                    holder.binding.imageViewAward.setImageResource(R.drawable.ic_unearned_blue);
                    holder.binding.textViewCount.setVisibility(View.INVISIBLE);
                    holder.binding.imageViewCountCircle.setVisibility(View.INVISIBLE);
                    TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorDarkGray, holder.binding.textViewTitle);
                    CardViewHelper.setCardColor(holder.binding.card, R.color.colorWhite);
                    holder.binding.card.setForeground(ContextCompat.getDrawable(holder.binding.card.getContext(), R.drawable.bg_roundrect_ripple_blue_border));
                    return;
                }
                CardViewHelper.setCardColor(holder.binding.card, R.color.colorAwardBlue);
                TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorWhite, holder.binding.textViewTitle);
                holder.binding.textViewCount.setTextColor(ContextCompat.getColor(holder.binding.textViewCount.getContext(), R.color.colorAwardTextBlue));
                holder.binding.imageViewAward.setImageResource(R.drawable.ic_essential_video_award);
                holder.binding.textViewCount.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setAlpha(0.5f);
                holder.binding.imageViewCountCircle.setColorFilter(null);
                holder.binding.card.setForeground(null);
                return;
            case 9:
                // Same pattern, in green, with the tip title and icon.
                holder.binding.card.setVisibility(View.VISIBLE);
                holder.binding.textViewTitle.setText(R.string.awards_tip);
                holder.binding.textViewWeeklyCount.setAlpha(0.0f);
                if (award.count < 1) {
                    holder.binding.imageViewAward.setImageResource(R.drawable.ic_unearned_green);
                    holder.binding.textViewCount.setVisibility(View.INVISIBLE);
                    holder.binding.imageViewCountCircle.setVisibility(View.INVISIBLE);
                    TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorDarkGray, holder.binding.textViewTitle);
                    CardViewHelper.setCardColor(holder.binding.card, R.color.colorWhite);
                    holder.binding.card.setForeground(ContextCompat.getDrawable(holder.binding.card.getContext(), R.drawable.bg_roundrect_ripple_green_border));
                    return;
                }
                CardViewHelper.setCardColor(holder.binding.card, R.color.colorAwardGreen);
                TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorWhite, holder.binding.textViewTitle);
                holder.binding.textViewCount.setTextColor(ContextCompat.getColor(holder.binding.textViewCount.getContext(), R.color.colorAwardTextGreen));
                holder.binding.imageViewAward.setImageResource(R.drawable.award_tip);
                holder.binding.textViewCount.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setAlpha(0.5f);
                holder.binding.imageViewCountCircle.setColorFilter(null);
                holder.binding.card.setForeground(null);
                return;
            case 10:
                // Same pattern, in green, with the increased-goal title and icon.
                holder.binding.card.setVisibility(View.VISIBLE);
                holder.binding.textViewTitle.setText(R.string.awards_increased_goal);
                holder.binding.textViewWeeklyCount.setAlpha(0.0f);
                if (award.count < 1) {
                    holder.binding.imageViewAward.setImageResource(R.drawable.ic_unearned_green);
                    holder.binding.textViewCount.setVisibility(View.INVISIBLE);
                    holder.binding.imageViewCountCircle.setVisibility(View.INVISIBLE);
                    TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorDarkGray, holder.binding.textViewTitle);
                    CardViewHelper.setCardColor(holder.binding.card, R.color.colorWhite);
                    holder.binding.card.setForeground(ContextCompat.getDrawable(holder.binding.card.getContext(), R.drawable.bg_roundrect_ripple_green_border));
                    return;
                }
                CardViewHelper.setCardColor(holder.binding.card, R.color.colorAwardGreen);
                TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorWhite, holder.binding.textViewTitle);
                holder.binding.textViewCount.setTextColor(ContextCompat.getColor(holder.binding.textViewCount.getContext(), R.color.colorAwardTextGreen));
                holder.binding.imageViewAward.setImageResource(R.drawable.award_increased);
                holder.binding.textViewCount.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setAlpha(0.5f);
                holder.binding.imageViewCountCircle.setColorFilter(null);
                holder.binding.card.setForeground(null);
                return;
            case 11:
                // Same pattern, in blue, with the library title and icon.
                holder.binding.card.setVisibility(View.VISIBLE);
                holder.binding.textViewTitle.setText(R.string.awards_library);
                holder.binding.textViewWeeklyCount.setAlpha(0.0f);
                if (award.count < 1) {
                    holder.binding.imageViewAward.setImageResource(R.drawable.ic_unearned_blue);
                    holder.binding.textViewCount.setVisibility(View.INVISIBLE);
                    holder.binding.imageViewCountCircle.setVisibility(View.INVISIBLE);
                    TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorDarkGray, holder.binding.textViewTitle);
                    CardViewHelper.setCardColor(holder.binding.card, R.color.colorWhite);
                    holder.binding.card.setForeground(ContextCompat.getDrawable(holder.binding.card.getContext(), R.drawable.bg_roundrect_ripple_blue_border));
                    return;
                }
                CardViewHelper.setCardColor(holder.binding.card, R.color.colorAwardBlue);
                TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorWhite, holder.binding.textViewTitle);
                holder.binding.textViewCount.setTextColor(ContextCompat.getColor(holder.binding.textViewCount.getContext(), R.color.colorAwardTextBlue));
                holder.binding.imageViewAward.setImageResource(R.drawable.award_library);
                holder.binding.textViewCount.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setAlpha(0.5f);
                holder.binding.imageViewCountCircle.setColorFilter(null);
                holder.binding.card.setForeground(null);
                return;
            case 12:
                // Same pattern, in red, with the social title and icon.
                holder.binding.card.setVisibility(View.VISIBLE);
                holder.binding.textViewTitle.setText(R.string.awards_social);
                holder.binding.textViewWeeklyCount.setAlpha(0.0f);
                if (award.count < 1) {
                    holder.binding.imageViewAward.setImageResource(R.drawable.ic_unearned_red);
                    holder.binding.textViewCount.setVisibility(View.INVISIBLE);
                    holder.binding.imageViewCountCircle.setVisibility(View.INVISIBLE);
                    TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorDarkGray, holder.binding.textViewTitle);
                    CardViewHelper.setCardColor(holder.binding.card, R.color.colorWhite);
                    holder.binding.card.setForeground(ContextCompat.getDrawable(holder.binding.card.getContext(), R.drawable.bg_roundrect_ripple_red_border));
                    return;
                }
                CardViewHelper.setCardColor(holder.binding.card, R.color.colorAwardRed);
                TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorWhite, holder.binding.textViewTitle);
                holder.binding.textViewCount.setTextColor(ContextCompat.getColor(holder.binding.textViewCount.getContext(), R.color.colorAwardTextRed));
                holder.binding.imageViewAward.setImageResource(R.drawable.award_social_media);
                holder.binding.textViewCount.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setAlpha(0.5f);
                holder.binding.imageViewCountCircle.setColorFilter(null);
                holder.binding.card.setForeground(null);
                return;
            case 13:
                // Same pattern, in dark blue, with the visit-link title and icon.
                holder.binding.card.setVisibility(View.VISIBLE);
                holder.binding.textViewTitle.setText(R.string.awards_visit_link);
                holder.binding.textViewWeeklyCount.setAlpha(0.0f);
                if (award.count < 1) {
                    holder.binding.imageViewAward.setImageResource(R.drawable.ic_unearned_navy);
                    holder.binding.textViewCount.setVisibility(View.INVISIBLE);
                    holder.binding.imageViewCountCircle.setVisibility(View.INVISIBLE);
                    TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorDarkGray, holder.binding.textViewTitle);
                    CardViewHelper.setCardColor(holder.binding.card, R.color.colorWhite);
                    holder.binding.card.setForeground(ContextCompat.getDrawable(holder.binding.card.getContext(), R.drawable.bg_roundrect_ripple_dark_blue_border));
                    return;
                }
                CardViewHelper.setCardColor(holder.binding.card, R.color.colorAwardDarkBlue);
                TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorWhite, holder.binding.textViewTitle);
                holder.binding.textViewCount.setTextColor(ContextCompat.getColor(holder.binding.textViewCount.getContext(), R.color.colorAwardTextDarkBlue));
                holder.binding.imageViewAward.setImageResource(R.drawable.ic_resources_link_award);
                holder.binding.textViewCount.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setAlpha(0.5f);
                holder.binding.imageViewCountCircle.setColorFilter(null);
                holder.binding.card.setForeground(null);
                return;
            case 14:
                // The card is shown only when studyCodes accepts this studentId. Otherwise it is
                // GONE and takes no space, yet it is still styled below.
                if (this.studyCodes.isSummerStudyCode(this.studentId)) {
                    holder.binding.card.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.card.setVisibility(View.GONE);
                }
                // For this card the title view is hidden and no title text is set.
                holder.binding.textViewTitle.setVisibility(View.GONE);
                holder.binding.textViewWeeklyCount.setAlpha(0.0f);
                if (award.count < 1) {
                    holder.binding.imageViewAward.setImageResource(R.drawable.ic_unearned_red);
                    holder.binding.textViewCount.setVisibility(View.INVISIBLE);
                    holder.binding.imageViewCountCircle.setVisibility(View.INVISIBLE);
                    TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorDarkGray, holder.binding.textViewTitle);
                    CardViewHelper.setCardColor(holder.binding.card, R.color.colorWhite);
                    holder.binding.card.setForeground(ContextCompat.getDrawable(holder.binding.card.getContext(), R.drawable.bg_roundrect_ripple_red_border));
                    return;
                }
                CardViewHelper.setCardColor(holder.binding.card, R.color.colorAwardRed);
                TextColorHelper.setTextColor(holder.binding.textViewCount, R.color.colorWhite, holder.binding.textViewTitle);
                holder.binding.textViewCount.setTextColor(ContextCompat.getColor(holder.binding.textViewCount.getContext(), R.color.colorAwardTextRed));
                holder.binding.imageViewAward.setImageResource(R.drawable.award_summer_success);
                holder.binding.textViewCount.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setVisibility(View.VISIBLE);
                holder.binding.imageViewCountCircle.setAlpha(0.5f);
                holder.binding.imageViewCountCircle.setColorFilter(null);
                holder.binding.card.setForeground(null);
                return;
            default:
                // Null types and ordinals missing from the table hide the whole card row.
                holder.binding.root.setVisibility(View.GONE);
                return;
        }
    }
}
