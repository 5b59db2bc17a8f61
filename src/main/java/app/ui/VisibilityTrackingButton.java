package app.ui;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class VisibilityTrackingButton extends ImageButton {
    public int userVisibility;

    protected VisibilityTrackingButton() {
        super(null);
    }

    // Applies the visibility; only records it as user-set when logicalChange is true.
    public final void applyVisibility(int visibility, boolean logicalChange) {
        super.setVisibility(visibility);
        if(logicalChange) {
            userVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        // Every outside setVisibility call counts as user-set. Internal changes use
        // applyVisibility with false, so the recorded value, initially 0, is kept.
        applyVisibility(visibility, true);
    }
}
