package jalrorio.data;

import java.awt.Component;

import jclient.AppContext;
import jclient.ComponentProcessor;
import jclient.TradeRecord;

import jalrorio.ComboQuote;

import elrelin.ComponentRequest;
import elrelin.Contract2;
import elrelin.ContractList;

/**
 * Loads what combos of a symbol can be built of: the symbol's futures, on the exchange when one is
 * given, answered to the listener as a {@link ComboQuote} on the event thread.
 */
public final class ComboLoader {

    /** Told the quote a load found. */
    public interface Listener {
        void onLoaded(ComboQuote quote);
    }

    private ComboLoader() {
    }

    /**
     * @param exchange the exchange the legs must be listed on; null for any
     * @param underlying the underlying the combos are named after; not used to select legs
     */
    public static void load(final String symbol, final String exchange, String underlying, Component owner,
            final Listener listener) {
        // Legs are searched by symbol only; the exchange and underlying play no part in the search
        // itself.
        AppContext.getInstance().getContractSearch().searchLegs(symbol, null, owner, new ComponentProcessor() {
            public void process(ComponentRequest request, AppContext context, TradeRecord record) {
                // A new list for each answer, so each quote gets its own legs.
                ContractList legs = new ContractList();
                for (Object o : request.getContracts()) {
                    Contract2 contract = (Contract2) o;
                    // A null exchange keeps every contract; otherwise the EXCHANGE value must
                    // equal it exactly, case included.
                    if (exchange == null || exchange.equals(elrelin.ColumnIdEnum.EXCHANGE.valueIn(contract))) {
                        legs.add(contract);
                    }
                }
                // The listener is told even when no contract passed, so it can get an empty list
                // of legs.
                listener.onLoaded(new ComboQuote(symbol, legs));
            }
        });
    }
}
