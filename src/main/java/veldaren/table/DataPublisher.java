package veldaren.table;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * The popup window of a route combo; it opens below the combo with the given content.
 */
class DataPublisher extends JWindow {

    private final TabGroup content;

    private DataPublisher(TabGroup content) {
        // Owned by the combo's window, so it is hidden together with that window.
        super(SwingUtilities.getWindowAncestor(content.getCombo()));
        this.content = content;
        getContentPane().add(content);
    }

    /** Makes a popup with the content and shows it below its combo. */
    static DataPublisher create(TabGroup content) {
        DataPublisher popup = new DataPublisher(content);
        SelectableField combo = content.getCombo();
        popup.pack();
        Dimension size = popup.getSize();
        // At least as wide as the combo, with the height held between 100 and 400. Example:
        // content 80 high becomes 100, and 600 becomes 400.
        popup.setSize(Math.max(size.width, combo.getWidth()), Math.min(Math.max(size.height, 100), 400));
        // getLocationOnScreen throws when the combo is not showing. The popup then keeps its
        // default location.
        if (combo.isShowing()) {
            Point location = combo.getLocationOnScreen();
            popup.setLocation(location.x, location.y + combo.getHeight());
        }
        popup.setVisible(true);
        return popup;
    }

    TabGroup getContent() {
        return content;
    }
}
