package jclient.record;

import jclient.Contract2;
import jclient.TopView;

/**
 * Tells which market data views (live, frozen) a contract has data in.
 */
public final class TopViewSupport {

    private TopViewSupport() {
    }

    /** True when the contract has prices in the view. */
    public static boolean isAvailable(Contract2 contract, TopView view) {
        // A null contract counts as having no data in any view instead of throwing.
        return contract != null && contract.getViewPriceData(view) != null;
    }
}
