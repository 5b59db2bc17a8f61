package app.videos.fragment;

import androidx.appcompat.widget.SearchView;

import com.welvotro.ror.ui.videos.VideosFragment;

/**
 * Each text typed (onQueryTextChange) goes to a new PlaylistFilter for the current adapter.
 * Submitting does nothing more.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final VideosFragment fragment;

    public SearchQueryListener(final VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextChange(String s) {
        PlaylistAdapter playlistAdapter = this.fragment.adapter;
        // While the adapter is null, the text is dropped and is not reapplied later.
        if (playlistAdapter != null) {
            playlistAdapter.new PlaylistFilter().filter(s);
        }
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
