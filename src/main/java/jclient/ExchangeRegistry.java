package jclient;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * The exchanges orders can be routed to: SMART, and those of the session's known contracts.
 */
public class ExchangeRegistry {

    public String[] getExchangeCodes() {
        Set<String> codes = new TreeSet<String>();
        java.util.List contracts = AppContext.getInstance().getContractRegistry().getAllContracts();
        // A null contract list counts as empty; entries that are not Contract2 are skipped.
        for (Iterator it = contracts == null ? java.util.Collections.emptyIterator() : contracts.iterator(); it.hasNext();) {
            Object o = it.next();
            String exchange = o instanceof Contract2 ? ((Contract2) o).getExchange() : null;
            // SMART is left out here because it is always put first below.
            if (exchange != null && exchange.length() > 0 && !"SMART".equals(exchange)) {
                codes.add(exchange);
            }
        }
        // One slot more for SMART; the rest come sorted and without duplicates, e.g. {NYSE, ARCA}
        // gives [SMART, ARCA, NYSE].
        String[] result = new String[codes.size() + 1];
        result[0] = "SMART";
        int i = 1;
        for (String code : codes) {
            result[i++] = code;
        }
        return result;
    }
}
