package app.ui.listeners;

import android.content.DialogInterface;

import com.welvotro.ror.ui.accounts.AccountActivity;
import com.welvotro.ror.ui.videos.VideosFragment;

/**
 * Shared, stateless instances. Both kinds only cancel the dialog, and the button index i is never
 * read.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {

    public static final DialogCancelListener cancelInstance = new DialogCancelListener(0);
    public static final DialogCancelListener dismissInstance = new DialogCancelListener(1);

    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch(kind) {
            case 0: {
                int initialValue = AccountActivity.INITIAL_VALUE;
                dialogInterface.cancel();
                return;
            }
            default: {
                int defaultIndex = VideosFragment.DEFAULT_INDEX;
                dialogInterface.cancel();
                return;
            }
        }
    }
}
