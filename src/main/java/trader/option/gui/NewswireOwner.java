package trader.option.gui;

/**
 * Runs after the exchange of the underlying changed: the page shows its underlyings again.
 */
class NewswireOwner implements Runnable {
    final OptionTraderPage page;

    NewswireOwner(OptionTraderPage page) {
        this.page = page;
    }

    public void run() {
        // The selection has not changed; its contracts are applied again, with the same flag a new
        // choice uses.
        OptionTraderPage.applyContractsOf(page, OptionTraderPage.optionContextOf(page).getContractSelection().getContracts(), true);
    }
}
