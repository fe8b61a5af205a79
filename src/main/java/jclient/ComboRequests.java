// Stand-in: combo definitions and combo submission go to the server; here the session's registered contracts answer and the combo contract is made locally.
package jclient;

/**
 * The session's requests about combination contracts: their details, and sending a combo made of
 * legs.
 */
public class ComboRequests {
    private final AppContext session;

    ComboRequests(AppContext session) {
        this.session = session;
    }

    /**
     * The listener gets the session's registered combination contracts of the exchange; with none
     * registered, the exchange's combination contract is made here, as submitCombo makes one.
     */
    public void requestSymbolDetails(String exchange, TradeRecord callback, String requester, ContractDetailsListener listener) {
        elrelin.ComponentRequest request = findCombos(null, exchange);
        // The listener never gets an empty list: with no registered combo, one COMBO contract of
        // the exchange is added, without a symbol or conid.
        if (request.getContracts().isEmpty()) {
            Contract2 combo = new Contract2();
            combo.setSecType(jfix.SecurityType.COMBO);
            combo.setExchange(exchange);
            request.getContracts().add(combo);
        }
        listener.process(request, session, callback);
    }

    /** The listener gets the session's registered combination contracts that match the query. */
    public void requestContractDetails(ContractQuery query, TradeRecord callback, ContractDetailsListener listener) {
        // A null symbol text or exchange in the query matches any.
        listener.process(findCombos(query.getSymbolText(), query.getExchange()), session, callback);
    }

    /** The session's combination contracts of the symbol (any for null) on the exchange (any for null). */
    private elrelin.ComponentRequest findCombos(String symbol, String exchange) {
        elrelin.ComponentRequest request = new elrelin.ComponentRequest();
        java.util.List all = session.getContractRegistry().getAllContracts();
        if (all != null) {
            // Iterates a copy, so contracts registered meanwhile don't disturb the loop.
            for (Object o : new java.util.ArrayList(all)) {
                if (o instanceof Contract2) {
                    Contract2 c = (Contract2) o;
                    if (c.isCombo() && (symbol == null || symbol.equals(c.getSymbol()))
                            && (exchange == null || exchange.equalsIgnoreCase(c.getExchange()))) {
                        request.getContracts().add(c);
                    }
                }
            }
        }
        return request;
    }

    /**
     * Makes the combination contract of the legs under the name and hands it to the listener on
     * the Swing thread.
     */
    public void submitCombo(jalrorio.HedgeListener listener, jalrorio.ComboLegs legs, String name) {
        // Legs must not be null, as the symbol is read from them.
        final Contract2 combo = new Contract2();
        // The symbol is the underlying's, else the first leg's contract's, else the name.
        combo.setSymbol(legs.getUnderlying() != null ? legs.getUnderlying().getSymbol()
                : legs.getLegCount() > 0 && legs.getLeg(0).getContract() != null ? legs.getLeg(0).getContract().getSymbol() : name);
        combo.setDescription(name);
        combo.setSecType(jfix.SecurityType.COMBO);
        // The listener runs later on the Swing event thread, not within this call.
        javax.swing.SwingUtilities.invokeLater(() -> listener.updateHedge(combo, legs));
    }
}
