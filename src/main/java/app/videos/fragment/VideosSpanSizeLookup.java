/*
 * Gives each grid cell its span width: items of view type 0 take two spans, and any other item, or
 * any item while the adapter is null, takes one.
 */
package app.videos.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welvotro.ror.ui.videos.VideosFragment;

public final class VideosSpanSizeLookup extends  GridLayoutManager.SpanSizeLookup {
    public final VideosFragment fragment;

    public VideosSpanSizeLookup(final VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int i) {
        PlaylistAdapter playlistAdapter = this.fragment.adapter;
        Integer spanType = null;

        if (playlistAdapter != null) {
            spanType = Integer.valueOf(playlistAdapter.getItemViewType(i));
        }
        // spanType stays null without an adapter, which falls through to a width of 1.
        if (spanType != null && spanType == 0) {
            return 2;
        }
        return 1;
    }
}
