package app.brabeto;

/**
 * Requests positions from the risk window with the registry's current Check Risk state.
 */
class AttributeValue implements Runnable {

    final PortfolioRegistry registry;
    /**
     * The arrays are kept as passed, so changes the caller makes before run are seen.
     */
    final int[] conIds;
    final int[] accNums;
    final String traderName;
    final boolean traderMapActive;
    final Runnable onDone;

    AttributeValue(PortfolioRegistry registry, int[] conIds, int[] accNums, String traderName, boolean traderMapActive,
            Runnable onDone) {
        this.registry = registry;
        this.conIds = conIds;
        this.accNums = accNums;
        this.traderName = traderName;
        this.traderMapActive = traderMapActive;
        this.onDone = onDone;
    }

    /**
     * The Check Risk flag is read when the task runs, not when it is built, so a toggle in between
     * takes effect.
     */
    public void run() {
        PortfolioRegistry.refreshPositions(registry, conIds, accNums, traderName, traderMapActive,
                registry.isCheckRiskEnabled(), onDone);
    }
}
