package feature.slb;

import java.awt.BorderLayout;

import jclient.CustomTable;
import jclient.OrderEntryPanel;

import trader.configuration.data.TraderConfig;
import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * The stock loan/borrow tab: an order entry table with the SLB view. Its settings are those of the
 * order entry, which fall back to the SLB settings.
 */
public class SlbTab extends TabItem {
    private final OrderEntryPanel content;

    public SlbTab(SlbController controller, CustomTable table) {
        super(controller);
        // The tab owns this panel; close() disposes it.
        this.content = new OrderEntryPanel(controller, table);
        setLayout(new BorderLayout());
        add(content, BorderLayout.CENTER);
    }

    /** The settings the tab is shown with. */
    public TraderConfig getTraderConfig() {
        // Taken from the order entry panel, so the fallback to the SLB settings happens there.
        return content.getConfig();
    }

    @Override
    public void close(TradeWindow window) {
        // Disposed first; only then does the base class close the tab.
        content.dispose();
        super.close(window);
    }
}
