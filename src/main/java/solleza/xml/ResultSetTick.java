package solleza.xml;

/**
 * Result of a history query for tick data.
 */
public class ResultSetTick extends ResultSet {

    public ResultSet copy() {
        // Creates the same subclass, so the copy keeps the tick kind.
        ResultSetTick copy = new ResultSetTick();
        copy.copyFrom(this);
        copy.setEvents(getEvents());
        return copy;
    }
}
