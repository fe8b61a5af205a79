package feature.clearing;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The popup of a clearing combo box: instead of the plain list it shows the box's clearing table.
 * A chosen clearing goes to the box's handler and closes the popup.
 */
class ClearingPopup extends BasicComboPopup implements DataPublisher {
    private static final int MAX_VISIBLE_ROWS = 25;
    private final ClearingComboBox owner;
    private final JScrollPane tableScroller;

    ClearingPopup(ClearingComboBox owner) {
        super(owner);
        this.owner = owner;
        tableScroller = new JScrollPane(owner.getHelper());
        tableScroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // Drops the list that BasicComboPopup builds, so only the clearing table shows.
        removeAll();
        setLayout(new BorderLayout());
        add(tableScroller, BorderLayout.CENTER);
    }

    @Override
    public void show() {
        ClearingTableModel model = owner.getHelper().getTableModel();
        // The popup becomes the model's listener each time it opens. Refreshing before sizing
        // makes the row count current.
        model.setListener(this);
        model.refresh();
        // The popup is between 1 and 25 rows tall: 0 rows gives 1, and 40 rows gives 25 with
        // scrolling.
        int rows = Math.max(1, Math.min(MAX_VISIBLE_ROWS, model.getRowCount()));
        int height = rows * owner.getHelper().getRowHeight() + 4;
        // The popup is at least as wide as the combo box.
        tableScroller.setPreferredSize(new Dimension(Math.max(owner.getWidth(), getPreferredSize().width), height));
        setPopupSize(tableScroller.getPreferredSize());
        // Opens directly below the combo box.
        show(owner, 0, owner.getHeight());
        // A row of -1 lets the state's selected clearing decide which row is selected.
        owner.getHelper().selectCell(-1, 0);
    }

    public void onDataChanged(boolean wasFlagged, boolean fireEvent) {
        // The structure is refired, not just the data, so the columns are rebuilt as well.
        owner.getHelper().getTableModel().fireTableStructureChanged();
    }

    public void onSelected(ClearingAccount2 destination) {
        // The choice is handed on first, so the handler runs while the popup is still open.
        ContractSelectionCallback.select(owner.getHandler(), destination);
        owner.hidePopup();
    }
}
