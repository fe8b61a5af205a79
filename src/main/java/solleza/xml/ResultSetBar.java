package solleza.xml;

/**
 * Result of a history query for bar data.
 */
public class ResultSetBar extends ResultSet {

    public ResultSet copy() {
        // Creates the same subclass, so the copy keeps the bar kind.
        ResultSetBar copy = new ResultSetBar();
        copy.copyFrom(this);
        copy.setEvents(getEvents());
        return copy;
    }
}
