/*
 * Base for indicator icons that keeps one ARGB image wrapped in an ImageIcon and has subclasses
 * repaint it on each request. The same icon object is returned until the requested size changes,
 * so a caller holding it sees later repaints.
 */
package feature.indicator.quotedetail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class IndicatorIcon {
    private ImageIcon icon;
    private BufferedImage image;
    public static boolean flag;

    /**
     * Called with the cached image; size is the optional internal drawing size, which is null from
     * the one-argument getIcon.
     */
    protected abstract void paint(BufferedImage image, Dimension size);

    public final Icon getIcon(Dimension iconSize) {
        return getIcon(iconSize, (Dimension)null);
    }

    public final Icon getIcon(Dimension iconSize, Dimension internalSize) {
        // the backing image is only recreated when the requested size changes
        if (this.icon == null || iconSize.width != this.icon.getIconWidth() || iconSize.height != this.icon.getIconHeight()) {
            this.icon = createImage(iconSize);
        }

        this.paint(this.image, internalSize);
        return this.icon;
    }

    /**
     * Fills the icon with a single colour instead of calling paint, and resizes the image the same
     * way getIcon does.
     */
    public final Icon fillIcon(Dimension sz, Color color) {
        if (this.icon == null || sz.width != this.icon.getIconWidth() || sz.height != this.icon.getIconHeight()) {
            this.icon = createImage(sz);
        }

        Graphics gg = this.image.getGraphics();
        gg.setColor(color);
        gg.fillRect(0, 0, sz.width, sz.height);
        return this.icon;
    }

    private ImageIcon createImage(Dimension sz) {
        // Unpainted pixels are transparent.
        this.image = new BufferedImage(sz.width, sz.height, BufferedImage.TYPE_INT_ARGB);
        return new ImageIcon(this.image);
    }
}
