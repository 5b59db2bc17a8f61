/*
 * Reacts to LiveData updates for two fragment kinds, chosen by the type given at construction.
 * Types 0 and 1 treat the owner as a VideosFragment and rebuild its video lists whenever a
 * non-null PlaylistResponse arrives. Any other type treats the owner as a JournalFragment: on a
 * TRUE value it rebuilds the journal's horizontal list from the view model's entries. The binding
 * and the view model must be set on the owner before a TRUE value arrives.
 */
package app.videos.fragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.journal.BaseFragment;
import app.journal.DaysAdapter;
import kotlin.jvm.internal.Intrinsics;

import databinding.JournalBinding;
import com.welvotro.ror.network.models.videos.PlaylistResponse;
import com.welvotro.ror.ui.journal.JournalFragment;
import com.welvotro.ror.ui.videos.VideosFragment;
import com.welvotro.ror.viewmodels.VideoViewModel;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FragmentObserver implements Observer {
    /**
     * Fixed at construction; it must match the owner's class, since each branch casts owner and a
     * mismatch throws ClassCastException on the first update.
     */
    public final int type;
    public final BaseFragment owner;

    public FragmentObserver(BaseFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                PlaylistResponse resource = (PlaylistResponse) obj;
                VideosFragment fragment = (VideosFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null response leaves the current lists untouched, so only real data triggers a
                // rebuild.
                if (resource != null) {
                    fragment.populateVideoLists();
                }
                break;
            }
            case 1: {
                PlaylistResponse playlistResponse = (PlaylistResponse) obj;
                VideosFragment fragment = (VideosFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (playlistResponse != null) {
                    fragment.populateVideoLists();
                }
                break;
            }
            default: {
                JournalFragment fragment = (JournalFragment) owner;
                Boolean saved = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // areEqual compares the boxed values, so a null or FALSE update does nothing and
                // does not throw.
                if (Intrinsics.areEqual(saved, Boolean.TRUE)) {
                    VideoViewModel videoViewModel = fragment.videoViewModel;
                    // throwUninitializedPropertyAccessException always throws, so the rebuild only
                    // goes on with a view model that has been set.
                    if (videoViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        videoViewModel = null;
                    }
                    // toList copies the entries into a new list, so later changes to
                    // journalEntries do not reach this adapter until the next TRUE.
                    List journalEntries = CollectionsKt.toList(videoViewModel.journalEntries);
                    // Every TRUE replaces daysAdapter with a new adapter built from the current
                    // journalEntries.
                    fragment.daysAdapter = new DaysAdapter(journalEntries);
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, which stops the rebuild before the adapter is attached.
                    fragment.requireContext();
                    // Items run left to right, in order, not reversed.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false);

                    JournalBinding journalBinding = fragment.binding;
                    if (journalBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        journalBinding = null;
                    }
                    journalBinding.recyclerView.setLayoutManager(layoutManager);
                    JournalBinding journalBinding2 = fragment.binding;
                    if (journalBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        journalBinding2 = null;
                    }
                    RecyclerView recyclerView = journalBinding2.recyclerView;
                    DaysAdapter daysAdapter = fragment.daysAdapter;
                    if (daysAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("myAdapter");
                        daysAdapter = null;
                    }
                    // The adapter is attached after the layout manager. It is read back from
                    // daysAdapter, which was assigned just above.
                    recyclerView.setAdapter(daysAdapter);
                    break;
                }
                break;
            }
        }
    }
}
