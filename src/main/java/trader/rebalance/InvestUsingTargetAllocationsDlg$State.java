package trader.rebalance;

/** How money invested in a model is spread: by the target allocations or by current positions. */
public enum InvestUsingTargetAllocationsDlg$State {
    TARGET,
    /**
     * Also the answer when the prompt is closed without pressing OK.
     */
    POSITION
}
