package feature.combo;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

/**
 * Finds the contract a symbol typed in a contract field stands for: the session's stock of that
 * symbol in the currency, else a new stock contract routed to the exchange, which the server's
 * definition of the symbol then identifies.
 */
public class ContractSelectionCallback {

    /** The contract of the symbol; null for an empty symbol. */
    public Contract2 select(String symbol, String currency, String exchange) {
        if (symbol == null || symbol.trim().isEmpty()) {
            return null;
        }
        String name = symbol.trim().toUpperCase();
        for (Contract2 known : AppContext.getInstance().getContractStore().getContracts()) {
            if (name.equals(known.getSymbol()) && known.getSecType() == SecurityType.STOCK
                    && (currency == null || currency.equals(known.getCurrency()))) {
                return known;
            }
        }
        final Contract2 contract = new Contract2();
        contract.setSymbol(name);
        contract.setSecurityType(SecurityType.STOCK);
        contract.setCurrency(currency);
        contract.setExchange(exchange);
        // the server's definition of the stock gives it its id, and its currency when none is set;
        // its answer is awaited a little while
        final java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
        AppContext.getInstance().sendRequest(jfix.SecDefRequest.create(name, SecurityType.STOCK, null, 0), this, message -> {
            if (message.hasField(6008) && contract.getConid() == 0) {
                contract.setConid(message.getInt(6008));
                if (contract.getCurrency() == null || contract.getCurrency().isEmpty()) {
                    contract.setCurrency(message.getField(15));
                }
            }
            answered.countDown();
        });
        try {
            answered.await(2, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return contract;
    }
}
