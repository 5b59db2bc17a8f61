/*
 * Lists resources with section headers and reports taps on resources. allItems holds the full set
 * and displayedItems what the RecyclerView shows; both start as the same list. Content changes
 * through updateItems(), which replaces the shown entries with a diff, or through showLocalOnly()
 * and the ResourceFilter from getFilter(), which swap displayedItems and call
 * notifyDataSetChanged(). getItemViewType() splits rows into headers and resources, each with its
 * own layout and holder.
 */
package resources.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding.ResourceItemBinding;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import model.ResourceDiffCallback;

import org.cchmc.ror.readingbees.R;

import model.ResourceItem;

import viewbinding.SectionHeaderBinding;

public final class ResourcesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Every count, view type and bind reads this list.
     */
    public List<ResourceItem> displayedItems;
    public ArrayList<ResourceItem> allItems;
    /**
     * Read when a resource holder is created; holders made before it is set keep null and ignore
     * taps.
     */
    public ResourceClickListener clickListener;

    public interface ResourceClickListener {
        void onItemClick(ResourceItem resourceItem);
    }

    public ResourcesAdapter(List<? extends ResourceItem> items) {
        // toMutableList builds a new ArrayList, so clear() and addAll() later never touch the
        // caller's list.
        List mutableItems = CollectionsKt.toMutableList(items);
        this.allItems = (ArrayList<ResourceItem>) mutableItems;
        // displayedItems starts as the very same object as allItems.
        this.displayedItems = mutableItems;
    }

    @Override
    public final int getItemCount() {
        return this.displayedItems.size();
    }

    // Section headers use view type 0, resources view type 1.
    @Override
    public final int getItemViewType(int position) {
        // 0 marks a section header and 1 a resource. onCreateViewHolder() relies on these two values.
        return !this.displayedItems.get(position).isHeader ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int missingId;
        // Any nonzero type gets the resource layout; only 0 gets the header layout.
        if (viewType != 0) {
            View view = inflater.inflate(R.layout.resource_item, parent, false);
            missingId = R.id.resource_item_card;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.resource_item_card);
            if (cardView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tx_List_item_name);
                if (textView != null) {
                    // The root ConstraintLayout fills two slots of the binding.
                    ResourceItemBinding binding = new ResourceItemBinding(constraintLayout, cardView, constraintLayout, textView);
                    return new ResourceItemViewHolder(binding, this.clickListener);
                }
                // Reached only when the card was found but the name text was not, so the message
                // names the text view.
                missingId = R.id.tx_List_item_name;
            }
            String missingViewName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
        } else {
            View headerView = inflater.inflate(R.layout.resource_header, parent, false);
            ConstraintLayout constraintLayout = (ConstraintLayout) headerView;
            missingId = R.id.textViewSectionTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(headerView, R.id.textViewSectionTitle);
            if (textView != null) {
                SectionHeaderBinding binding = new SectionHeaderBinding(constraintLayout, constraintLayout, textView, 2);
                return new HeaderViewHolder(binding);
            }
            String missingViewName = headerView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getOrNull leaves the holder untouched for a position past the end of displayedItems.
        ResourceItem item = CollectionsKt.getOrNull(this.displayedItems, position);
        if (item != null) {
            if (getItemViewType(position) == 0) {
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                viewHolder.binding.textView.setText(item.sectionTitle);
                ConstraintLayout constraintLayout = viewHolder.binding.layout;
                // Set visible on every bind in case a recycled holder was hidden.
                constraintLayout.setVisibility(View.VISIBLE);
            } else {
                ResourceItemViewHolder viewHolder = (ResourceItemViewHolder) holder;
                // The bound item is kept on the holder, so a tap reports it without looking up a
                // position.
                viewHolder.item = item;
                CardView cardView = viewHolder.binding.cardView;
                cardView.setVisibility(View.VISIBLE);
                TextView textView = viewHolder.binding.textView;
                textView.setText(item.name);
            }
        }
    }

    public final void setDisplayedItems(List<ResourceItem> list) {
        this.displayedItems = list;
    }

    @Override
    public final Filter getFilter() {
        return new ResourceFilter(this);
    }

    public final void updateItems(List<? extends ResourceItem> items) {
        // The diff is taken before displayedItems changes, since the callback compares the old
        // list with the new one.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ResourceDiffCallback(this.displayedItems, items, 0));
        // The list is refilled in place, so displayedItems must be mutable here.
        this.displayedItems.clear();
        this.displayedItems.addAll(items);
        diffResult.dispatchUpdatesTo(this);
        notifyDataSetChanged();
    }

    /**
     * Shows only the resources targeted to the user's zip code, or all items again. allItems is
     * left as it is.
     */
    public final void showLocalOnly(boolean localOnly) {
        List<ResourceItem> localItems = new ArrayList<>();
        for (ResourceItem item : this.allItems) {
            if (item.targeted) {
                localItems.add(item);
            }
        }
        // With localOnly false, displayedItems becomes allItems itself.
        setDisplayedItems(localOnly ? localItems : this.allItems);
        notifyDataSetChanged();
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final SectionHeaderBinding binding;

        public HeaderViewHolder(SectionHeaderBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public final class ResourceItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ResourceItemBinding binding;
        public final ResourceClickListener listener;
        /**
         * Starts as an empty ResourceItem so that a tap before any bind still finds a non-null
         * item.
         */
        public ResourceItem item;

        public ResourceItemViewHolder(ResourceItemBinding binding, ResourceClickListener listener) {
            super(binding.root);
            this.binding = binding;
            this.listener = listener;
            this.item = new ResourceItem();
            binding.root.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // Taps on a header item or with no listener do nothing.
            if (!this.item.isHeader && this.listener != null) {
                ResourceClickListener resourceClickListener = this.listener;
                ResourceItem it = this.item;
                resourceClickListener.onItemClick(it);
            }
        }
    }
}
