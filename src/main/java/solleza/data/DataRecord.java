package solleza.data;

/**
 * The values a series source gives for one point of time.
 */
public interface DataRecord {
    long getTime();

    /** The value of the source at that time. */
    double getValue();
}
