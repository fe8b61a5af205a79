package scanner;

import belvalio.ScannerContent;

import jclient.AppContext;

import jutils.StringUtils;

import pelbetec.selection.SelectionKey;

import trader.tab.TabCreationException;
import trader.tab.TradeWindow;

/** Opens the market scanner windows of the session. */
public class ScannerManager {

    /** Opens a new scanner window in the key's window group; the scanner page shows its own parameters. */
    public void open(SelectionKey key, boolean restored) {
        AppContext context = AppContext.getInstance();
        try {
            // The tab is made from the page class alone; the content is attached to its window
            // afterwards.
            TradeWindow window = context.getTabManager().createTab(ScannerTabItem.class, null);
            new ScannerContent().attach(context, window);
            // A null key or a key without a group leaves the window in its default group.
            if (key != null && key.getGroup() != null) {
                window.setWindowGroup(key.getGroup());
            }
            window.setVisible(true);
        } catch (TabCreationException e) {
            StringUtils.error("Can't open scanner: " + e.getMessage());
        }
    }
}
