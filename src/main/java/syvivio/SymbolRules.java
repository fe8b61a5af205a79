package syvivio;

/**
 * Rules read from the form of a ticker symbol.
 */
public final class SymbolRules {

    private static final Rule OPEN = new Rule(false);

    public SymbolRules() { }

    /**
     * The rule of a symbol. The client keeps no per-symbol limits, so every symbol is open; a
     * restricted session is told by the session's restricted mode instead.
     */
    public Rule forSymbol(String symbol) {
        // Every symbol gets the same unlimited rule; the argument is never read.
        return OPEN;
    }

    /** Whether a symbol is limited to the basic order types. */
    public static final class Rule {
        private final boolean limited;

        Rule(boolean limited) {
            this.limited = limited;
        }

        public boolean isLimited() {
            return limited;
        }
    }

    /**
     * A symbol is special when it names a share class or series beside the root, written after a
     * space or a slash (e.g. "BRK B", "BF/B").
     */
    public static boolean isSpecial(String symbol) {
        if (symbol == null) {
            return false;
        }
        final String s = symbol.trim();
        // A space or slash at index 0 does not count, so a root must come first, e.g. "BF/B".
        return s.indexOf(' ') > 0 || s.indexOf('/') > 0;
    }

    /**
     * A symbol is alternate when it names a listing other than the primary one, written as a
     * suffix after a dot (e.g. "VOD.L").
     */
    public static boolean isAlternate(String symbol) {
        if (symbol == null) {
            return false;
        }
        final String s = symbol.trim();
        final int dot = s.lastIndexOf('.');
        // The dot needs text on both sides, so ".L" and "VOD." are not alternate.
        return dot > 0 && dot < s.length() - 1;
    }
}
