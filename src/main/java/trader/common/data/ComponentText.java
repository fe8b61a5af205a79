package trader.common.data;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/**
 * The text that a component shows, for copying to the clipboard.
 */
public final class ComponentText {

    private ComponentText() {
    }

    /**
     * The selected text of a text component (all of it without a selection), the selected cells of
     * a table (tab between columns, a line per row), the selected list items (a line each), or the
     * text of a label or button; null for anything else.
     */
    public static String textOf(Component c) {
        if (c instanceof JTextComponent) {
            JTextComponent t = (JTextComponent) c;
            String s = t.getSelectedText();
            // With no selection the whole text is copied.
            return s != null ? s : t.getText();
        }
        if (c instanceof JTable) {
            JTable table = (JTable) c;
            StringBuilder sb = new StringBuilder();
            // Only cells in both a selected row and a selected column count; with no column
            // selected, each selected row gives an empty line.
            int[] cols = table.getSelectedColumns();
            for (int row : table.getSelectedRows()) {
                for (int i = 0; i < cols.length; i++) {
                    if (i > 0) {
                        sb.append('\t');
                    }
                    Object v = table.getValueAt(row, cols[i]);
                    // A null cell adds nothing, so the tabs still keep the columns apart.
                    sb.append(v == null ? "" : v);
                }
                // Every row ends with a newline, the last one too: rows 1,2 and 3,4 give "1", tab,
                // "2", newline, "3", tab, "4", newline.
                sb.append('\n');
            }
            // An empty string, not null, when nothing is selected.
            return sb.toString();
        }
        if (c instanceof JList) {
            StringBuilder sb = new StringBuilder();
            for (Object v : ((JList<?>) c).getSelectedValuesList()) {
                // A null item appends the text "null".
                sb.append(v).append('\n');
            }
            return sb.toString();
        }
        if (c instanceof JLabel) {
            return ((JLabel) c).getText();
        }
        if (c instanceof AbstractButton) {
            return ((AbstractButton) c).getText();
        }
        // Null tells the caller this component has no text to copy.
        return null;
    }
}
