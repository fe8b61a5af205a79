package trader.common;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * An icon whose image is built on first use and then kept.
 */
public abstract class Icon2 implements Icon, Shortcut, IconKey {
    /**
     * Null until first use, then built once in getIcon under the instance lock.
     */
    private Icon icon;
    private Icon2 largeIcon;

    /** Builds the image of this icon; never null. */
    protected abstract Image createImage();

    /**
     * Like getIcon, builds the image on the first call.
     */
    public synchronized Image getImage() {
        return ((ImageIcon) getIcon()).getImage();
    }

    /**
     * Synchronized so that concurrent first calls, e.g. from the background loader and the UI
     * thread, build the image only once.
     */
    public synchronized Icon getIcon() {
        if (icon == null) {
            icon = new ImageIcon(createImage());
        }
        return icon;
    }

    /** The icon shown under the mouse; the plain icon where there is no own rollover image. */
    public Icon getRollover() {
        return getIcon();
    }

    public Icon getHoverIcon() {
        return getRollover();
    }

    /** The icon shown while pressed; the plain icon where there is no own pressed image. */
    public Icon getPressed() {
        return getIcon();
    }

    public Icon getNormal() {
        return getIcon();
    }

    public Icon get() {
        return getIcon();
    }

    public Icon icon() {
        return getIcon();
    }

    public Icon load() {
        return getIcon();
    }

    /** A new Icon of the same image, for a component that must not share it. */
    public Icon create() {
        // Shares the Image but not the Icon object.
        return new ImageIcon(getImage());
    }

    /** The larger version of this icon (window and dialog images), or this icon when none is set. */
    public Icon2 getLargeIcon() {
        // Never null: falls back to this icon.
        return largeIcon != null ? largeIcon : this;
    }

    public void setLargeIcon(Icon2 largeIcon) {
        this.largeIcon = largeIcon;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        getIcon().paintIcon(c, g, x, y);
    }

    @Override
    public int getIconWidth() {
        return getIcon().getIconWidth();
    }

    @Override
    public int getIconHeight() {
        return getIcon().getIconHeight();
    }
}
