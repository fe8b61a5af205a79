package elrelin;

import java.util.List;
import java.util.Vector;

import trader.tab.TabItem;
import trader.tab.TabManager;
import trader.tab.TradeWindow;

/**
 * Adds the loaded quotes, in their order, to the selected page of the current window.
 */
class LoadTask implements Runnable {
    final QuoteLoader owner;
    final List rows;

    LoadTask(QuoteLoader owner, List rows) {
        this.owner = owner;
        this.rows = rows;
    }

    public void run() {
        TabManager tabs = owner.context.getTabManager();
        Object window = tabs == null ? null : tabs.getCurrentFrame();
        TabItem page = window instanceof TradeWindow ? ((TradeWindow) window).getTabItem() : null;
        // Without a trade window holding a page, the loaded rows are dropped.
        if (page == null) {
            return;
        }
        Vector contracts = new Vector();
        for (Object row : rows) {
            // Every row must be an OptionStatisticsKind; any other type throws ClassCastException.
            contracts.add(((OptionStatisticsKind) row).getContract());
        }
        page.addContracts(contracts);
    }
}
