package trader.common.quote;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import jclient.AppContext;

import trader.action.ConfigureAction;

/**
 * A quote panel whose actions are offered in the table's popup menu, for windows that embed the
 * quote table as one of their views.
 */
public class QuoteTablePanel extends QuotePanel {

    public QuoteTablePanel(AppContext app, Component owner, Object config, Object input, Object hotkeys) {
        super(app, owner, config, input, hotkeys);
    }

    /** The component that shows the quotes. */
    public JComponent getTableComponent() {
        return getTable();
    }

    /** Offers the action in the table's popup menu. */
    public void addAction(ConfigureAction action) {
        // Each call wraps the action in a new menu item, so adding one action twice gives two
        // items.
        addMenuItems(new JMenuItem[] { new JMenuItem(action) });
    }

    /** Shows the quotes again. */
    public void refresh() {
        // The repaint redraws the current cells; refreshLayout is then called as well.
        getTable().repaint();
        refreshLayout();
    }
}
