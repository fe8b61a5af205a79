package app.brabeto;

/**
 * Refreshes the risk window's positions with the registry's trader settings.
 */
class RefreshRequestTask implements Runnable {

    final PortfolioRegistry registry;

    RefreshRequestTask(PortfolioRegistry registry) {
        this.registry = registry;
    }

    public void run() {
        OrderTicketKind window = registry.getRiskWindow();
        // No risk window open: there is nothing to refresh, so this run does nothing.
        if (window == null) {
            return;
        }
        // Every setting is read when the task runs, not when it was made.
        PortfolioRegistry.refreshPositions(registry, window.getConIds(), window.getAccNums(), registry.getTraderName(),
                registry.getTraderPositions() != null, registry.isCheckRiskEnabled(), null);
    }
}
