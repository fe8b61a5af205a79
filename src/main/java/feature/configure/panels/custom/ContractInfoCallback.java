package feature.configure.panels.custom;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Contract2;

import jfix.ArConidExchangePair;

import trader.common.ContractsLoadedListener;

/** The stored contract of the page was loaded: the news source panel selects it. */
class ContractInfoCallback implements ContractsLoadedListener {

    final NewsSourcePanel panel;

    ContractInfoCallback(NewsSourcePanel panel) {
        this.panel = panel;
    }

    public void onLoaded(ArConidExchangePair loaded) {
        // When nothing was loaded, the selection stays as it is.
        if (loaded == null || loaded.isEmpty()) {
            return;
        }
        // Only the first loaded contract is selected.
        final Contract2 contract = AppContext.getInstance().getContractCache().getContract(loaded.get(0));
        if (Contract2.isEmpty(contract)) {
            return;
        }
        // Selecting is deferred to the Swing event thread, where the panel's components are
        // changed.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                NewsSourcePanel.selectContract(panel, contract);
            }
        });
    }
}
