package trader.olympiad;

import java.util.LinkedHashMap;
import java.util.Map;

import jclient.QuoteState;

/** The quote state of a contract quoted by an Olympiad farm: its side quotes by source and side. */
public class OlympiadQuoteState extends QuoteState {
    /**
     * Insertion ordered, so iteration follows the order in which keys were first added.
     */
    private final Map<String, SideQuotes> sideQuotes = new LinkedHashMap<>();

    /** The side quotes keyed by source and side; the map is live. */
    public Map<String, SideQuotes> getSideQuotes() {
        return sideQuotes;
    }
}
