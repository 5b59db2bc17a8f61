/*
 * Kotlin one-argument function that reapplies the All or New filter from the videos screen's radio
 * group to its playlist. It ignores its argument and reads the checked button from the binding.
 * All loads the view model's currentVideos into the adapter, New loads pendingVideos, and with
 * neither checked nothing changes. If the adapter is null nothing is replaced, but the binding
 * must still be set.
 */
package app.videos.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.welvotro.ror.ui.videos.VideosFragment;
import com.welvotro.ror.viewmodels.VideoViewModel;

import org.cchmc.ror.readingbees.R;

import com.welvotro.ror.databinding.VideosFragmentBinding;

public final class RadioFilterLambda extends Lambda implements Function1 {
    public final VideosFragment fragment;

    public RadioFilterLambda(final VideosFragment fragment) {
        // Arity 1 matches Function1, so Kotlin callers see a single-argument lambda.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // throwUninitializedPropertyAccessException always throws, so this only goes on with a
        // binding that has been set.
        VideosFragmentBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        if (binding.radioGroupAllNew.getCheckedRadioButtonId() == R.id.radioButtonAll) {
            PlaylistAdapter playlistAdapter = fragment.adapter;
            if (playlistAdapter != null) {
                VideoViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    viewModel = null;
                }
                playlistAdapter.replaceItems(viewModel.currentVideos);
            }
        } else {
            VideosFragmentBinding videosBinding = fragment.binding;
            if (videosBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videosBinding = null;
            }
            // Reached only when All is not checked; with no button checked,
            // getCheckedRadioButtonId returns -1, neither branch matches and the list stays as it
            // is.
            if (videosBinding.radioGroupAllNew.getCheckedRadioButtonId() == R.id.radioButtonNew) {
                PlaylistAdapter playlistAdapter2 = fragment.adapter;
                if (playlistAdapter2 != null) {
                    VideoViewModel viewModel2 = fragment.viewModel;
                    if (viewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        viewModel2 = null;
                    }
                    playlistAdapter2.replaceItems(viewModel2.pendingVideos);
                }
            }
        }
        // Always returns Unit.INSTANCE, so callers get no value.
        return Unit.INSTANCE;
    }
}
