package scanner.filter.error;

/**
 * An entry of the FilterStack: the topmost visible one is refreshed when the stack's timer fires.
 */
public interface FilterItem {

    /**
     * Only items that return true are candidates when the timer picks the topmost.
     */
    boolean isVisible();

    void refresh();
}
