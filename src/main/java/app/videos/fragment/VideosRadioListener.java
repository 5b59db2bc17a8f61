/*
 * Switches the videos list between all and new items when the radio selection changes, then resets
 * the search box. All loads the view model's currentVideos into the playlist adapter, New loads
 * pendingVideos, and any other checked id returns at once without touching the list or the search.
 * After a switch the query is set to empty without submitting, and the search view loses focus.
 */
package app.videos.fragment;

import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;

import com.welvotro.ror.databinding.VideosFragmentBinding;
import com.welvotro.ror.ui.videos.VideosFragment;
import com.welvotro.ror.viewmodels.VideoViewModel;

import org.cchmc.ror.readingbees.R;

public final class VideosRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final VideosFragment fragment;

    public VideosRadioListener(final VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        VideosFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Reassigned from the fragment in each branch so clearFocus below runs on the current
        // binding.
        VideosFragmentBinding binding;
        if (checkedId == R.id.radioButtonAll) {
            PlaylistAdapter playlistAdapter = fragment.adapter;
            if (playlistAdapter != null) {
                // viewModel and binding must already be set when the selection changes. If either
                // is unset, Intrinsics reports the access.
                VideoViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    viewModel = null;
                }
                playlistAdapter.replaceItems(viewModel.currentVideos);
            }
            VideosFragmentBinding videosBinding = fragment.binding;
            if (videosBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videosBinding = null;
            }
            // false means the empty query is not submitted, though the text change still reaches
            // any query listener set on the view.
            videosBinding.videoSearch.setQuery("", false);
            binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
        } else {
            // Unknown ids, such as -1 when the group is cleared, leave the list and the search
            // query as they are.
            if (checkedId != R.id.radioButtonNew) {
                return;
            }
            PlaylistAdapter playlistAdapter2 = fragment.adapter;
            if (playlistAdapter2 != null) {
                VideoViewModel viewModel2 = fragment.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    viewModel2 = null;
                }
                playlistAdapter2.replaceItems(viewModel2.pendingVideos);
            }
            VideosFragmentBinding videosBinding = fragment.binding;
            if (videosBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videosBinding = null;
            }
            videosBinding.videoSearch.setQuery("", false);
            binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
        }
        // Dropping focus after the reset also ends editing in the search box.
        binding.videoSearch.clearFocus();
    }
}
