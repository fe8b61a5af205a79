package galrara;

/**
 * Run on the market data of the observed instrument: re-reads its frozen state into the observer.
 */
class FrozenRefreshAction implements Runnable {
    final FrozenUnderlyingRefresh refresh;

    FrozenRefreshAction(FrozenUnderlyingRefresh refresh) {
        this.refresh = refresh;
    }

    /**
     * Only the frozen flag is re-read; with no market data on the instrument, it keeps its value.
     */
    @Override public void run() {
        PriceObserver.refreshState(refresh.state);
    }
}
