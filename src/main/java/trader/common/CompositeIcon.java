package trader.common;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/** An icon drawn from its parts laid over each other in array order, in a square of the size. */
public class CompositeIcon extends Icon2 {
    private final Icon2[] parts;
    private final int size;

    public CompositeIcon(Icon2[] parts, int size) {
        this.parts = parts;
        this.size = size;
    }

    @Override
    protected Image createImage() {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            for (Icon2 part : parts) {
                if (part != null) {
                    // Each part is drawn at the origin, unscaled; later parts cover earlier ones,
                    // and null parts are skipped.
                    g.drawImage(part.getImage(), 0, 0, null);
                }
            }
        } finally {
            // Disposed even when drawing a part throws.
            g.dispose();
        }
        return image;
    }
}
