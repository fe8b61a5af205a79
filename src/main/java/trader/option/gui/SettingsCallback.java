package trader.option.gui;

import jclient.Contract2;

import trader.option.ContractSelection;

/**
 * Other underlyings were chosen: the page shows them and takes a new title.
 */
class SettingsCallback implements ContractSelection.Listener {
    final OptionTraderPage page;

    SettingsCallback(OptionTraderPage page) {
        this.page = page;
    }

    public void contractsChanged(Contract2[] contracts) {
        // The contracts are passed on as given, with the same flag the exchange-change task uses.
        OptionTraderPage.applyContractsOf(page, contracts, true);
    }
}
