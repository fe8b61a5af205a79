package rallero;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jfix.SecurityType;

/**
 * The eSignal suffixes of the exchanges, by IB exchange code. An exchange entry that lists
 * security types gives the suffix for those types; one that lists none gives the exchange's
 * default suffix.
 */
class ExchangesMap {
    private final Map exchanges = new HashMap();

    /** Takes the exchange entries of esignal.xml, keeping their order per exchange code. */
    public void fill(ArExchanges entries) {
        // File order is kept per code and decides which entry the lookups below return first.
        for (Object o : entries) {
            // Null entries of the list are skipped.
            if (o == null) {
                continue;
            }
            Exg exg = (Exg) o;
            List list = (List) exchanges.get(exg.getCode());
            if (list == null) {
                list = new ArrayList();
                exchanges.put(exg.getCode(), list);
            }
            list.add(exg);
        }
    }

    /** The suffix of the first entry of the exchange that lists the security type, or null. */
    public String getSuffix(SecurityType secType, String exchange) {
        List list = (List) exchanges.get(exchange);
        for (int i = 0; list != null && i < list.size(); i++) {
            Exg exg = (Exg) list.get(i);
            // A null type, or an entry without secs, never matches here; the first entry listing
            // the type's code wins.
            if (exg.getSecs() != null && secType != null && exg.getSecs().contains(secType.getCode())) {
                return exg.getEsig();
            }
        }
        return null;
    }

    /** The suffix of the first entry of the exchange that lists no security type, or null. */
    public String getDefaultSuffix(String exchange) {
        List list = (List) exchanges.get(exchange);
        for (int i = 0; list != null && i < list.size(); i++) {
            Exg exg = (Exg) list.get(i);
            // An empty secs list counts as none, the same as null.
            if (exg.getSecs() == null || exg.getSecs().isEmpty()) {
                return exg.getEsig();
            }
        }
        return null;
    }

    /** The eSignal name of the exchange: the suffix of its first entry, or null when it has none. */
    public String getMapping(String exchange) {
        List list = (List) exchanges.get(exchange);
        // Unlike the other lookups this takes the first entry whatever its secs; an unknown code
        // gives null.
        return list == null || list.isEmpty() ? null : ((Exg) list.get(0)).getEsig();
    }
}
