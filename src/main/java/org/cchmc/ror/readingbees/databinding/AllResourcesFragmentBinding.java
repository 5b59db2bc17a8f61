/*
 * Looks up the five views of an inflated all-resources layout once, by id, and keeps them in final
 * fields, so the fragment reads them without searching again. bind is the only way in, because the
 * constructor is private.
 */
package org.cchmc.ror.readingbees.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.cchmc.ror.readingbees.R;

/**
 * The views of layout all_resources_fragment.
 */
public final class AllResourcesFragmentBinding {
    public final ImageButton backButton;
    public final RecyclerView resourcesRecView;
    public final SearchView resourcesSearch;
    public final RadioGroup radioGroupAllLocal;
    public final TextView textViewResourcesTitle;

    private AllResourcesFragmentBinding(View rootView) {
        // findViewById returns null when rootView's tree lacks the id, and the field then stays
        // null, because nothing here checks it.
        this.backButton = rootView.findViewById(R.id.backButton);
        this.resourcesRecView = rootView.findViewById(R.id.resourcesRecView);
        this.resourcesSearch = rootView.findViewById(R.id.resources_search);
        this.radioGroupAllLocal = rootView.findViewById(R.id.radioGroupAllLocal);
        this.textViewResourcesTitle = rootView.findViewById(R.id.textViewResourcesTitle);
    }

    public static AllResourcesFragmentBinding bind(View rootView) {
        return new AllResourcesFragmentBinding(rootView);
    }
}
