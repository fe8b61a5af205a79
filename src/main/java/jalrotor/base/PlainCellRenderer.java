package jalrotor.base;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The renderer of the value cells of the account tables: plain text, right aligned.
 */
class PlainCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    PlainCellRenderer() {
        // Right aligned so values of different lengths end in line.
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
