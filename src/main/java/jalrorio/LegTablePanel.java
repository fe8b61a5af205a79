package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * A table of combo legs. A change of the selected rows has the editor refresh what it shows of
 * them, unless the table is read only, and is reported to the selection listener; changes made
 * while the panel refills the table are ignored.
 */
class LegTablePanel extends JPanel {

    /** Shows what the panel's legs are worth. */
    interface Editor {
        void refresh(boolean quotes, boolean legs);
    }

    private final JTable table;
    private final Editor editor;
    private final boolean readOnly;
    private ContractSelectionListener selectionListener;
    private boolean adjusting;

    LegTablePanel(TableModel model, Editor editor, boolean readOnly) {
        super(new BorderLayout());
        this.table = new JTable(model);
        this.editor = editor;
        this.readOnly = readOnly;
        // Several separate row ranges may be selected at once.
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    JTable getTable() {
        return table;
    }

    void setSelectionListener(ContractSelectionListener listener) {
        this.selectionListener = listener;
    }

    /** Marks a refill of the table; selection changes meanwhile are not reported. */
    void setAdjusting(boolean adjusting) {
        // Must be set back to false after the refill, or no change is ever reported again.
        this.adjusting = adjusting;
    }

    static boolean isAdjusting(LegTablePanel panel) {
        // Either flag suppresses reports, so only the final selection after a refill or a drag is
        // reported.
        return panel.adjusting || panel.table.getSelectionModel().getValueIsAdjusting();
    }

    static boolean isReadOnly(LegTablePanel panel) {
        // A panel with no editor counts as read only, so the editor is never asked to refresh.
        return panel.readOnly || panel.editor == null;
    }

    static Editor getEditor(LegTablePanel panel) {
        return panel.editor;
    }

    static ContractSelectionListener getSelectionListener(LegTablePanel panel) {
        return panel.selectionListener;
    }
}
