package app.brabeto;

/**
 * Requests positions from the risk window with a given Check Risk state.
 */
class MouseControllerFactory implements Runnable {

    final PortfolioRegistry registry;
    final int[] conIds;
    final int[] accNums;
    final String traderName;
    final boolean traderMapActive;
    final boolean checkRiskEnabled;
    final Runnable onDone;

    /**
     * The arrays are kept by reference, so changes made to them before run takes effect show up in
     * the request.
     */
    MouseControllerFactory(PortfolioRegistry registry, int[] conIds, int[] accNums, String traderName,
            boolean traderMapActive, boolean checkRiskEnabled, Runnable onDone) {
        this.registry = registry;
        this.conIds = conIds;
        this.accNums = accNums;
        this.traderName = traderName;
        this.traderMapActive = traderMapActive;
        this.checkRiskEnabled = checkRiskEnabled;
        this.onDone = onDone;
    }

    public void run() {
        // This runs the request with the Check Risk state captured at construction, not the
        // current one.
        PortfolioRegistry.refreshPositions(registry, conIds, accNums, traderName, traderMapActive, checkRiskEnabled, onDone);
    }
}
