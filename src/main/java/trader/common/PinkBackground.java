package trader.common;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * The pink background that tables show as a warning.
 */
public final class PinkBackground {

    private PinkBackground() {
    }

    /**
     * Paints the component pink, or back in the color it had before.
     * @param plain the color kept from before the component went pink, or null
     * @return the color to keep: the former color while pink, else null
     */
    public static Color apply(JComponent component, boolean pink, Color plain) {
        if (pink) {
            // When already pink, the passed color is kept, so repeated calls never store pink as
            // the plain color.
            Color kept = plain != null ? plain : component.getBackground();
            component.setBackground(Color.PINK);
            return kept;
        }
        // With no kept color, the background is left as it is.
        if (plain != null) {
            component.setBackground(plain);
        }
        return null;
    }
}
