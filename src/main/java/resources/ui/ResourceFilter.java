/*
 * Filters the resources adapter by name for a search query. performFiltering() builds the matching
 * list from the adapter's allItems, and publishResults() swaps that list into displayedItems and
 * refreshes the list. An empty query brings back allItems whole.
 */
package resources.ui;

import android.widget.Filter;

import kotlin.jvm.internal.TypeIntrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.ResourceItem;

import kotlin.text.StringsKt;

public final class ResourceFilter extends Filter {

    public final ResourcesAdapter resourcesAdapter;

    public ResourceFilter(ResourcesAdapter resourcesAdapter) {
        super();
        this.resourcesAdapter = resourcesAdapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        String charString = String.valueOf(constraint);
        ArrayList<ResourceItem> filteredResults = new ArrayList<>();
        // In this case the result is the allItems list itself, not a copy.
        if (charString.length() == 0) {
            // Android runs performFiltering on a worker thread, so the adapter's list is left as it
            // is here and set in publishResults, on the main thread.
            filteredResults = this.resourcesAdapter.allItems;
        } else {
            for (ResourceItem item : this.resourcesAdapter.allItems) {
                String name = item.name;
                Locale locale = Locale.getDefault();
                String lowerName = name.toLowerCase(locale);
                Locale queryLocale = Locale.getDefault();
                String lowerQuery = charString.toLowerCase(queryLocale);
                // Both sides are lowercased with the default locale, so matching ignores case: the
                // query "lib" matches a resource named "Public Library". Matches keep their order
                // from allItems.
                if (StringsKt.contains(lowerName, lowerQuery, false)) {
                    filteredResults.add(item);
                }
            }
        }

        Filter.FilterResults results = new Filter.FilterResults();
        results.values = filteredResults;
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // A null results object becomes an empty list, so the list shows nothing instead of
        // failing.
        List list = TypeIntrinsics.asMutableList(results != null ? results.values : null);
        this.resourcesAdapter.setDisplayedItems(list == null ? new ArrayList<>() : list);
        this.resourcesAdapter.notifyDataSetChanged();
    }
}
