package obtator.trader.common;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icons shared by the launcher windows; blank placeholders, as no image files come with the
 * program.
 */
public final class CommonIcons {
    /**
     * One shared, fully transparent 16x16 image. It draws nothing.
     */
    public static final Icon LABEL_ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

    private CommonIcons() {
    }
}
