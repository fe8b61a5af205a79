package feature.customerpanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A row of the customer panel's column choice: a combined box that shows whether any of its three
 * option boxes is on, and a table of the chosen entries; inserted or deleted rows are handed to
 * the change handler.
 */
public class Row extends JPanel {

    /** Told the rows after rows were inserted or deleted. */
    public interface ChangeHandler {
        void onRowsChanged(List rows);
    }

    private final JCheckBox combinedBox;
    private final JCheckBox firstBox;
    private final JCheckBox secondBox;
    private final JCheckBox thirdBox;
    private final DefaultTableModel model;
    private ChangeHandler changeHandler;

    public Row(String combinedText, String firstText, String secondText, String thirdText, String[] columnNames) {
        super(new BorderLayout());
        combinedBox = new JCheckBox(combinedText);
        firstBox = new JCheckBox(firstText);
        secondBox = new JCheckBox(secondText);
        thirdBox = new JCheckBox(thirdText);
        // The table starts with no rows; rows come only through the model.
        model = new DefaultTableModel(columnNames, 0);

        // One listener serves all three option boxes, keeping the combined box in step with them.
        ColumnSelectionSyncListener syncListener = new ColumnSelectionSyncListener(this);
        firstBox.addActionListener(syncListener);
        secondBox.addActionListener(syncListener);
        thirdBox.addActionListener(syncListener);
        // Every model change reaches this listener, which hands rows to the change handler.
        model.addTableModelListener(new TableRowChangeListener(this));

        JPanel boxes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        boxes.add(combinedBox);
        boxes.add(firstBox);
        boxes.add(secondBox);
        boxes.add(thirdBox);
        add(boxes, BorderLayout.NORTH);
        add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
    }

    public void setChangeHandler(ChangeHandler changeHandler) {
        // The handler may be null or set after construction, since it is read at each change.
        this.changeHandler = changeHandler;
    }

    public DefaultTableModel getModel() {
        return model;
    }

    static JCheckBox getCombinedOptionBox(Row row) {
        return row.combinedBox;
    }

    static JCheckBox getFirstOptionBox(Row row) {
        return row.firstBox;
    }

    static JCheckBox getSecondOptionBox(Row row) {
        return row.secondBox;
    }

    static JCheckBox getThirdOptionBox(Row row) {
        return row.thirdBox;
    }

    static ChangeHandler getChangeHandler(Row row) {
        return row.changeHandler;
    }

    /** The rows of the table, each a list of its cell values. */
    static List getRowData(Row row) {
        // Copies only the outer list; each row is still the model's own Vector, so editing a row
        // changes the table.
        return new ArrayList(row.model.getDataVector());
    }
}
