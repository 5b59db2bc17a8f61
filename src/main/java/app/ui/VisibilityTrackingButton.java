package app.ui;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class VisibilityTrackingButton extends ImageButton {
    public int userSetVisibility;

    protected VisibilityTrackingButton() {
        super(null);
    }

    // Applies the visibility; only records it as user-set when fromUser is true.
    public final void internalSetVisibility(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        if(fromUser) {
            userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        // Every outside setVisibility call counts as user-set. Internal changes use
        // internalSetVisibility with false, so the recorded value, initially 0, is kept.
        internalSetVisibility(visibility, true);
    }
}
