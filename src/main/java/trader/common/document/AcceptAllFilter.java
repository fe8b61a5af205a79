package trader.common.document;

/** Keeps the text as it is. */
class AcceptAllFilter implements CharFilter {
    /**
     * Returns the very same string, so a null text comes back null.
     */
    @Override
    public String apply(String text) {
        return text;
    }
}
