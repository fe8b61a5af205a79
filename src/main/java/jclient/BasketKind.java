package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Hide_Total_Row" choice of a table's total-row popup: once chosen, the total row is
 * hidden.
 */
public class BasketKind implements ActionListener {

    private final TablePopupHandler tablePopupHandler;
    /**
     * Starts false.
     */
    private boolean totalRowHidden;

    public BasketKind(TablePopupHandler tablePopupHandler) {
        this.tablePopupHandler = tablePopupHandler;
    }

    public TablePopupHandler getTablePopupHandler() {
        return tablePopupHandler;
    }

    public boolean isTotalRowHidden() {
        return totalRowHidden;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The flag only ever goes to true; nothing here shows the total row again.
        totalRowHidden = true;
    }
}
