package solleza;

/**
 * Told how the history queries of a chart go: when they begin, the messages of the data server,
 * the range asked for, and when all of them have ended.
 */
public interface QueryListener {

    void onBeginningOfQuery();

    /**
     * A text the data server sent about the queries.
     */
    void onDataMessage(String message);

    void onEndAllQuery();

    /** Sets the range to load: the end time and the number of bars. */
    void setRange(long time, long bars);

    void onCompleted();
}
