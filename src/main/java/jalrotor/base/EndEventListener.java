package jalrotor.base;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The renderer of the expand column: the "+" or "-" mark of a row, centred.
 */
class EndEventListener extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    EndEventListener() {
        // Only the alignment differs from the default renderer; the text comes from the model.
        setHorizontalAlignment(SwingConstants.CENTER);
    }
}
