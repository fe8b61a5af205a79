package trader.action.rfq;

import jclient.Contract2;

import trader.common.quote.QuotePanel;
import trader.common.quote.QuoteTableModel;

/**
 * Requests a quote for the contract of the row selected in a quote table.
 */
public class QuoteRfqAction extends RfqAction {
    private final QuotePanel quotePanel;

    public QuoteRfqAction(QuotePanel quotePanel) {
        this.quotePanel = quotePanel;
    }

    @Override
    protected Contract2 getContract() {
        int row = quotePanel.getTable().getSelectedRow();
        // -1 means no row is selected.
        if (row < 0) {
            return null;
        }
        // The view row is mapped to the model row, as sorting or filtering can make them differ.
        QuoteTableModel.Row r = quotePanel.getTableModel().getRow(quotePanel.getTable().convertRowIndexToModel(row));
        return r != null ? r.getContract() : null;
    }
}
