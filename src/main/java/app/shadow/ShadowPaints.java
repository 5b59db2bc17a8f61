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
  public static final int[] threeStopColors = new int[3];
  /**
   * Static, so every instance shares these arrays and sees writes made through any of them.
   */
  public static final float[] threeStopPositions = new float[] {0f, 0.5f, 1f};
  public static final int[] fourStopColors = new int[4];
  public static final float[] fourStopPositions = new float[] {0f, 0f, 0.5f, 1f};

  // Shadow colors at different alphas.
  public int keyAlpha;
  public int ambientAlpha;
  public int spotAlpha;

  public final Path shadowPath = new Path();
  public final Paint clearPaint = new Paint();
  public final Paint shadowPaint = new Paint();
  public final Paint blurPaint;
  public final Paint blurPaintCopy;

  /**
   * Field initializers run before this body, so shadowPaint already exists when setBaseColor
   * writes to it.
   */
  public ShadowPaints() {
    // Shadow color.
    setBaseColor(Color.BLACK);

    clearPaint.setColor(Color.TRANSPARENT);
    blurPaint = new Paint(Paint.DITHER_FLAG);
    blurPaint.setStyle(Paint.Style.FILL);
    // Copies the dither flag and fill style as they are now; later changes to blurPaint do not
    // reach the copy.
    blurPaintCopy = new Paint(blurPaint);
  }

  /**
   * Derives the shadow colors from a single base color.
   */
  public final void setBaseColor(int color) {
    // The int casts truncate: 255 * 0.27 gives 68, 255 * 0.08 gives 20, and the spot value uses 0.
    keyAlpha = ColorUtils.setAlphaComponent(color, (int) (255 * 0.27f));
    ambientAlpha = ColorUtils.setAlphaComponent(color, (int) (255 * 0.08f));
    spotAlpha = ColorUtils.setAlphaComponent(color, (int) (255 * 0f));
    shadowPaint.setColor(keyAlpha);
  }
}
