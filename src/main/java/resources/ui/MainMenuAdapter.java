/*
 * Shows resource categories as menu cards and reports which card was tapped. The constructor turns
 * each ResourceCategoryType into a ResourceMenuItem in the same order. onCreateViewHolder() binds
 * the card views by id. onBindViewHolder() picks a title, card color and icon through the
 * WhenMappings table and a switch on its case number. Each holder takes clickListener when it is
 * created and, on a tap, passes on the item at its current position.
 */
package resources.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.tracker.ResourceCategoryType;

import kotlin.collections.CollectionsKt;

import androidx.core.content.ContextCompat;

import databinding.MainMenuItemBinding;

import java.util.ArrayList;
import java.util.List;

import menu.ResourceMenuItem;

import org.cchmc.ror.readingbees.R;

/**
 * Shows one menu card for each ResourceCategoryType, in the order of the list passed in.
 */
public final class MainMenuAdapter extends RecyclerView.Adapter {
    /**
     * One entry per element of types, in the same order; getItemCount(), binding and clicks all
     * read this list rather than types.
     */
    public List<? extends ResourceMenuItem> items;
    public final List<ResourceCategoryType> types;
    /**
     * Read only when a holder is created, so it must be set before the list first lays out;
     * holders made earlier keep null and ignore taps.
     */
    public MainMenuClickListener clickListener;

    public interface MainMenuClickListener {
        void onItemClick(ResourceMenuItem resourceMenuItem);
    }

    public MainMenuAdapter(List<? extends ResourceCategoryType> types) {
        // The passed list is kept as is, not copied.
        this.types = (List<ResourceCategoryType>) types;

        // collectionSizeOrDefault gives the size of a Collection and 10 otherwise; it only sets
        // the starting capacity.
        List items = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));
        for (ResourceCategoryType category : types) {
            ResourceMenuItem menuItem = new ResourceMenuItem();
            menuItem.category = category;
            items.add(menuItem);
        }
        this.items = CollectionsKt.toList(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resource_main_menu_item, parent, false);
        // missingId tracks each lookup in turn, so the exception below names the first view not
        // found: with the card present but no image, it names imageViewResource.
        int missingId = R.id.cardViewBg;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.cardViewBg);
        if (cardView != null) {
            missingId = R.id.imageViewResource;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewResource);
            if (imageView != null) {
                missingId = R.id.mainResourcesLayout;
                // mainResourcesLayout is only checked for presence; the binding does not keep it.
                if (ViewBindings.findChildViewById(view, R.id.mainResourcesLayout) != null) {
                    missingId = R.id.textViewTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textViewTitle);
                    if (textView != null) {
                        MainMenuItemBinding binding = new MainMenuItemBinding((ConstraintLayout) view, cardView, imageView, textView);
                        return new MainMenuViewHolder(binding, this.clickListener);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MainMenuViewHolder holder = (MainMenuViewHolder) viewHolder;
        ResourceMenuItem resourceMenuItem = this.items.get(position);
        ResourceCategoryType category = resourceMenuItem.category;
        Number nameId = null;
        Number backgroundId;
        Number iconId;
        // A null category maps to -1, and an ordinal with no mapping reads 0. Both fall to the
        // default branch, which hides the row. The row still counts in getItemCount().
        // A recycled holder may have been hidden by the default branch.
        holder.binding.root.setVisibility(View.VISIBLE);
        // Example: a category with ordinal 2 reads categoryCases[2] = 3, which selects the
        // building skills title, the blue card and the screen time icon.
        switch (category == null ? -1 : WhenMappings.categoryCases[category.ordinal()]) {
            case 1:
                nameId = Integer.valueOf(R.string.resources_community_connections);
                backgroundId = Integer.valueOf(R.color.colorAwardRed);
                iconId = Integer.valueOf(R.drawable.resources_reading_partners);
                break;
            case 2:
                nameId = Integer.valueOf(R.string.resources_more_books);
                backgroundId = Integer.valueOf(R.color.colorAwardBlue);
                iconId = Integer.valueOf(R.drawable.resources_more_books);
                break;
            case 3:
                nameId = Integer.valueOf(R.string.resources_building_skills_interests);
                backgroundId = Integer.valueOf(R.color.colorAwardBlue);
                iconId = Integer.valueOf(R.drawable.resouces_limiting_screen_time);
                break;
            case 4:
                nameId = Integer.valueOf(R.string.resources_support_parents_caregivers);
                backgroundId = Integer.valueOf(R.color.colorAwardDarkBlue);
                iconId = Integer.valueOf(R.drawable.resources_support_parents);
                break;
            case 5:
                nameId = Integer.valueOf(R.string.resources_childcare_and_school);
                backgroundId = Integer.valueOf(R.color.colorAwardGreen);
                iconId = Integer.valueOf(R.drawable.resources_tips_programs);
                break;
            case 6:
                nameId = Integer.valueOf(R.string.resources_screenfree_fun);
                backgroundId = Integer.valueOf(R.color.colorAwardRed);
                iconId = Integer.valueOf(R.drawable.resouces_limiting_screen_time);
                break;
            default:
                holder.binding.root.setVisibility(View.GONE);
                backgroundId = null;
                iconId = null;
                break;
        }
        // Each setter runs only when its id was chosen, so a hidden row keeps whatever text, color
        // and icon a recycled holder showed before.
        if (nameId != null) {
            holder.binding.textViewTitle.setText(holder.itemView.getContext().getString(nameId.intValue()));
        }
        if (backgroundId != null) {
            CardView cardView = holder.binding.cardViewBg;
            cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.getContext(), backgroundId.intValue()));
        }
        if (iconId != null) {
            holder.binding.imageViewResource.setImageResource(iconId.intValue());
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class MainMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final MainMenuItemBinding binding;
        public final MainMenuClickListener listener;

        public MainMenuViewHolder(MainMenuItemBinding binding, MainMenuClickListener listener) {
            super(binding.root);
            this.binding = binding;
            this.listener = listener;
            binding.root.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            MainMenuClickListener mainMenuClickListener = this.listener;
            if (mainMenuClickListener != null) {
                // The item is looked up at tap time by current adapter position, so the listener
                // receives the ResourceMenuItem now shown in that row.
                ResourceMenuItem it = MainMenuAdapter.this.items.get(getAdapterPosition());
                mainMenuClickListener.onItemClick(it);
            }
        }
    }

    // Maps each category ordinal to its case in the binding switch.
    static final class WhenMappings {
        /**
         * Indexed by ordinal: slots 0 to 5 hold cases 1 to 6, and any other slot stays 0, which
         * the switch sends to its default branch.
         */
        public static final int[] categoryCases;

        static {
            int[] cases = new int[ResourceCategoryType.values().length];
            try {
                cases[0] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                cases[1] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                cases[2] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                cases[3] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                cases[4] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                cases[5] = 6;
            } catch (NoSuchFieldError ignored) {}
            categoryCases = cases;
        }
    }
}
