/*
 * Supplies pixels for a corner gradient in the default ARGB color model. Each pixel's blend factor
 * is the smaller of its x and y offsets from origin, divided by the smaller radius and clamped to
 * 0..1. A factor of 1 gives startColor and 0 gives endColor, and every pixel is fully opaque. With
 * TabStrip.debugFlag set, getRaster returns the raster without filling it.
 */
package veldaren.plaf.blade;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.geom.Point2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class GradientPaintContext implements PaintContext {
  private Color startColor;
  private Color endColor;
  private int radiusX;
  private int radiusY;
  private Point2D origin;

  public GradientPaintContext(Color startColor, Color endColor, Point2D origin, int r1, int r2) {
    this.startColor = startColor;
    this.endColor = endColor;
    this.radiusX = r1;
    this.radiusY = r2;
    this.origin = origin;
  }

  public void dispose() {
  }

  public ColorModel getColorModel() {
    return ColorModel.getRGBdefault();
  }

  /**
   * x and y are the device coordinates of the tile's top-left corner, so origin must be given in
   * the same space.
   */
  public Raster getRaster(int x, int y, int width, int height) {
    boolean debug = TabStrip.debugFlag;
    WritableRaster raster =
      getColorModel().createCompatibleWritableRaster(width, height);
    // Four samples per pixel in R, G, B, A order, matching the band order of a raster from the
    // default RGB color model.
    int[] data = new int[width * height * 4];
    for (int j = 0; j < height; j++) {
      if (debug) {
        return raster;
      }
      for (int i = 0; i < width; i++) {
        float[] rgba = new float[4];
        // Example: with origin (0,0), radii 20 and 10, and pixel (15,4), min(15,4)=4 and 4/10=0.4,
        // giving 40% start color and 60% end color; the int cast truncates the offset before the
        // division.
        double ratio = 1.0 * (int) Math.min(x + i - origin.getX(), y + j - origin.getY()) /
            Math.min(radiusY, radiusX);
        if (ratio > 1) ratio = 1.0;
        if (ratio < 0) ratio = 0.0;
        rgba[0] = (float) (startColor.getRed() * ratio + endColor.getRed() * (1 - ratio));
        rgba[1] = (float) (startColor.getGreen() * ratio + endColor.getGreen() * (1 - ratio));
        rgba[2] = (float) (startColor.getBlue() * ratio + endColor.getBlue() * (1 - ratio));
        rgba[3] = 1.0f;
        // Float channel values are truncated toward zero, so 127.9 becomes 127.
        data[(j * width + i) * 4 + 0] = (int) rgba[0];
        data[(j * width + i) * 4 + 1] = (int) rgba[1];
        data[(j * width + i) * 4 + 2] = (int) rgba[2];
        data[(j * width + i) * 4 + 3] = 255;
      }
    }
    raster.setPixels(0, 0, width, height, data);
    return raster;
  }
}
