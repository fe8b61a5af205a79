package trader.quotedetails;

import jclient.Contract2;
import jclient.ContractMenu;
import jclient.selectmenu.ContractMenuFlavour;

import elrelin.SecDefListener;
import elrelin.SecDefMenuContext;

import veldaren.contract.ComboBoxMenuTarget;
import veldaren.contract.ContractComboBox;

import trader.common.data.DataListener;

/**
 * Contract menu and selection helpers for a quote details window.
 */
public class QuoteDetailsActions {
    private final QuoteDetails details;
    private final SecDefListener listener;
    private final DataListener dataListener;

    public QuoteDetailsActions(QuoteDetails details) {
        // The listeners are built before details is assigned, so their constructors only get this
        // and must not reach details yet.
        listener = new SpreadListener(this);
        dataListener = new DataEndListener(this);
        this.details = details;
    }

    public void bindContent(QuoteDetailsContent content) {
        content.setDataListener(dataListener);
    }

    /**
     * Shows the contract menu for the header component of the tabs.
     * @param where
     */
    public void showContractMenu(String where) {
        // The header component is cast to ContractComboBox, so the tabs must supply one here or a
        // ClassCastException is thrown.
        ContractMenu.show(where, null, true,
                new SecDefMenuContext(details.getTopWindow(), listener),
                details.getTabs().getHeaderComponent(), null,
                ContractMenuFlavour.QUOTE_DETAILS, new ComboBoxMenuTarget((ContractComboBox) details.getTabs().getHeaderComponent()));
    }

    /**
     * Passes the first of the given contracts to the quote group.
     *
     * @param tickers Selected contracts, may be null or empty
     */
    private void applySelection(Contract2[] tickers) {
        // Null or empty input is ignored and leaves the current contract unchanged; only the first
        // element is used when several are selected.
        if ((tickers == null) || (tickers.length <= 0)) {
            return;
        }
        Contract2 instrument = tickers[0];
        details.getQuoteGroup().setContract(instrument);
    }

}
