package talrenex;

import jutils.PortfolioSelection;

/**
 * Told the value (such as the net liquidation value) worked out for a portfolio selection.
 */
public interface SelectionListener {
    void onSelectionValue(PortfolioSelection selection, double value);
}
