package feature.details.order.ui;

import java.awt.Window;

import jclient.ContractDetailsMap;
import jclient.ContractSource;

import elrelin.ContractList;

/**
 * Takes the contracts a contract search found, for a window.
 */
public interface ContractSelectionCallback {

    void onContracts(ContractSource source, ContractList contracts, ContractDetailsMap details);

    /**
     * The window the found contracts are taken for.
     */
    Window getWindow();
}
