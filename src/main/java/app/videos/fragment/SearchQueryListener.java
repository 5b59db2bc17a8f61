package app.videos.fragment;

import androidx.appcompat.widget.SearchView;

import com.welvotro.ror.ui.videos.VideosFragment;

/**
 * Each string passed to a() goes to a new PlaylistFilter for the current adapter. b() does
 * nothing.
 */
public final class SearchQueryListener implements SearchView.m {
    public final VideosFragment fragment;

    public SearchQueryListener(final VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(String s) {
        PlaylistAdapter playlistAdapter = this.fragment.adapter;
        // While the adapter is null, the text is dropped and is not reapplied later.
        if (playlistAdapter != null) {
            new PlaylistAdapter.PlaylistFilter(playlistAdapter).filter(s);
        }
    }

    @Override
    public final void b() {}
}
