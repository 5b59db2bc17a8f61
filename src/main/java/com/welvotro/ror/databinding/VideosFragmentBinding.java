/*
 * Holds the views of the videos screen: a progress indicator, the video list, a radio group, a
 * header text and a search field, all set once and final.
 */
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
public final class VideosFragmentBinding {
    public final ConstraintLayout root;
    public final CircularProgressIndicator playlistProgressBar;
    public final RecyclerView playlistRecyclerView;
    public final RadioGroup radioGroupAllNew;
    public final TextView textViewHeaderTitle;
    public final SearchView videoSearch;

    /**
     * Each argument is stored as given with no null check, so a view missing from the layout stays
     * null and fails only when a listener uses it.
     */
    public VideosFragmentBinding(ConstraintLayout root, CircularProgressIndicator playlistProgressBar,
            RecyclerView playlistRecyclerView, RadioGroup radioGroupAllNew, TextView textViewHeaderTitle,
            SearchView videoSearch) {
        this.root = root;
        this.playlistProgressBar = playlistProgressBar;
        this.playlistRecyclerView = playlistRecyclerView;
        this.radioGroupAllNew = radioGroupAllNew;
        this.textViewHeaderTitle = textViewHeaderTitle;
        this.videoSearch = videoSearch;
    }
}
