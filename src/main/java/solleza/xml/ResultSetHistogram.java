package solleza.xml;

/**
 * Result of a history query for histogram (volume at price) data.
 */
public class ResultSetHistogram extends ResultSet {

    public ResultSet copy() {
        // Creates the same subclass, so the copy keeps the histogram kind.
        ResultSetHistogram copy = new ResultSetHistogram();
        copy.copyFrom(this);
        copy.setEvents(getEvents());
        return copy;
    }
}
