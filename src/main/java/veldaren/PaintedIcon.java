package veldaren;

import java.awt.Image;
import java.awt.image.BufferedImage;

import trader.common.Icon2;

/** An icon with no image resource, only a size; it shows as a blank area of that size. */
public class PaintedIcon extends Icon2 {
    private final int width;
    private final int height;

    public PaintedIcon(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected Image createImage() {
        // A fully transparent image of the given size; BufferedImage throws when width or height
        // is zero or less.
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }
}
