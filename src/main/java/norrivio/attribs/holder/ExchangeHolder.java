package norrivio.attribs.holder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The exchange (destination) of an order among its attributes: how its destinations are listed.
 */
public final class ExchangeHolder {

    /** The smart router, listed before the exchanges it routes to. */
    public static final String SMART = "SMART";

    private static final Comparator<String> ORDER = new Comparator<String>() {
        public int compare(String a, String b) {
            boolean smartA = SMART.equalsIgnoreCase(a);
            boolean smartB = SMART.equalsIgnoreCase(b);
            // SMART in any letter case goes first: [nyse, smart, ARCA] sorts to [smart, ARCA,
            // nyse].
            if (smartA != smartB) {
                return smartA ? -1 : 1;
            }
            return String.CASE_INSENSITIVE_ORDER.compare(a, b);
        }
    };

    private ExchangeHolder() {
    }

    /** Sorts the destinations: SMART first, then the exchanges by name; empty names are dropped. */
    public static void sortExchanges(List<String> destinations) {
        // Drops null and blank names first, as the comparator fails on null. The list must be
        // modifiable.
        destinations.removeIf(s -> s == null || s.trim().length() == 0);
        Collections.sort(destinations, ORDER);
    }
}
