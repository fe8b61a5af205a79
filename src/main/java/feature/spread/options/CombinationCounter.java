package feature.spread.options;

/**
 * Counts the combinations it visits; the given visitor, when not null, is called for each too.
 */
class CombinationCounter implements FilterVisitor {
    private final FilterVisitor next;
    private int count;

    CombinationCounter(FilterVisitor next) {
        this.next = next;
    }

    public void accept(FilterCombo filter, boolean first) {
        // Counted before the wrapped visitor is called, so a throw there still leaves the
        // combination counted.
        count++;
        if (next != null) {
            next.accept(filter, first);
        }
    }

    int getCount() {
        return count;
    }
}
