package jclient;

import java.util.LinkedHashSet;
import java.util.Set;

import feature.calendars.content.CalendarRegion;

/**
 * The symbols the session's windows registered (for example those of calendar events), each kept
 * once in the order registered, and the region the calendars show by default.
 */
public class SessionSymbolRegistry {

    private final Set<String> symbols = new LinkedHashSet<String>();

    /** Keeps the symbol; a symbol registered already, or an empty one, is not added again. */
    public synchronized void register(String symbol) {
        // Null and blank symbols are ignored. The trimmed text is stored, so " ABC " and "ABC"
        // count as one symbol.
        if (symbol != null && symbol.trim().length() > 0) {
            symbols.add(symbol.trim());
        }
    }

    /** The region the predefined calendars open on: the US, as StreetCalendarDefaultContent gives. */
    public CalendarRegion defaultSymbols() {
        // Fixed; it does not depend on the registered symbols.
        return CalendarRegion.US;
    }
}
