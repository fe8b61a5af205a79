package trader.alert.wizard;

/** Fits the page's window to the contract panel after a new contract has been shown. */
class FundamentalsSubscriber implements Runnable {
    final ContractPageBase page;

    FundamentalsSubscriber(ContractPageBase page) {
        this.page = page;
    }

    @Override
    public void run() {
        // The layout is done when the task runs, not when it is built.
        page.refreshLayout();
    }
}
