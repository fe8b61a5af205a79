package trader.quotedetails;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the quote table gives the window's content the focus, so its hotkeys reach it.
 */
class TableMouseListener extends MouseAdapter {

    final QuoteTablePanel owner;

    TableMouseListener(QuoteTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // The focus goes to the enclosing tab, or to the table panel when it has none.
        java.awt.Component tab = javax.swing.SwingUtilities.getAncestorOfClass(QuoteDetailsTab.class, owner);
        (tab != null ? tab : owner).requestFocusInWindow();
    }
}
