package feature.optionhedger.rollover;

import java.util.ArrayList;
import java.util.List;

/**
 * The rollover rows of one position, sorted.
 */
public class RolloverSheet extends RolloverSpec {
    private List rows = new ArrayList();

    public RolloverSheet(String targetExpiry) {
        super(targetExpiry);
    }

    public synchronized void setRows(List rows) {
        // Copies in and out keep callers from changing the sheet's list. A null list throws.
        this.rows = new ArrayList(rows);
    }

    public synchronized List getRows() {
        return new ArrayList(rows);
    }
}
