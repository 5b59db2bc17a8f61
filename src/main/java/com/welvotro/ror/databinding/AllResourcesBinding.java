package com.welvotro.ror.databinding;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of layout videos_fragment that VideosFragment and its listeners use.
 */
public final class AllResourcesBinding {
    public final ConstraintLayout root;
    public final CircularProgressIndicator playlistProgressBar;
    public final RecyclerView playlistRecyclerView;
    public final RadioGroup radioGroupAllNew;
    /** radioGroupAllNew under the name the listeners use. */
    public final RadioGroup radioGroup;
    public final TextView textViewHeaderTitle;
    public final SearchView videoSearch;
    /** videoSearch under the name the listeners use. */
    public final SearchView searchView;

    public AllResourcesBinding(ConstraintLayout root, CircularProgressIndicator playlistProgressBar,
            RecyclerView playlistRecyclerView, RadioGroup radioGroupAllNew, TextView textViewHeaderTitle,
            SearchView videoSearch) {
        this.root = root;
        this.playlistProgressBar = playlistProgressBar;
        this.playlistRecyclerView = playlistRecyclerView;
        this.radioGroupAllNew = radioGroupAllNew;
        this.radioGroup = radioGroupAllNew;
        this.textViewHeaderTitle = textViewHeaderTitle;
        this.videoSearch = videoSearch;
        this.searchView = videoSearch;
    }
}
