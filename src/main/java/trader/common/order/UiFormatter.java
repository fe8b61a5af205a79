package trader.common.order;

/**
 * Dresses the text of a formatted value for display, for instance with a unit.
 */
public interface UiFormatter {
    /**
     * Gets the already formatted text and returns the text to display.
     */
    String decorate(String text);
}
