/*
 * Gives a view the outline of the chip's ChipDrawable, so the view's shadow and clipping follow
 * the drawable's shape. When the chip has no drawable, the outline is made fully transparent
 * instead.
 */
package app.ui;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        super();
        this.chip = chip;
    }

    @Override
    @TargetApi(value = 21)
    public final void getOutline(View view, Outline outline) {
        // The chip's drawable is cast straight to ChipDrawable, so any other drawable type would
        // throw here.
        ChipDrawable drawable = (ChipDrawable) this.chip.getChipDrawable();
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // An alpha of zero means the empty outline casts no visible shadow.
            outline.setAlpha(0.0f);
        }
    }
}
