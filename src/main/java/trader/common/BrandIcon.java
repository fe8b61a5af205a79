package trader.common;

import java.awt.Image;
import java.awt.image.BufferedImage;

/** The empty brand mark: a blank 16x16 image. */
public class BrandIcon extends Icon2 {
    @Override
    protected Image createImage() {
        // ARGB pixels start at zero, so the image is fully transparent.
        return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
    }
}
