package feature.combo;

import java.util.function.Consumer;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

/**
 * Finds the contract a symbol typed in a contract field stands for: the session's stock of that
 * symbol in the currency, else a new stock contract routed to the exchange, which the server's
 * definition of the symbol then identifies (none when the server has no such stock).
 */
public class ContractSelectionCallback {

    /** Hands the contract of the symbol on to the receiver (on the event thread); null for an empty symbol or one the server defines no stock of. */
    public void select(String symbol, String currency, String exchange, final Consumer<Contract2> receiver) {
        if (symbol == null || symbol.trim().isEmpty()) {
            receiver.accept(null);
            return;
        }
        // Symbols are matched and sent trimmed and in upper case: " aapl " looks up "AAPL".
        String name = symbol.trim().toUpperCase();
        for (Contract2 known : AppContext.getInstance().getContractStore().getContracts()) {
            // A null currency matches a known stock in any currency. The first match in the
            // store's order wins.
            if (name.equals(known.getSymbol()) && known.getSecType() == SecurityType.STOCK
                    && (currency == null || currency.equals(known.getCurrency()))) {
                receiver.accept(known);
                return;
            }
        }
        final Contract2 contract = new Contract2();
        contract.setSymbol(name);
        contract.setSecurityType(SecurityType.STOCK);
        contract.setCurrency(currency);
        contract.setExchange(exchange);
        // the server's definition of the stock gives it its id, and its currency when none is set
        AppContext.getInstance().getContractSearch().request(jfix.SecDefRequest.create(name, SecurityType.STOCK, null, 0), (definitions, context, record) -> {
            for (Object each : definitions.getContracts()) {
                Contract2 definition = (Contract2) each;
                // Only the first definition with an id is taken. Later ones replace neither the id
                // nor the currency.
                if (definition.getConid() != 0 && contract.getConid() == 0) {
                    contract.setConid(definition.getConid());
                    if (contract.getCurrency() == null || contract.getCurrency().isEmpty()) {
                        contract.setCurrency(definition.getCurrency());
                    }
                }
            }
            // Without an id from the server the stock counts as unknown, so the receiver gets
            // null.
            receiver.accept(contract.getConid() == 0 ? null : contract);
        });
    }
}
