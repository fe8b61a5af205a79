package feature.configure.panels.generic;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The inner column of a {@link ColumnPanel}: its rows stacked top to bottom, with a small inset
 * when padded.
 */
class ColumnContentPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    ColumnContentPanel(boolean isPadded) {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Not opaque, so the background of what holds it shows through.
        setOpaque(false);
        if (isPadded) {
            // Five pixels on every side.
            setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        }
    }
}
