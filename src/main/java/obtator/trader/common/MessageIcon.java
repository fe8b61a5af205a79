package obtator.trader.common;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

import trader.common.Icon2;

/**
 * A named icon, with optional rollover and pressed images. Its image is the first class-path
 * resource that the resolver names; where none is shipped, a blank (transparent) placeholder
 * image of the icon's size stands in.
 */
public class MessageIcon extends Icon2 {
    /** The resolver of icons built without one. */
    public static final IconResolver defaultResolver = new DefaultIconResolver(false);
    /** Marks "looked for an image and found none". */
    public static final Image NO_IMAGE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

    /**
     * Shared by all icons, so each resource is read at most once in the whole program.
     */
    static final IconLoader loader = new IconLoader();
    /**
     * Used for the placeholder when no width is given.
     */
    private static final int DEFAULT_SIZE = 16;

    private final String name;
    private final IconResolver resolver;
    private final int width;
    private final int height;
    private final MessageIcon rollover;
    private final MessageIcon pressed;

    public MessageIcon(String name) {
        // Size 0: no sized file is tried, and the placeholder is 16x16.
        this(name, null, null, defaultResolver, 0, 0);
    }

    public MessageIcon(String name, int size) {
        this(name, null, null, defaultResolver, size, size);
    }

    public MessageIcon(String name, int width, int height) {
        this(name, null, null, defaultResolver, width, height);
    }

    public MessageIcon(String name, IconResolver resolver) {
        this(name, null, null, resolver, 0, 0);
    }

    public MessageIcon(String name, IconResolver resolver, int size) {
        this(name, null, null, resolver, size, size);
    }

    public MessageIcon(String name, IconResolver resolver, int width, int height) {
        this(name, null, null, resolver, width, height);
    }

    public MessageIcon(String name, String rolloverName, int size) {
        this(name, rolloverName, null, defaultResolver, size, size);
    }

    public MessageIcon(String name, String rolloverName, IconResolver resolver, int width, int height) {
        this(name, rolloverName, null, resolver, width, height);
    }

    public MessageIcon(String name, String rolloverName, String pressedName, int width, int height) {
        this(name, rolloverName, pressedName, defaultResolver, width, height);
    }

    private MessageIcon(String name, String rolloverName, String pressedName, IconResolver resolver, int width,
            int height) {
        this.name = name;
        // A null resolver falls back to the default one.
        this.resolver = resolver != null ? resolver : defaultResolver;
        this.width = width;
        this.height = height;
        // Rollover and pressed icons use this icon's resolver and size.
        this.rollover = rolloverName == null ? null : new MessageIcon(rolloverName, this.resolver, width, height);
        this.pressed = pressedName == null ? null : new MessageIcon(pressedName, this.resolver, width, height);
    }

    public String getName() {
        return name;
    }

    @Override
    public Icon getRollover() {
        // Without a rollover image, the plain icon is shown.
        return rollover != null ? rollover.getIcon() : getIcon();
    }

    @Override
    public Icon getPressed() {
        // Without a pressed image, the plain icon is shown.
        return pressed != null ? pressed.getIcon() : getIcon();
    }

    @Override
    protected Image createImage() {
        // Only the width picks the sized file. E.g. name "x", width 24: x_24.png, then x.png. A
        // null name goes straight to the placeholder.
        Image image = name == null ? null : loader.load(resolver.resolve(name, width));
        if (image != null) {
            return image;
        }
        // Placeholder size: width 0 gives 16x16. Width 24 and height 0 give 24x24.
        int w = width > 0 ? width : DEFAULT_SIZE;
        int h = height > 0 ? height : w;
        return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    }

    /** This icon drawn over a filled rectangle of the given background colour. */
    public Icon getIcon(final java.awt.Color background) {
        // The icon is fetched once, and the wrapper paints it over the background.
        final Icon icon = getIcon();
        return new Icon() {
            public void paintIcon(java.awt.Component c, java.awt.Graphics g, int x, int y) {
                g.setColor(background);
                // The background fills exactly the icon's area before the icon is drawn on it.
                g.fillRect(x, y, icon.getIconWidth(), icon.getIconHeight());
                icon.paintIcon(c, g, x, y);
            }

            public int getIconWidth() {
                return icon.getIconWidth();
            }

            public int getIconHeight() {
                return icon.getIconHeight();
            }
        };
    }
}
