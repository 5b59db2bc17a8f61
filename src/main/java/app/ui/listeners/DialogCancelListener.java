package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Shared, stateless instances. Both kinds only cancel the dialog, and the button index {@code which} is never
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
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(kind) {
            case 0: {
                dialogInterface.cancel();
                return;
            }
            default: {
                dialogInterface.cancel();
                return;
            }
        }
    }
}
