/*
 * Finds the single list view of an inflated resources layout by id and holds it. bind wraps the
 * private constructor, and a missing id leaves the field null.
 */
package org.cchmc.ror.readingbees.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.cchmc.ror.readingbees.R;

/**
 * The views of layout resources_fragment.
 */
public final class ResourcesFragmentBinding {
    public final RecyclerView resourcesRecView;

    private ResourcesFragmentBinding(View rootView) {
        this.resourcesRecView = rootView.findViewById(R.id.resourcesRecView);
    }

    public static ResourcesFragmentBinding bind(View rootView) {
        return new ResourcesFragmentBinding(rootView);
    }
}
