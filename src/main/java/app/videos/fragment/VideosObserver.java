/*
 * Reacts to two videos-screen LiveData streams, chosen by type. Type 0 rebuilds the video lists
 * whenever a non-null PlaylistResponse arrives. Any other type takes the completed-essentials
 * flag: on true it puts the playlist adapter into selection mode, then, once per AwardsViewModel,
 * records a WATCHED_ESSENTIAL_VIDEOS award if none exists yet, resets the essentials flag to FALSE
 * and shows a congratulation dialog. awardsViewModel and viewModel must be set on the fragment
 * before true arrives.
 */
package app.videos.fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.models.Award;
import app.tracker.AwardType;
import app.ui.listeners.DialogCancelListener;

import com.welvotro.ror.network.models.videos.PlaylistResponse;
import com.welvotro.ror.ui.videos.VideosFragment;
import com.welvotro.ror.viewmodels.AwardsViewModel;
import com.welvotro.ror.viewmodels.VideoViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class VideosObserver implements Observer {
    /**
     * 0 selects the playlist branch; every other value selects the completion branch, which casts
     * the value to Boolean.
     */
    public final int type;
    public final VideosFragment fragment;

    public VideosObserver(VideosFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                PlaylistResponse playlistResponse = (PlaylistResponse) obj;
                VideosFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (playlistResponse != null) {
                    fragment.populateVideoLists();
                }
                break;
            }
            default: {
                Boolean complete = (Boolean) obj;
                VideosFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Throws if the posted value is null, before the Boolean is unboxed by the if
                // below.
                Intrinsics.checkNotNullExpressionValue(complete, "it");
                if (complete) {
                    PlaylistAdapter playlistAdapter = fragment.adapter;
                    if (playlistAdapter != null) {
                        // notifyDataSetChanged rebinds every row so the new selection mode shows
                        // at once.
                        playlistAdapter.selectionMode = true;
                        playlistAdapter.notifyDataSetChanged();
                    }
                    AwardsViewModel awardsViewModel = fragment.awardsViewModel;
                    if (awardsViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("awardsViewModel");
                        awardsViewModel = null;
                    }
                    // essentialsAwardGiven limits the award step to one run per AwardsViewModel, even
                    // if true is posted again.
                    if (!awardsViewModel.essentialsAwardGiven) {
                        AwardType awardType = AwardType.WATCHED_ESSENTIAL_VIDEOS;
                        // Collect the awards of this type that were already earned
                        ArrayList earned = new ArrayList<>();
                        // Enum values compare by identity, so only awards of exactly this type are
                        // collected.
                        Iterator iterator = awardsViewModel.getAwards().iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (((Award) next).type == awardType) {
                                earned.add(next);
                            }
                        }
                        // An entry is saved only when none of this type exists. With one already
                        // earned, nothing is saved, but the flag below is still set and the dialog
                        // still shows.
                        if (earned.isEmpty()) {
                            // Start and end come from two separate Date objects in the same
                            // 24-hour pattern and default locale, so they are equal or differ only
                            // by the moment between the calls.
                            String startDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
                                    .format(new Date());
                            Intrinsics.checkNotNullExpressionValue(startDate, "sdf.format(d)");
                            String endDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
                                    .format(new Date());
                            Intrinsics.checkNotNullExpressionValue(endDate, "sdf.format(d)");
                            awardsViewModel.saveAwardEntry(awardType, 1, startDate, endDate);
                        }
                        // Set whether or not an entry was saved, so a later true from this view
                        // model skips the whole award step.
                        awardsViewModel.essentialsAwardGiven = true;
                        VideoViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            viewModel = null;
                        }
                        // LiveData.setValue must run on the main thread and dispatches to active
                        // observers before returning.
                        viewModel.getEssentialsWatchedLiveData().setValue(Boolean.FALSE);

                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                        builder.setMessage("Congratulations! You just achieved a new award for watching all of the Essential Videos");
                        // Not cancelable, so the OKAY button is the way to close it.
                        builder.setCancelable(false);
                        DialogCancelListener dialogCancelListener = DialogCancelListener.dismissInstance;

                        builder.setPositiveButton("OKAY", dialogCancelListener);

                        AlertDialog dialog = builder.create();
                        // The title is set on the built dialog rather than on the builder, before
                        // it is shown.
                        dialog.setTitle("New Award");
                        dialog.show();
                    }
                }
                break;
            }
        }
    }
}
