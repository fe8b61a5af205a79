package jclient.record;

import jclient.Contract2;
import jclient.TopView;

/**
 * Which parts of a contract's market data a view hides.
 */
public class ViewRules {

    private ViewRules() {
    }

    /**
     * Whether the view hides the market data buttons of the contract: the frozen view and a
     * contract without market data or with the buttons switched off hide them.
     */
    public static boolean isHidden(Contract2 record, TopView view) {
        // A null record, null market data or the frozen view hides the buttons before the
        // contract's own setting is read.
        if (record == null || record.getMarketData() == null || view == TopView.FROZEN) {
            return true;
        }
        return !record.getMarketData().showMdButtons();
    }
}
