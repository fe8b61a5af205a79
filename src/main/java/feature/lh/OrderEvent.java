package feature.lh;

/**
 * What the trading schedule means for an order: when it becomes active (its description) and,
 * for stop orders, when the stop is watched.
 */
public class OrderEvent {
    /**
     * Both fields are final and either may be null: an order may have no event text, and only stop
     * orders have a stop text.
     */
    private final String description;
    private final String stopDescription;

    public OrderEvent(String description, String stopDescription) {
        this.description = description;
        this.stopDescription = stopDescription;
    }

    /** The text of the event; null when there is none. */
    public String getDescription() {
        return description;
    }

    /** The text of the stop trigger of the event; null when there is none. */
    public String getStopDescription() {
        return stopDescription;
    }
}
