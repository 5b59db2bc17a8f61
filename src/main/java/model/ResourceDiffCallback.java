/*
 * Feeds DiffUtil from two resource lists kept as given. Sizes come straight from the lists, and
 * each answer looks up one item in each list by index.
 */
package model;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;


/**
 * Compares two resource lists: the same resource id and label is the same row, and its contents are
 * the same when description and url are too. kind is accepted as callers pass it.
 */
public final class ResourceDiffCallback extends DiffUtil.Callback {
    private final List<? extends ResourceItem> oldList;
    private final List<? extends ResourceItem> newList;

    public ResourceDiffCallback(List<? extends ResourceItem> oldList, List<? extends ResourceItem> newList, int kind) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ResourceItem oldItem = oldList.get(oldItemPosition);
        ResourceItem newItem = newList.get(newItemPosition);
        // Two headers that keep the default id 0 match only when their sectionTitle strings are
        // equal, and a resource shown under another section counts as a new row.
        return oldItem.id == newItem.id && oldItem.sectionTitle.equals(newItem.sectionTitle);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ResourceItem oldItem = oldList.get(oldItemPosition);
        ResourceItem newItem = newList.get(newItemPosition);
        // Contents compare only name and url, so a change to targeted, visible or category alone
        // does not redraw the row.
        return oldItem.name.equals(newItem.name) && oldItem.url.equals(newItem.url);
    }
}
