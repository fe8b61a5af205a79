package scanner;

import javax.swing.JTable;

import pelbetec.selection.Copyable;

/**
 * The table that shows the rows a scan returned; its cells can be copied.
 */
public class ScannerTable extends JTable implements Copyable {
    private static final long serialVersionUID = 1L;

    public ScannerTable(ScannerTableModel model) {
        super(model);
    }
}
