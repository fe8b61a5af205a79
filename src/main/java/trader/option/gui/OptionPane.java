package trader.option.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The pane of an option trader that shows the option chain table.
 */
public class OptionPane extends JPanel {
    private static final long serialVersionUID = 1L;

    private final OptionChainTable table;

    public OptionPane(OptionChainTable table) {
        super(new BorderLayout());
        this.table = table;
        // The scroll pane gives the table its header and scrolling; getTable returns the table,
        // not the scroll pane.
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public OptionChainTable getTable() {
        return table;
    }
}
