/*
 * Shows the exchange reported for a contract's bid in a right-aligned ticker column. Its localized
 * title and tooltip are set during initialization.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.ColumnRow;

import ji18n.Language;

import mivalia.Xmlable;

class BidExchColumn extends TickerColumn implements Xmlable
{
// private data
    private static final long serialVersionUID = 1L;

// constructor
    BidExchColumn() {
        super(11, 1119, ColumnCategory.EXCHANGE);
        m_alignment = SwingConstants.RIGHT;
    }

    public String getColumnName() {
        return "BidExchColumn";
    }

    /**
     * The tableType argument is ignored, and the parent is always initialized with 11, the same
     * index the constructor passes.
     */
    @Override
    public void initColumn( AppContext appContext, Layout layout, int tableType) {
        // let parent initialize
        super.initColumn(appContext, layout, 11);

        // and make BidExch specific changes
        m_title = Language.get( "Bid_Exch");
        m_tooltip = Language.get( "Bid_Exch_Tip");
    }
    /**
     * Reads the bid exchange from the contract's state, and a row without a contract yields null.
     */
    @Override
    public final Object getValue( ColumnRow row) {
        // ticker may be null
        return (row.getContract() == null)
            ? null
            : row.getContract().getState().getBidExchange();
    }
}
