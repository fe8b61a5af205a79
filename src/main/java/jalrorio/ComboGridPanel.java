package jalrorio;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The grid of combo legs; while it holds no leg, a hint is drawn at its top.
 */
class ComboGridPanel extends JPanel {
    private static final Font HINT_FONT = new Font("Dialog", Font.ITALIC, 12);
    private static final String HINT_TEXT = "No legs";

    private final JTable table;
    private boolean hintEnabled = true;

    ComboGridPanel(TableModel model) {
        super(new BorderLayout());
        table = new JTable(model);
        JScrollPane scroll = new JScrollPane();
        // The viewport is set before the table is placed, so the table lands in the viewport that
        // holds this panel.
        scroll.setViewport(new OverlayViewport(this));
        scroll.setViewportView(table);
        add(scroll, BorderLayout.CENTER);
    }

    void setHintEnabled(boolean hintEnabled) {
        this.hintEnabled = hintEnabled;
        // Repaints at once, so the hint shows or goes without waiting for another change.
        repaint();
    }

    static boolean isHintEnabled(ComboGridPanel panel) {
        return panel.hintEnabled;
    }

    static boolean isEmpty(ComboGridPanel panel) {
        // Counts the rows the table shows, so a model with no rows counts as holding no leg.
        return panel.table.getRowCount() == 0;
    }

    static JTable getTable(ComboGridPanel panel) {
        return panel.table;
    }

    static Font getHintFont() {
        return HINT_FONT;
    }

    static String getHintText() {
        return HINT_TEXT;
    }
}
