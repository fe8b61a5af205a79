package app.brabeto;

import java.util.Collection;
import java.util.Iterator;

/**
 * Gives each changed portfolio its risk handle, in the order the changes came.
 */
class PortfolioChangeTask implements Runnable {

    final PortfolioRegistry registry;
    final Collection portfolios;

    PortfolioChangeTask(PortfolioRegistry registry, Collection portfolios) {
        this.registry = registry;
        this.portfolios = portfolios;
    }

    public void run() {
        for (Iterator it = portfolios.iterator(); it.hasNext();) {
            Object portfolio = it.next();
            // Entries that are not Portfolio are skipped; the rest are handled in the collection's
            // own order.
            if (portfolio instanceof Portfolio) {
                // Called only for its effect; the returned handle is dropped.
                registry.getPortfolio((Portfolio) portfolio);
            }
        }
    }
}
