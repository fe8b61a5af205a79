package trader.common.qfilter;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The area of a view that holds its filter editor while the filter is not compact.
 */
public class ColumnOwner extends JPanel {
    private static final long serialVersionUID = 1L;

    public ColumnOwner() {
        // Border layout, so a filter editor placed in the centre fills the area.
        super(new BorderLayout());
    }
}
