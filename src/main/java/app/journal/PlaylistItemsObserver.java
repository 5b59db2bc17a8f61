/*
 * onChanged switches on kind and casts owner to that kind's screen, so the owner must match. Kind
 * 0 needs a JournalFragment and kind 1 a VideosFragment, or the cast throws ClassCastException.
 * Any other kind ignores every value.
 */
package app.journal;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.welvotro.ror.ui.journal.JournalFragment;
import com.welvotro.ror.ui.videos.VideosFragment;

/**
 * An observer of one of several screens; kind says which screen owner is and what a value does.
 * 0: the Journal's awards list has been (re)built (isLoading false), so the awards strip shows it,
 * or the no-awards note when it is empty.
 * 1: a playlist arrived on the Videos screen, which rebuilds its lists (a null value is ignored).
 */
public final class PlaylistItemsObserver implements Observer {
    public final Fragment owner;
    public final int kind;

    public PlaylistItemsObserver(Fragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // Boolean.FALSE.equals is false for null, TRUE and any non-Boolean value, so only
                // an explicit false shows the awards.
                if (Boolean.FALSE.equals(value)) {
                    ((JournalFragment) owner).showAwards();
                }
                break;
            }
            case 1: {
                // The value itself is not passed on; populateVideoLists is only told that one
                // arrived.
                if (value != null) {
                    ((VideosFragment) owner).populateVideoLists();
                }
                break;
            }
            default:
                break;
        }
    }
}
