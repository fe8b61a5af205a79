package trader.option.gui;

import jclient.Contract2;

/**
 * What an options panel shows: the underlying contracts whose options are listed.
 */
public class OptionsPanelModel {
    private Contract2[] contracts = new Contract2[0];

    public Contract2[] getContracts() {
        return contracts;
    }

    public void setContracts(Contract2[] contracts) {
        // Null becomes an empty array, so getContracts never returns null.
        this.contracts = contracts != null ? contracts : new Contract2[0];
    }
}
