package rallero;

/**
 * A request to the historical data server, known by its id and kind.
 */
public interface Identifiable {
    String getId();

    HmdsRequestType getRequestType();

    /** The id the request travels under; by default its id. */
    default String getRequestId() {
        return getId();
    }

    /** The most specific identifier of the request, by which requests are grouped: its id. */
    default Object getKey() {
        // Grouping by the plain id puts two requests together only when their ids are equal.
        return getId();
    }
}
