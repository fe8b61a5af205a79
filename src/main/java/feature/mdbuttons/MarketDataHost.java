package feature.mdbuttons;

import jclient.record.IAccessLevelListener;

import jtable.basic.OverlineModelFactory;
import jtable.jtsrow.JtsRow;

/**
 * A table that shows market data buttons over its rows: it makes their overline model, and shows
 * or hides a row's button when the row or the access to its data changes.
 */
public interface MarketDataHost extends OverlineModelFactory, IAccessLevelListener {

    /** Shows or hides the row's market data button as its state asks. */
    void processOverlineChange(JtsRow row);

    /** The selections the table's selected rows make, as the filter accepts them. */
    pelbetec.selection.Selection[] getSelections(pelbetec.selection.SelectionFilter filter);
}
