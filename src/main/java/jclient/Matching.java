package jclient;

/**
 * Looks for an instrument among position entries.
 */
public class Matching {

    /** True when one of the entries holds the matcher's instrument, or one of the same conid. */
    public static boolean contains(java.util.Collection<PositionEntry> entries, InstrumentMatcher matcher) {
        Instrument2 wanted = matcher.getInstrument2();
        for (PositionEntry entry : entries) {
            Instrument2 held = entry.getInstrument2();
            // The same instance matches, including both null; otherwise only equal conids do. No
            // entries gives false.
            if (held == wanted || (held != null && wanted != null && held.getConid() == wanted.getConid())) {
                return true;
            }
        }
        return false;
    }
}
