/*
 * Reacts to the All and Local radio buttons on the all-resources screen. All reloads the adapter
 * with the view model's category resources. Local keeps only targeted items from the view model's
 * filtered list, then sorts them. For either button the search text is cleared without submitting
 * and the search view loses focus; any other checked id changes nothing.
 */
package resources.ui;

import android.widget.RadioGroup;

import app.viewmodels.coroutines.SubcategoryComparator;
import app.viewmodels.coroutines.HeaderFirstComparator;

import kotlin.collections.CollectionsKt;

import com.welvotro.ror.ui.resources.AllResourcesFragment;
import com.welvotro.ror.viewmodels.ResourcesViewModel;

import java.util.ArrayList;

import org.cchmc.ror.readingbees.R;
import org.cchmc.ror.readingbees.databinding.AllResourcesFragmentBinding;

import model.ResourceItem;

public final class ResourceFilterListener implements RadioGroup.OnCheckedChangeListener {
    public final AllResourcesFragment fragment;

    public ResourceFilterListener(AllResourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        AllResourcesFragmentBinding binding;
        switch (checkedId) {
            case R.id.radioButtonAll: {
                ResourcesAdapter adapter = fragment.getMyAdapter();
                ResourcesViewModel viewModel = fragment.resourcesViewModel;
                adapter.updateItems(viewModel.getCategoryResources());
                // Submit is false, so clearing the box does not start a new search.
                fragment.binding.resourcesSearch.setQuery("", false);
                binding = fragment.binding;
                break;
            }
            case R.id.radioButtonLocal: {
                ResourcesAdapter adapter = fragment.getMyAdapter();
                ResourcesViewModel viewModel = fragment.resourcesViewModel;
                // Keep only the resources of the local region, then sort them
                ArrayList filteredItems = viewModel.filteredItems;
                ArrayList localItems = new ArrayList<>();
                for (Object item : filteredItems) {
                    if (((ResourceItem) item).targeted) {
                        localItems.add(item);
                    }
                }
                // sortedWith is stable, so the result is ordered by SubcategoryComparator, with
                // ties kept in the order HeaderFirstComparator gave them.
                adapter.updateItems(CollectionsKt.toList(CollectionsKt.sortedWith(CollectionsKt.sortedWith(localItems, new HeaderFirstComparator<>()), new SubcategoryComparator<>())));
                fragment.binding.resourcesSearch.setQuery("", false);
                binding = fragment.binding;
                break;
            }
            default:
                // Returning here skips clearFocus(), since binding is set only by the two handled
                // buttons.
                return;
        }
        binding.resourcesSearch.clearFocus();
    }
}
