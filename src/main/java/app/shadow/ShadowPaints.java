package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.core.graphics.ColorUtils;

/**
 * Holds the paints, the path and the shadow colors derived from a single base color.
 */
public final class ShadowPaints {
  // Reusable color and stop-position arrays.
  public static final int[] edgeColors = new int[3];
  /**
   * Static, so every instance shares these arrays and sees writes made through any of them.
   */
  public static final float[] edgePositions = new float[] {0f, 0.5f, 1f};
  public static final int[] cornerColors = new int[4];
  public static final float[] cornerPositions = new float[] {0f, 0f, 0.5f, 1f};

  // Shadow colors at different alphas.
  public int shadowStartColor;
  public int shadowMiddleColor;
  public int shadowEndColor;

  public final Path shadowPath = new Path();
  public final Paint transparentPaint = new Paint();
  public final Paint shadowPaint = new Paint();
  public final Paint cornerShadowPaint;
  public final Paint edgeShadowPaint;

  /**
   * Field initializers run before this body, so shadowPaint already exists when setShadowColor
   * writes to it.
   */
  public ShadowPaints() {
    // Shadow color.
    setShadowColor(Color.BLACK);

    transparentPaint.setColor(Color.TRANSPARENT);
    cornerShadowPaint = new Paint(Paint.DITHER_FLAG);
    cornerShadowPaint.setStyle(Paint.Style.FILL);
    // Copies the dither flag and fill style as they are now; later changes to cornerShadowPaint do not
    // reach the copy.
    edgeShadowPaint = new Paint(cornerShadowPaint);
  }

  /**
   * Derives the shadow colors from a single base color.
   */
  public final void setShadowColor(int color) {
    // The int casts truncate: 255 * 0.27 gives 68, 255 * 0.08 gives 20, and the end color uses 0.
    shadowStartColor = ColorUtils.setAlphaComponent(color, (int) (255 * 0.27f));
    shadowMiddleColor = ColorUtils.setAlphaComponent(color, (int) (255 * 0.08f));
    shadowEndColor = ColorUtils.setAlphaComponent(color, (int) (255 * 0f));
    shadowPaint.setColor(shadowStartColor);
  }
}
