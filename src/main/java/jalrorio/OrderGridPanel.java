package jalrorio;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The grid of combo orders; while it holds no order, a hint is drawn over its empty area.
 */
class OrderGridPanel extends JPanel {
    private static final Font HINT_FONT = new Font("Dialog", Font.ITALIC, 12);
    private static final String HINT_TEXT = "Add legs to build a combo order";

    private final JTable table;
    private boolean hintEnabled = true;

    OrderGridPanel(TableModel model) {
        super(new BorderLayout());
        table = new JTable(model);
        JScrollPane scroll = new JScrollPane();
        // The overlay viewport is set before the view, so the table sits inside the viewport that
        // draws the hint.
        scroll.setViewport(new EmptyGridOverlay(this));
        scroll.setViewportView(table);
        add(scroll, BorderLayout.CENTER);
    }

    void setHintEnabled(boolean hintEnabled) {
        this.hintEnabled = hintEnabled;
        // Repainted so the hint shows or goes at once.
        repaint();
    }

    static boolean isHintEnabled(OrderGridPanel panel) {
        return panel.hintEnabled;
    }

    static JTable getTable(OrderGridPanel panel) {
        return panel.table;
    }

    static JComponent getGridComponent(OrderGridPanel panel) {
        // This is the table itself, the same object getTable returns.
        return panel.table;
    }

    static Font getHintFont() {
        return HINT_FONT;
    }

    static String getHintText() {
        return HINT_TEXT;
    }
}
