package talrenex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ticket rows of each order leg, by the leg's details; a leg starts with one row.
 */
public class RowStore {
    // RowDetails -> ArrayList of ExecOrderData
    private final Map rows = new HashMap();

    /** The rows of the leg, the same list on each call; a new leg gets one empty row. */
    public synchronized ArrayList rowsFor(RowDetails key) {
        // Callers get the live list, and this lock does not cover their later changes to it.
        ArrayList list = (ArrayList) rows.get(key);
        if (list == null) {
            list = new ArrayList();
            // A new leg starts with one row keyed to it.
            list.add(new ExecOrderData(key));
            rows.put(key, list);
        }
        return list;
    }

    /** The rows of every leg, leg by leg. */
    public synchronized List<ExecOrderData> getAllRows() {
        List<ExecOrderData> all = new ArrayList<ExecOrderData>();
        for (Object list : rows.values()) {
            // Legs come in HashMap order, not in the order they were added.
            all.addAll((ArrayList) list);
        }
        return all;
    }

    /** Puts the rows in place of the leg's rows. */
    public synchronized void setRows(RowDetails key, List<ExecOrderData> legRows) {
        // Copied, so later changes to legRows do not reach the store.
        rows.put(key, new ArrayList(legRows));
    }

    /** Adds a row to the leg's rows and returns it. */
    public synchronized ExecOrderData newRow(RowDetails key) {
        ExecOrderData row = new ExecOrderData(key);
        // For a leg not seen before, rowsFor adds the starting row first, leaving two rows.
        rowsFor(key).add(row);
        return row;
    }
}
